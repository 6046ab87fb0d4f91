/*
 * Adds nothing to SteppedRange; first, end and step pass through unchanged.
 */
package ranges;

/* A range that includes its end. */
public final class ClosedIntRange extends SteppedRange {
    public ClosedIntRange(int first, int end, int step) {
        super(first, end, step);
    }
}
