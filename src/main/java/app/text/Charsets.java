/*
 * Holds a shared UTF-8 charset resolved once at class initialization.
 */
package app.text;

import java.nio.charset.Charset;

import checks.NullChecks;

public abstract class Charsets {
    public static final Charset UTF8;

    static {
        Charset utf8 = Charset.forName("UTF-8");
        NullChecks.checkResultNotNull(utf8, "forName(...)");
        UTF8 = utf8;
        // The remaining charsets are looked up and checked but not stored, so only UTF8 is
        // available to callers.
        NullChecks.checkResultNotNull(Charset.forName("UTF-16"), "forName(...)");
        NullChecks.checkResultNotNull(Charset.forName("UTF-16BE"), "forName(...)");
        NullChecks.checkResultNotNull(Charset.forName("UTF-16LE"), "forName(...)");
        NullChecks.checkResultNotNull(Charset.forName("US-ASCII"), "forName(...)");
        NullChecks.checkResultNotNull(Charset.forName("ISO-8859-1"), "forName(...)");
    }
}
