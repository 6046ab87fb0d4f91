/*
 * An implementer gets either a result value or an error code, details and message.
 */
package channel;

/* The answer to a call over the channel. */
public interface CallResult {
    void success(Object result);

    void error(String code, Object details, String message);
}
