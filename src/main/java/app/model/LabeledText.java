package app.model;

public class LabeledText {
    public String title;
    public String text;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setText(String text) {
        this.text = text;
    }

    // Read under these names where a pair of hosts or a url rewrite (pattern, replacement) is kept.
    public String getBackupHost() {
        return title;
    }

    public String getDevHost() {
        return text;
    }

    public String getPattern() {
        return title;
    }

    public String getReplacement() {
        return text;
    }

    // The phone-number limits read these: the area code label and the number's length.
    public String getLabel() {
        return title;
    }

    public int getMaxLength() {
        try {
            return Integer.parseInt(text);
        } catch (Exception e) {
            return 0;
        }
    }
}
