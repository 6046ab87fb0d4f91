/*
 * Checks by example how LineIterator splits text into lines and how DelimitedRangeFinder reports
 * the next delimiter as index and length. It also checks that Charsets.UTF8 is the standard UTF-8
 * charset.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

import tuples.ValuePair;

public class TextTest {

    static List lines(String text) {
        List out = new ArrayList();
        new LineIterator(text).forEachRemaining(out::add);
        return out;
    }

    static String find(List delimiters, boolean ignoreCase, CharSequence text, int start) {
        ValuePair found = (ValuePair) new DelimitedRangeFinder(delimiters, ignoreCase).apply(text, start);
        // Prints index and length as "i,l", or null when nothing is found.
        return found == null ? null : found.first + "," + found.second;
    }

    @Test
    public void splitsLines() {
        // \n, \r\n and \r each end a line.
        assertEquals(Arrays.asList("a", "b", "c", "d"), lines("a\nb\r\nc\rd"));
    }

    @Test
    public void lineBreaksAtTheEdges() {
        // A trailing break gives a final empty line, and \r\n counts as one break, not two.
        assertEquals(Arrays.asList("a", ""), lines("a\r\n"));
        assertEquals(Arrays.asList("a", ""), lines("a\r"));
        // Leading breaks give empty lines: \n and then \r\n before b give two.
        assertEquals(Arrays.asList("", "", "b"), lines("\n\r\nb"));
        assertEquals(Arrays.asList(""), lines(""));
        LineIterator it = new LineIterator("x");
        it.next();
        try {
            it.next();
            fail();
        } catch (NoSuchElementException expected) {
        }
    }

    @Test
    public void findsTheNextDelimiter() {
        // The lone \n at 2 does not match \r\n, so the match is at 3.
        assertEquals("3,2", find(Arrays.asList("\r\n"), false, "ab\n\r\nc", 0));
        // From start 1, ; at 2 is found although , is listed first: the earliest position wins
        // over list order.
        assertEquals("2,1", find(Arrays.asList(",", ";"), false, "ab;c,d", 1));
    }

    @Test
    public void delimiterRules() {
        // the delimiter listed first wins at a position
        assertEquals("1,1", find(Arrays.asList("\r", "\r\n"), false, "a\r\nb", 0));
        assertEquals("1,2", find(Arrays.asList("\r\n", "\r"), false, "a\r\nb", 0));
        assertEquals("2,2", find(Arrays.asList("xy"), true, "abXYc", 0));
        // Without ignoreCase, XY does not match xy, and z is absent.
        assertNull(find(Arrays.asList("xy", "z"), false, "abXYc", 0));
        // a CharSequence that is not a String, with one delimiter and with several
        assertEquals("3,1", find(Arrays.asList("-"), false, new StringBuilder("abc-d-"), 1));
        // cd at 2 beats Q, which matches q at 4, because it comes earlier.
        assertEquals("2,2", find(Arrays.asList("Q", "cd"), true, new StringBuilder("abCDq"), 0));
        assertNull(find(Arrays.asList("e"), true, new StringBuilder("abc"), 0));
        // a negative start counts as 0; the end itself is tried, a start past it finds nothing
        assertEquals("0,1", find(Arrays.asList(",", ";"), false, ",a", -5));
        // Only the empty delimiter matches at the end, with length 0.
        assertEquals("3,0", find(Arrays.asList(";", ""), false, "abc", 3));
        assertNull(find(Arrays.asList(",", ";"), false, ",a,", 4));
        // The , at 1 lies before start 2, so it is not found.
        assertNull(find(Arrays.asList(","), false, "a,b", 2));
    }

    @Test
    public void utf8() {
        assertEquals(StandardCharsets.UTF_8, Charsets.UTF8);
    }
}
