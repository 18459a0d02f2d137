/*
 * Callback contract receiving a download's percent progress and its completion details.
 */
package download;

public interface DownloadListener {
    void onProgress(int progress);
    void onSuccess(String downloadId, String savePath, String downloadUrl);


}
