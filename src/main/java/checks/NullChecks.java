/*
 * Both methods throw NullPointerException for null and do nothing otherwise. They differ only in
 * the message, which names either an expression or a parameter.
 */
package checks;

/**
 * Null checks that name what was null.
 */
public final class NullChecks {

    public static void checkResultNotNull(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkArgNotNull(Object value, String parameter) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + parameter);
        }
    }
}
