/*
 * Holds one int value fixed at construction, and withStep returns this same instance.
 */
package app.model;

public class Counter {
    public int value;

    public Counter(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public Counter withStep(int step) {
        return this;
    }
}
