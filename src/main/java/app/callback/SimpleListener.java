/*
 * Callback interface with the same start and stop hooks as LifecycleListener.
 */
package app.callback;

public interface SimpleListener {
    void onStart();
    void onStop();
}
