/*
 * Holds two strings, first and second, with getters and setters; setPosition accepts a position
 * but stores nothing.
 */
package app.model;

public class PairInfo {
    public String first;
    public String second;

    public void setSecond(String second) {
        this.second = second;
    }

    public String getFirst() {
        return this.first;
    }

    public String getSecond() {
        return this.second;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setPosition(int position) {
    }
}
