/*
 * PushSetup creates it and hands it to the activation receiver through an ObjectHolder. Callers
 * store a CallResult in a result field before the matching broadcast arrives.
 */
package app.push;

import channel.MethodCaller;

/**
 * Holds the channel and the results pending on activation and deactivation. Whoever awaits one
 * sets its result.
 */
public final class PushActivationHandler {
    public Object methodCaller;
    public Object resultForActivate;
    public Object resultForDeactivate;

    public PushActivationHandler(MethodCaller methodCaller) {
        this.methodCaller = methodCaller;
    }
}
