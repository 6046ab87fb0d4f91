/*
 * Given a char sequence and a start index, finds the earliest position where any listed delimiter
 * occurs and reports that position with the delimiter's length. A case-sensitive search for a
 * single delimiter goes to TextSearch.indexOf. Every other case scans position by position, trying
 * the delimiters in list order.
 */
package app.text;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import checks.NullChecks;

import fn.BinaryFunction;

import ranges.ClosedIntRange;
import ranges.SteppedRange;

import tuples.ValuePair;

/* Finds the first delimiter at or after the start index; yields (index, delimiter length) or null. */
public final class DelimitedRangeFinder implements BinaryFunction {
    /**
     * Candidate delimiters; list order decides which one wins when several match at the same
     * position.
     */
    public final List delimiters;
    public final boolean ignoreCase;

    public DelimitedRangeFinder(List delimiters, boolean ignoreCase) {
        this.delimiters = delimiters;
        this.ignoreCase = ignoreCase;
    }

    @Override // fn.BinaryFunction
    public final Object apply(Object obj, Object start) {
        ValuePair found;
        CharSequence charSequence = (CharSequence) obj;
        int intValue = (Integer) start;
        NullChecks.checkArgNotNull(charSequence, "$this$DelimitedRangesSequence");
        List list = this.delimiters;
        boolean ignore = this.ignoreCase;
        // Fast path only for exactly one delimiter matched case-sensitively. For example,
        // delimiters [","] on "a,b" from 0 give index 1 and the result (1, 1).
        if (!ignore && list.size() == 1) {
            if (list.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            }
            if (list.size() == 1) {
                String str = (String) list.get(0);
                int index = TextSearch.indexOf(intValue, 4, charSequence, str, false);
                if (index >= 0) {
                    found = new ValuePair(Integer.valueOf(index), str);
                } else {
                    found = null;
                }
            } else {
                throw new IllegalArgumentException("List has more than one element.");
            }
        } else {
            // A negative start is clamped to 0 so the scan never reads before the sequence.
            if (intValue < 0) {
                intValue = 0;
            }
            SteppedRange range = new ClosedIntRange(intValue, charSequence.length(), 1);
            boolean isString = charSequence instanceof String;
            // The scan stops after trying range.last, and the result stays null if no position
            // matched.
            int last = range.last;
            found = null;
            // String input uses the String-based region match; any other CharSequence is compared
            // through regionMatchesChars.
            if (isString) {
                if (intValue <= last) {
                    while (true) {
                        // The first delimiter in list order that matches here wins, not the
                        // longest. With ["a", "ab"] on "xab" from 0, position 0 fails and position
                        // 1 matches "a", giving (1, 1).
                        String match = null;
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            String str2 = (String) it.next();
                            if (TextSearch.regionMatches(0, intValue, str2.length(), str2, (String) charSequence, ignore)) {
                                match = str2;
                                break;
                            }
                        }
                        if (match != null) {
                            found = new ValuePair(Integer.valueOf(intValue), match);
                            break;
                        }
                        if (intValue == last) {
                            break;
                        }
                        intValue++;
                    }
                }
            } else {
                if (intValue <= last) {
                    while (true) {
                        String match = null;
                        Iterator it2 = list.iterator();
                        while (it2.hasNext()) {
                            String str3 = (String) it2.next();
                            if (TextSearch.regionMatchesChars(intValue, str3.length(), charSequence, str3, ignore)) {
                                match = str3;
                                break;
                            }
                        }
                        if (match != null) {
                            found = new ValuePair(Integer.valueOf(intValue), match);
                            break;
                        }
                        if (intValue == last) {
                            break;
                        }
                        intValue++;
                    }
                }
            }
        }
        if (found == null) {
            return null;
        }
        // Converts the (index, delimiter) pair into (index, delimiter length) so callers can skip
        // past the match.
        return new ValuePair(found.first, Integer.valueOf(((String) found.second).length()));
    }
}
