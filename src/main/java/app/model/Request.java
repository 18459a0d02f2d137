/*
 * Plain holder of one request's url, method, tag and cancel and retry flags; the two flags have
 * setters but no getters and are read through the public fields.
 */
package app.model;

// The request settings of the app config; its url is the host the images and pages load from.
public class Request {
    public String url;
    public String method;
    public String tag;
    public boolean cancelable;
    public boolean retryable;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getMethod() { return method; }
    public void setMethod(String method) { this.method = method; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public void setCancelable(boolean cancelable) { this.cancelable = cancelable; }
    public void setRetryable(boolean retryable) { this.retryable = retryable; }

    /**
     * Reads the same url field as getUrl, so whatever setUrl stored is the host reported here, and
     * it is null until set.
     */
    public String getApiHost() {
        return url;
    }
}
