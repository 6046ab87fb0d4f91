/*
 * Only last is computed and kept; first and step are not stored.
 */
package ranges;

/**
 * Runs from first in steps of step; last is the last value reached without passing end, or end
 * when the range is empty.
 */
public class SteppedRange {
    public final int last;

    public SteppedRange(int first, int end, int step) {
        // Empty when first is already past end in the direction of step.
        boolean empty = step > 0 ? first > end : first < end;
        // For first 1, end 11, step 3: 11 - 10 % 3 = 10. For first 10, end 2, step -3: 2 - (-8 %
        // -3) = 4.
        this.last = empty ? end : end - (end - first) % step;
    }
}
