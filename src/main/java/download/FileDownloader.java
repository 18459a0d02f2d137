/*
 * Downloads a URL into a local file over HttpURLConnection, creating parent directories first and
 * reporting integer percent progress after each chunk of up to 1024 bytes. A status string is
 * recorded in result, which callers read through getResult after download returns. It starts as
 * one marker and becomes another only after a 200 response is fully written. SSL errors, and IO
 * errors whose text contains retryMarker, can trigger one retry with the URL rewritten by
 * urlPattern when retry is set.
 */
package download;

import static app.strings.StringDecryptor.decrypt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.SSLException;

import app.guard.NetworkGuard;
import app.util.Logger;

public class FileDownloader {

    /**
     * Overwritten in finally on every call, so it reflects only the latest download.
     */
    public String result;
    public static String TAG = FileDownloader.class.getName();

    public String getResult(){
        return result;
    }

    public File download (String url, String targetFileName, ProgressListener listener){
        return downloadInternal(url,targetFileName,false, listener);
    }
    /**
     * On an exception the target File is returned even though nothing was saved, so callers tell
     * success by getResult, not by a null check.
     */
    public File downloadInternal(String url, String targetFileName, boolean retry, ProgressListener listener) {
        File result = null;
        File file = new File(targetFileName);
        String resultStr = decrypt("");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            if (url.startsWith(urlReplacement)){
                NetworkGuard.ensureReady();
            }
            URL getUrl = new URL(url);
            conn = (HttpURLConnection) getUrl.openConnection();
            conn.setRequestMethod(decrypt(""));
            conn.setUseCaches(false); // 不利用缓存下载
            // 300 s read timeout and 60 s connect timeout, both in milliseconds.
            conn.setReadTimeout(300 * 1000);
            conn.setConnectTimeout(60 * 1000);
            in = conn.getInputStream();
            // Other codes leave the file unwritten and the status at its initial value, and the
            // method returns null.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                int length = conn.getContentLength();
                /**
                 * 下载文件
                 */
                try (FileOutputStream out = new FileOutputStream(file)) {
                    int size = 0; // 每次下载的大小
                    int len = 0; // 总下载大小
                    byte[] buf = new byte[1024];
                    while ((size = in.read(buf)) != -1) {
                        out.write(buf, 0, size);
                        len += size;
                        if (listener != null) {
                            // Example: 512 of 2048 bytes gives 0.25 × 100 = 25; the cast
                            // truncates, so 2047 of 2048 reports 99 and only the last chunk
                            // reaches 100.
                            float p = ((float) len / length) * 100;
                            int progress = (int) p;
                            listener.onProgress(progress);
                        }
                    }
                }
                resultStr = decrypt("");
                result = file;
            }
        }catch (Exception e) {
            // 出错时默认返回目标文件
            result = file;
            Logger.logErrorWithTag(TAG, decrypt("")+e.toString());
            if (e instanceof SSLException|| (e instanceof IOException && e.toString().contains(retryMarker)) ){
                if (retry){
                    // The nested call passes retry false, so at most one rewritten attempt runs;
                    // replaceAll treats urlPattern as a regular expression.
                    result = downloadInternal(url.replaceAll(urlPattern, urlReplacement), targetFileName, false, listener);

                }
            }
        }finally {
            try {
                // Set here so even a failed call replaces an earlier status.
                this.result = resultStr;
                if (in != null) {
                    in.close();
                }
                // Response code and headers are read before disconnecting; if this throws, the
                // catch below disconnects instead.
                conn.getResponseCode();
                conn.getHeaderFields();
                conn.disconnect();
            } catch (Exception e) {
                Logger.logErrorWithTag(TAG, decrypt("")+e.toString());
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        return result;
    }
    public static final String urlPattern  = decrypt("");

    public static final String urlReplacement = decrypt("");

    public static final String retryMarker = decrypt("");

    public interface ProgressListener{
        void onProgress(int progress);
    }
}
