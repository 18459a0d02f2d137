/*
 * Holds one article-like entry: title, author, summary, url, an active flag and a date, all stored
 * and returned exactly as set.
 */
package app.model;

public class Record {
    public String title;
    public String author;
    public String summary;
    public String url;
    /**
     * Defaults to false until setActive(true) is called.
     */
    public boolean active;
    /**
     * The date is kept as text; nothing here parses it or checks its format.
     */
    public String date;

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }

    public boolean isActive() {
        return active;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
