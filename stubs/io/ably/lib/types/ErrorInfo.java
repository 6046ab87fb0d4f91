package io.ably.lib.types;

/**
 * Stand-in for the push library's error type, whose build is not used here: a message, an HTTP
 * status code and the library's own error code.
 */
public class ErrorInfo {
    public String message;
    public int statusCode;
    public int code;

    public ErrorInfo(String message, int statusCode, int code) {
        this.message = message;
        this.statusCode = statusCode;
        this.code = code;
    }
}
