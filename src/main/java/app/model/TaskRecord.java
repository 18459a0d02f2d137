/*
 * Describes one file task: id, times, size, progress and retry counts, local and remote locations,
 * type, checksum, three state flags and attachments. Each accessor only reads or writes its own
 * field, so no setter validates or updates another; marking a task finished leaves progress as it
 * was. Many fields have a setter but no getter and must be read through the public field.
 */
package app.model;

import java.util.List;

public class TaskRecord {
    public String taskId;
    public long createdTime;
    public long updatedTime;
    public long fileSize;
    public int progress;
    public int retries;
    public String filePath;
    public String fileName;
    public String remoteUrl;
    public String mimeType;
    public String checksum;
    public boolean uploaded;
    public boolean synced;
    public boolean finished;
    /**
     * setAttachments keeps the caller's list itself rather than a copy, so later edits to that
     * list show here; the field is null until set.
     */
    public List<Attachment> attachments;

    public String getTaskId() { return taskId; }
    public void setTaskId(String taskId) { this.taskId = taskId; }
    public void setCreatedTime(long createdTime) { this.createdTime = createdTime; }
    public void setUpdatedTime(long updatedTime) { this.updatedTime = updatedTime; }
    public void setFileSize(long fileSize) { this.fileSize = fileSize; }
    public void setProgress(int progress) { this.progress = progress; }
    public void setRetries(int retries) { this.retries = retries; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getRemoteUrl() { return remoteUrl; }
    public void setRemoteUrl(String remoteUrl) { this.remoteUrl = remoteUrl; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
    public void setChecksum(String checksum) { this.checksum = checksum; }
    public void setUploaded(boolean uploaded) { this.uploaded = uploaded; }
    public void setSynced(boolean synced) { this.synced = synced; }
    public boolean isFinished() { return finished; }
    public void setFinished(boolean finished) { this.finished = finished; }
    public List<Attachment> getAttachments() { return attachments; }
    public void setAttachments(List<Attachment> attachments) { this.attachments = attachments; }

    /**
     * Static nested, so an Attachment needs no enclosing TaskRecord; its mimeType can be set but
     * has no getter.
     */
    public static class Attachment {
        public String name;
        public String mimeType;
        public String url;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public void setMimeType(String mimeType) { this.mimeType = mimeType; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }
}
