/*
 * Holds one rule record: numeric settings, a flag and a list of FileEntry. ItemListResponse.parse
 * fills it, using 0 and false for missing keys.
 */
package app.model;

import java.util.List;

public class ConfigResponse {
    public int code;
    public boolean enabled;
    public int version;
    public int retryCount;
    public int maxSize;
    public int level;
    /**
     * Always non-null when built by ItemListResponse.parse, possibly empty; null on a
     * ConfigResponse created any other way.
     */
    public List<FileEntry> items;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public int getVersion() { return version; }
    public void setVersion(int version) { this.version = version; }
    public int getRetryCount() { return retryCount; }
    public void setRetryCount(int retryCount) { this.retryCount = retryCount; }
    public int getMaxSize() { return maxSize; }
    public void setMaxSize(int maxSize) { this.maxSize = maxSize; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public List<FileEntry> getItems() { return items; }
    public void setItems(List<FileEntry> items) { this.items = items; }
}
