/*
 * Groups two Metrics objects, first and second, under a name; both start null and are stored and
 * returned as given, with no copying.
 */
package app.model;

public class MetricsPair {
    public Metrics first;
    public Metrics second;
    public String name;

    public String getName() {
        return name;
    }

    public Metrics getFirst() {
        return first;
    }

    public Metrics getSecond() {
        return second;
    }

    public void setFirst(Metrics first) {
        this.first = first;
    }

    public void setSecond(Metrics second) {
        this.second = second;
    }
    
    public void setName(String v) {
        this.name = v;
    }
    
    public void setLabel(String v) {
    }
}
