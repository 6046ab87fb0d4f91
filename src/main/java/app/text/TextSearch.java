/*
 * Finds a needle in any CharSequence. When the text is a String and case matters, it uses String's
 * own indexOf; otherwise it tries each position with regionMatchesChars.
 */
package app.text;

/**
 * Searches and region comparisons on text, in the forms that DelimitedRangeFinder calls.
 */
public final class TextSearch {

    /**
     * The index of the first needle at or after startIndex, or -1. defaults marks the arguments
     * left at their default: bit 4 is ignoreCase, whose default is false.
     */
    public static int indexOf(int startIndex, int defaults, CharSequence text, String needle, boolean ignoreCase) {
        // Bit 4 overrides the passed ignoreCase: defaults 4 with ignoreCase true still searches
        // case-sensitively.
        if ((defaults & 4) != 0) {
            ignoreCase = false;
        }
        if (!ignoreCase && text instanceof String) {
            return ((String) text).indexOf(needle, startIndex);
        }
        // Positions run up to text.length(), so an empty needle matches at the end; a start past
        // the end gives -1.
        for (int index = Math.max(startIndex, 0); index <= text.length(); index++) {
            if (regionMatchesChars(index, needle.length(), text, needle, ignoreCase)) {
                return index;
            }
        }
        return -1;
    }

    public static boolean regionMatches(int offset, int otherOffset, int length, String str, String other, boolean ignoreCase) {
        return str.regionMatches(ignoreCase, offset, other, otherOffset, length);
    }

    /* Compares str from 0 with other from otherOffset; false when either range leaves its sequence. */
    public static boolean regionMatchesChars(int otherOffset, int length, CharSequence other, String str, boolean ignoreCase) {
        // For example, with other "abc", offset 2 and length 2, the test 2 > 3 - 2 gives false
        // before subSequence could throw.
        if (otherOffset < 0 || length < 0 || length > str.length() || otherOffset > other.length() - length) {
            return false;
        }
        return str.regionMatches(ignoreCase, 0, other.subSequence(otherOffset, otherOffset + length).toString(), 0, length);
    }
}
