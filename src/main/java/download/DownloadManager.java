/*
 * Singleton that tracks downloads by id in infoMap and starts a DownloadTask for each id that is
 * not already known. Progress and success are forwarded to the listener passed to startDownload
 * and to any listeners registered through addListener. The state field doubles as status: below
 * 100 means in progress, and 100 with the file on disk means done. A missing entry means neither.
 * Listeners for an id are dropped once the task reports its result.
 */
package download;

import static app.strings.StringDecryptor.decrypt;

import android.content.Context;

import app.core.AppContext;
import app.util.Logger;
import app.util.ThreadHelper;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 下载管理器
 */
public class DownloadManager {
    public static final String TAG = "";

    /**
     * Keyed by downloadId; an entry lives from startDownload until a failed result or a startup
     * exception removes it.
     */
    public volatile HashMap<String, DownloadInfo> infoMap = new HashMap<>(); // downloadId -> 下载信息
    /**
     * Extra listeners per downloadId, read and changed only under the manager's lock; the whole
     * list for an id is removed when that task reports its result.
     */
    public HashMap<String, ArrayList<DownloadListener>> listenerMap = new HashMap<>();
    /**
     * startDownload forms each file path by appending the downloadId to this string with no
     * separator added.
     */
    public static final String baseDirPath = AppContext.getInstance().getContext().getExternalFilesDir(decrypt("")).getPath() + decrypt("");
    public static final String baseDirString = AppContext.getInstance().getContext().getExternalFilesDir(decrypt("")) + decrypt("");

    /**
     * The instance is created when this holder class is first loaded.
     */
    public static class InstanceHolder {
        public static DownloadManager instance = new DownloadManager();

        public static DownloadManager getInstance() {
            return instance;
        }
    }

    public static DownloadManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Null info is ignored; an existing entry for the same id is replaced.
     */
    public final void putInfo(String downloadId, DownloadInfo info) {
        if (info == null) {
            return;
        }
        if (infoMap != null) {
            infoMap.put(downloadId, info);
        }
    }


    /**
     * No duplicate check, so adding the same listener twice makes it fire twice per event.
     */
    synchronized public void addListener(String downloadId, DownloadListener listener) {
        ArrayList<DownloadListener> listeners = listenerMap.get(downloadId);
        if (listeners == null) {
            listeners = new ArrayList<>();
            listenerMap.put(downloadId, listeners);
        }
        listeners.add(listener);
    }

    /**
     *
     * @param fileUrl 下载的url
     * @param downloadId 下载id
     * @param downloadUrl 回调给监听者的下载地址
     * @return  1--已下载 2--下载中 3--意外错误 4--开始下载
     */

    public int startDownload(Context context, final String fileUrl, final String downloadId, final String downloadUrl,  final DownloadListener listener) {
        Logger.logInfoWithTag(TAG, decrypt("")+fileUrl+decrypt("")+downloadId);
        try {
            final String filePath =  baseDirPath+ downloadId;
            // Checked first, so any entry below 100 counts as in progress even if a partial file
            // exists.
            if (isDownloading(downloadId)) { // 下载中
                return 2;
            } else if (isDownloaded(downloadId)) { // 已下载
                return 1;
            } else {
                // Registered with state 0 before the task runs, so a repeat call for the same id
                // returns 2 at once.
                DownloadInfo info = new DownloadInfo();
                info.state = 0;
                info.path = filePath;
                info.url = downloadUrl;
                putInfo(downloadId, info);
                // The executor arguments are fileUrl then filePath, matching params[0] and
                // params[1] in DownloadTask.doRequest.
                new DownloadTask(new DownloadTask.TaskCallback() {
                    @Override
                    public void onResult(String resultId) {
                        Logger.logInfoWithTag(getTag(), decrypt("") + resultId);
                        // Any other result, including null, removes the entry so the id can be
                        // started again.
                        if (decrypt("").equals(resultId)) {
                            setState(downloadId, 100);
                            // Registered listeners get filePath and the stored url (downloadUrl);
                            // the direct listener is called after them.
                            notifyListeners(downloadId, filePath, 100, true);
                            File file = new File(filePath);
                            if (listener != null) {
                                listener.onSuccess(downloadId, filePath, downloadUrl);
                            }
                        } else {
                            removeInfo(downloadId);
                        }
                        // Taken under the same lock that addListener and notifyListeners use.
                        synchronized (DownloadManager.this) {
                            listenerMap.remove(downloadId);
                        }
                    }

                    @Override
                    public void onProgress(int param) {
                        // A progress of 100 stored here already makes isDownloading false, and
                        // isDownloaded true once the file exists, before onResult runs.
                        setState(downloadId, param);
                        int progress = param % 10;
                        if (listener != null) {
                            listener.onProgress(param);
                        }
                        notifyListeners(downloadId, null, param, false);
                    }
                }).executeOnExecutor(ThreadHelper.backgroundExecutor, fileUrl, filePath);
                return 4;
            }

        } catch (Throwable e) {
            // Removing the entry keeps the id from staying stuck below 100, which would make every
            // later call return 2.
            Logger.logInfoWithTag(TAG, decrypt("")+e.toString());
            removeInfo(downloadId);
            return 3;
        }
    }

    static public String getTag() {
        return TAG;
    }

    public final boolean isDownloaded(String downloadId) {
        if (infoMap != null) {
            DownloadInfo info = infoMap.get(downloadId);
            if (info != null && info.state == 100 && info.path != null && FileUtils.isFileExists(info.path)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isDownloading(String downloadId) {
        if (infoMap != null) {
            DownloadInfo info = infoMap.get(downloadId);
            if (info != null && info.state < 100) {
                return true;
            }
        }
        return false;
    }

    /**
     * The lock keeps addListener from changing the list mid-loop; an exception from one listener
     * skips the rest for this event and is only logged.
     */
    public final synchronized void notifyListeners(String downloadId, String downloadPath, int progress, boolean isSuccessful) {
        try {
            ArrayList<DownloadListener> listeners = listenerMap.get(downloadId);
            if (listeners == null) {
                return;
            }
            for (int i = 0; i < listeners.size(); i++) {
                {
                    DownloadListener listener = listeners.get(i);
                    DownloadInfo info = infoMap.get(downloadId);
                    if (isSuccessful) {
                        listener.onSuccess(downloadId, downloadPath, info.url);
                    } else {
                        listener.onProgress(progress);
                    }

                }
            }

        } catch (Throwable e) {
            Logger.logErrorWithTag(TAG, decrypt("")+e.toString());
        }
    }

    /**
     * Precondition: an entry must exist for downloadId, or the lookup returns null and this throws
     * NullPointerException.
     */
    public final void setState(String downloadId, int progress) {
        if (infoMap != null) {
            infoMap.get(downloadId).state = progress;
        }
    }

    /**
     * A null or unknown id does nothing, and any exception is swallowed.
     */
    public final void removeInfo(String downloadId) {
        if (downloadId == null){
            return;
        }
            try{
                if (infoMap != null && infoMap.containsKey(downloadId)) {
                    infoMap.remove(downloadId);
                }
            }catch (Throwable e){
            }
    }

}
