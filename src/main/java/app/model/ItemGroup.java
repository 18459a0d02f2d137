/*
 * Pairs a count with a PageInfo reference; both are plain public fields with getters and setters.
 */
package app.model;

public class ItemGroup {
    public int count;
    public PageInfo source;

    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public PageInfo getSource() { return source; }
    public void setSource(PageInfo source) { this.source = source; }
}
