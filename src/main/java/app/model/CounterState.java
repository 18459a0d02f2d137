/*
 * Pairs an active flag, false at first, with an AtomicInteger counter starting at zero.
 */
package app.model;

import java.util.concurrent.atomic.AtomicInteger;

public class CounterState {
    public boolean active = false;
    public AtomicInteger counter = new AtomicInteger(0);

    /**
     * Returns the live instance, so increments by callers change this state directly.
     */
    public AtomicInteger getCounter() {
        return this.counter;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
