/*
 * Returns nothing; any answer arrives through the CallResult passed as callback.
 */
package channel;

/* The channel to the app's UI side; the engine that loads the plug-in hands it in. */
public interface MethodCaller {
    void invoke(String method, Object arguments, CallResult callback);
}
