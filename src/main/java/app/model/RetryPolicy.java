/*
 * Retry settings, with retryCount starting at 1 and maxRetries at 5.
 */
package app.model;

public class RetryPolicy {
    public int retryCount = 1;
    public int maxRetries = 5;
}
