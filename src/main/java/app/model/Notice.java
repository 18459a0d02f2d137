/*
 * Holds one notice's title, body, author, timestamp, read flag and a response object as public
 * mutable fields. Plain setters store their arguments directly. setResponseJson instead builds the
 * response object from a JSON string, so getResponse returns whatever the last such call produced,
 * or null until one is set.
 */
package app.model;

import com.galnofen.aty.opuvu.resp.MsgRespBean;

public class Notice {
    public String title;
    public String body;
    public long timestamp;
    public String author;
    public MsgRespBean response;
    public boolean read;

    public String getAuthor() {
        return author;
    }

    public String getBody() {
        return body;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public MsgRespBean getResponse() {
        return response;
    }

    public boolean isRead() {
        return read;
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {

    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setPriority(int priority) {

    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setIcon(String icon) {

    }

    public void setExpiry(long expiry) {

    }

    public void setLink(String link) {

    }

    /**
     * Replaces any earlier response with a new object rather than updating it, and the raw JSON
     * string itself is not kept.
     */
    public void setResponseJson(String json) {
        this.response = new MsgRespBean(json);
    }

    public void setAuthor(String user) {
        this.author = user;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setChannel(String channel) {

    }

    public void setSummary(String summary) {

    }
}
