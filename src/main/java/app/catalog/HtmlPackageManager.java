/*
 * Decides when a web page can be loaded from local files instead of the network. fetchPackages
 * records each config entry in the map by app id and starts a download only for a version whose
 * folder is missing. When a download succeeds, unpack runs on a background thread and moves the
 * finished folder into place with a single rename. isReadyAndCurrent and buildPagePath read the
 * same map to find the folder of the listed version. A page therefore counts as local only after
 * fetchPackages has recorded its entry and unpack has completed for that version.
 */
package app.catalog;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.galnofen.aty.opuvu.bean.HtmlFileBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.util.Logger;
import app.util.ThreadHelper;
import download.DownloadListener;
import download.DownloadManager;

/**
 * Html packages: zips of web pages that the config lists (app id, zip url, version). Each one is
 * fetched through the download classes and unpacked into its own folder per version; a page of a
 * package that is unpacked at the listed version opens from that folder instead of the network.
 */
public class HtmlPackageManager {
    public static final String TAG = "";

    // app id -> the package the config lists
    public final Map<String, HtmlFileBean> packages = new ConcurrentHashMap<>();

    /**
     * The holder class is initialized, creating the instance, the first time getInstance touches
     * it, and class initialization guarantees this happens once.
     */
    public static class InstanceHolder {
        public static final HtmlPackageManager instance = new HtmlPackageManager();
    }

    public static HtmlPackageManager getInstance() {
        return InstanceHolder.instance;
    }

    /** Downloads and unpacks each listed package that is not unpacked at its version yet. */
    public void fetchPackages(final Context context, List<HtmlFileBean> files) {
        if (files == null) {
            return;
        }
        for (final HtmlFileBean file : files) {
            // Entries without an app id or zip url are skipped before the map is written, so their
            // pages are never reported ready.
            if (TextUtils.isEmpty(file.getAppid()) || TextUtils.isEmpty(file.getZipurl())) {
                continue;
            }
            // The entry is stored before the folder check, so the map holds the latest listed
            // version even when nothing needs downloading.
            packages.put(file.getAppid(), file);
            final File dir = packageDir(file.getAppid(), file.getAppverson());
            // The version folder appears only through the final rename in unpack, so its presence
            // means a complete earlier unpack. Example: app id "a" at version "3" with base/a/3
            // present is skipped.
            if (dir.isDirectory()) {
                continue;
            }
            // The download id joins app id and version, for example "shop-3", so each version of a
            // package gets its own download.
            String downloadId = file.getAppid() + "-" + file.getAppverson();
            DownloadManager.getInstance().startDownload(context, file.getZipurl(), downloadId, file.getZipurl(), new DownloadListener() {
                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onSuccess(String id, final String savePath, String downloadUrl) {
                    // Extraction is file I/O, so it leaves the thread that delivered onSuccess;
                    // dir is the folder captured for this loop entry.
                    ThreadHelper.runOnBackground(new Runnable() {
                        @Override
                        public void run() {
                            unpack(savePath, dir);
                        }
                    });
                }
            });
        }
    }

    /** True when the package of appid is unpacked at the version the config lists and holds the page. */
    public boolean isReadyAndCurrent(String appid, String htmlUrl) {
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(htmlUrl)) {
            return false;
        }
        HtmlFileBean file = packages.get(appid);
        if (file == null) {
            return false;
        }
        // Only the last path segment is used. For ".../x/index.html?y=1" it looks for index.html
        // directly inside the version folder, so pages in subfolders of the zip are never matched.
        String page = Uri.parse(htmlUrl).getLastPathSegment();
        return page != null && new File(packageDir(appid, file.getAppverson()), page).isFile();
    }

    /** The local address of the page of htmlUrl inside the package of appid, with the page's query. */
    public String buildPagePath(String appid, String htmlUrl) {
        Uri uri = Uri.parse(htmlUrl);
        HtmlFileBean file = packages.get(appid);
        // For an unlisted app id the version passes through String.valueOf as "null", and a
        // missing last segment also becomes "null". Callers are expected to check
        // isReadyAndCurrent first.
        File page = new File(packageDir(appid, file == null ? null : file.getAppverson()), String.valueOf(uri.getLastPathSegment()));
        String path = Uri.fromFile(page).toString();
        // Example: for ".../index.html?a=1&b=2" the result is the file URI of
        // <base>/appid/version/index.html followed by "?a=1&b=2", with the query left encoded.
        return uri.getEncodedQuery() == null ? path : path + "?" + uri.getEncodedQuery();
    }

    public final File packageDir(String appid, String version) {
        // The on-disk layout is baseDirPath/appid/version, one folder per listed version.
        return new File(DownloadManager.baseDirPath + File.separator + appid, String.valueOf(version));
    }

    // Unpacks into a temporary folder first, so that a package is never seen half written
    public final void unpack(String zipPath, File dir) {
        // The temporary folder is a sibling named after dir plus ".tmp". Clearing it first keeps
        // leftovers of an earlier failed run from mixing into this extraction.
        File tmp = new File(dir.getPath() + ".tmp");
        try {
            deleteAll(tmp);
            InputStream in = new FileInputStream(zipPath);
            ZipInputStream zip = new ZipInputStream(in);
            try {
                ZipEntry entry;
                byte[] buffer = new byte[8192];
                while ((entry = zip.getNextEntry()) != null) {
                    File out = new File(tmp, entry.getName());
                    if (entry.isDirectory()) {
                        out.mkdirs();
                        continue;
                    }
                    // Parent folders are created here as well, because a zip need not contain
                    // directory entries, or may list them after their files.
                    out.getParentFile().mkdirs();
                    OutputStream os = new FileOutputStream(out);
                    try {
                        int len;
                        // zip.read returns only bytes of the current entry and -1 at its end, so
                        // this loop copies exactly one file.
                        while ((len = zip.read(buffer)) > 0) {
                            os.write(buffer, 0, len);
                        }
                    } finally {
                        os.close();
                    }
                }
            } finally {
                zip.close();
            }
            // The old folder is removed so the rename finds nothing in its way.
            deleteAll(dir);
            // When the rename fails, the temporary folder is dropped and dir stays absent, so the
            // next fetchPackages call downloads the package again.
            if (!tmp.renameTo(dir)) {
                deleteAll(tmp);
            }
            // The zip is deleted once extraction finishes, whether or not the rename succeeded.
            // After an exception it stays on disk.
            new File(zipPath).delete();
        } catch (Throwable e) {
            // Any exception removes the partial temporary output. The old folder survives only if
            // the failure came before it was deleted.
            deleteAll(tmp);
            Logger.logErrorWithTag(TAG, e.toString());
        }
    }

    /**
     * Depth-first removal: children are deleted first because a folder can only be deleted when
     * empty. listFiles returns null for a plain file or a missing path, which ends the recursion.
     * Results of delete are ignored.
     */
    public static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }
}
