/*
 * Background task wrapping FileDownloader. doRequest streams the URL to the target path, relaying
 * percent progress to the callback. It returns the downloader's status string, which onPostExecute
 * hands to onResult.
 */
package download;

import app.request.ApiTask;

public class DownloadTask extends ApiTask<Object, Void, String> {
    public interface TaskCallback {
        void onResult(String resultId);

        void onProgress(int progress);
    }

    public TaskCallback listener;

    public DownloadTask(TaskCallback listener) {
        this.listener = listener;

    }

    @Override
    public String doRequest(Object... params) {
        String url = (String) params[0];
        String filePath = (String) params[1];
        FileDownloader downloader = new FileDownloader();
        downloader.download(url, filePath, new FileDownloader.ProgressListener() {
            @Override
            public void onProgress(int progress) {
                if (listener != null) {
                    listener.onProgress(progress);
                }
            }
        });
        return downloader.getResult();
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);

        if (listener != null) {
            listener.onResult(result);
        }
    }
}
