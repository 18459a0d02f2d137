package app.model;

public class MenuData {

    // A VIP reward row
    public static class MenuEntry {
        public String rank;
        public String caption;
        public double weight;
        public long timestamp;
        public boolean visible;

        public String getRank() {
            return rank;
        }

        public String getCaption() {
            return caption;
        }

        public double getWeight() {
            return weight;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }
    }
}
