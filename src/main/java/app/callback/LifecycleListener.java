/*
 * Callback interface with paired start and stop notifications.
 */
package app.callback;

public interface LifecycleListener {
    void onStart();
    void onStop();
}
