/*
 * Holds one menu record: numeric position, order and count, an enabled flag, text fields, and two
 * lists. Fields are public and start at Java defaults, 0, false or null, until set. Neither list
 * is created here, so callers must check getNames() and getEntries() for null.
 */
package app.model;

import java.util.List;

public class MenuData {
    public int position;
    public int order;
    public int count;
    public boolean enabled;
    public String tag;
    public String label;
    public String subtitle;
    public String url;
    public List<String> names;
    public List<MenuEntry> entries;

    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public int getOrder() { return order; }
    public void setOrder(int order) { this.order = order; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public String getSubtitle() { return subtitle; }
    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public List<String> getNames() { return names; }
    public void setNames(List<String> names) { this.names = names; }
    public List<MenuEntry> getEntries() { return entries; }
    public void setEntries(List<MenuEntry> entries) { this.entries = entries; }

    /**
     * Holds one row of a menu: a caption, two rank fields, a double weight, a long timestamp and a
     * visibility flag. It is static, so it can be created without a MenuData instance.
     */
    public static class MenuEntry {
        public String caption;
        /**
         * rank is a String while rank2 is an int; the two are separate fields and neither is
         * derived from the other.
         */
        public String rank;
        public int rank2;
        public double weight;
        public long timestamp;
        public boolean visible;

        public String getCaption() { return caption; }
        public void setCaption(String caption) { this.caption = caption; }
        public String getRank() { return rank; }
        public void setRank(String rank) { this.rank = rank; }
        public int getRank2() { return rank2; }
        public void setRank2(int rank2) { this.rank2 = rank2; }
        public double getWeight() { return weight; }
        public void setWeight(double weight) { this.weight = weight; }
        public long getTimestamp() { return timestamp; }
        public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
        public boolean isVisible() { return visible; }
        public void setVisible(boolean visible) { this.visible = visible; }
    }
}
