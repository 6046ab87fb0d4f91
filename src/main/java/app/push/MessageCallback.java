/*
 * Ends a pushed message's handling whatever the channel answers. Success ignores its result and
 * calls complete; error logs a warning first and then calls complete on the same completion.
 */
package app.push;

import channel.CallResult;

import logging.AblyLog;

/**
 * The channel's answer to a pushed message: either way the message's handling completes.
 */
public final class MessageCallback implements CallResult {
    public final MessageCompletion completion;
    public final String method;

    public MessageCallback(MessageCompletion completion, String method) {
        this.completion = completion;
        this.method = method;
    }

    @Override // channel.CallResult
    public final void success(Object result) {
        this.completion.complete();
    }

    @Override // channel.CallResult
    public final void error(String code, Object details, String message) {
        // Logged under the tag MessageCallback, which PushTest checks for; null parts print as
        // null.
        AblyLog.warn("MessageCallback", this.method + " failed: " + code + " " + message + " " + details);
        this.completion.complete();
    }
}
