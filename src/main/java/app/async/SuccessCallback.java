package app.async;

/**
 * Callback interface with a hook for the start of an operation and one for its success.
 */
public interface SuccessCallback {
    void onSuccess();
    void onStart();
}
