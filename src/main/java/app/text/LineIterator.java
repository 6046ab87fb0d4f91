/*
 * Splits a string into lines lazily, treating \n, \r and \r\n as line breaks. hasNext scans ahead
 * and caches the end of the next line, and next returns that line and moves past the break. The
 * state field ensures each line is scanned only once, however often hasNext is called.
 */
package app.text;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LineIterator implements Iterator {
    // 0: next line not computed yet, 1: next line ready, 2: no more lines
    public int state;
    public final String input;
    /**
     * Exclusive end index of the line found by the last scan.
     */
    public int lineEnd;
    public int position;
    // length of the line break after the current line, -1 once the end of the input is reached
    public int breakLength;

    public LineIterator(String str) {
        this.input = str;
        this.state = 0;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        int current = this.state;
        if (current == 0) {
            // Assumes a two-character \r\n break until the scan proves otherwise; reaching the end
            // of the input sets -1.
            int breakLength = 2;
            // A -1 from the previous scan means the last line has already been returned.
            if (this.breakLength >= 0) {
                final String str = this.input;
                int lineEnd = str.length();
                int index = this.position;
                int end = str.length();
                while (true) {
                    if (index >= end) {
                        breakLength = -1;
                        break;
                    }
                    char ch = str.charAt(index);
                    if (ch != '\n' && ch != '\r') {
                        index++;
                        continue;
                    }
                    int following;
                    // a lone '\n' or '\r' is one character, "\r\n" is two
                    if (ch != '\r' || (following = index + 1) >= str.length() || str.charAt(following) != '\n') {
                        breakLength = 1;
                    }
                    lineEnd = index;
                    break;
                }
                this.state = 1;
                this.breakLength = breakLength;
                this.lineEnd = lineEnd;
            } else {
                this.state = 2;
                return false;
            }
        }
        return this.state == 1;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (hasNext()) {
            this.state = 0;
            int end = this.lineEnd;
            int start = this.position;
            // Moves past the break. For "a\r\nb" the first call returns "a" and sets position 3,
            // the second returns "b", and the third hasNext sees -1. Input ending in a break, such
            // as "a\n", yields a final empty line.
            this.position = this.breakLength + end;
            return this.input.subSequence(start, end).toString();
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
