/*
 * Holds a title, a subtitle and an index, each with a getter and a setter.
 */
package app.model;

public class ItemInfo {
    public String title;
    public String subtitle;
    /**
     * Stays -1 until setIndex is called, and title and subtitle stay null until set.
     */
    public int index = -1;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
