/*
 * Reads text and images from the app's bundled assets through the shared context that AppContext
 * holds. readAsset opens a file and hands the stream to readStream, which collects its lines. It
 * keeps the last result in cachedContent and cachedFileName, so asking again for the same name
 * skips the read. assetExists lists one asset folder into the shared assetFiles set and reuses
 * that listing until a different folder is asked for. The static block fills the shared state, so
 * AppContext must already hold a context when the class first loads.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.strings.StringDecryptor;

import app.core.AppContext;

public class AssetUtils {

    public static final String TAG;

    /**
     * Entries of the most recently listed asset folder. The set is shared by every caller and is
     * not synchronized.
     */
    public static Set<String> assetFiles;
    public static String assetFolder;

    public AssetUtils() {
    }

    /**
     * Line terminators are dropped, so "a\nb" comes back as "ab". On a read error, the text read
     * before the failure is still returned. Closing the reader also closes the passed stream, on
     * both the success path and the error path.
     */
    public static String readStream(InputStream is) {
        StringBuffer sb = new StringBuffer();
        InputStreamReader isd = null;
        BufferedReader bd = null;
        try {
            isd = new InputStreamReader(is);
            bd = new BufferedReader(isd);
            while (true) {
                String line = bd.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
            }
            isd.close();
            bd.close();
        } catch (Throwable t) {
            Logger.logErrorWithTag(TAG,  StringDecryptor.decrypt("") + t.toString());
              if (isd != null) {
                  try {
                      isd.close();
                  } catch (Throwable th2) {
                  }
              }
              if (bd != null) {
                  try {
                      bd.close();
                  } catch (Throwable th3) {
                  }
              }
        }
        return sb.toString();
    }

    // The folder's asset list is cached; a call for another folder reads that folder's list.
    public static boolean assetExists(String fileName, String folder) {
        Context context = AppContext.getInstance().getContext();
        boolean result = false;
        // An empty set also forces a new listing, so a folder with no assets is listed again on
        // every call.
        if (assetFiles.isEmpty() || !TextUtils.equals(folder, assetFolder)) {
            assetFiles.clear();
            assetFolder = folder;
            try {
                // A null folder lists the root of the assets.
                String[] fileList = context.getResources().getAssets().list(folder == null ? "" : folder);
                if (fileList != null) {
                    assetFiles.addAll(Arrays.asList(fileList));
                }
            } catch (Throwable t) {
                Logger.logErrorWithTag(TAG,  StringDecryptor.decrypt("") + t.toString());
            }
        }
        try {
            if (assetFiles != null && assetFiles.size() > 0) {
                for (String item: assetFiles) {
                    // Matching is by substring, not equality: asking for "logo" is true if
                    // "logo.png" or "biglogo.jpg" is listed. A null fileName throws inside the try
                    // and yields false.
                    if (item.contains(fileName.trim())) {
                        result = true;
                        break;
                    }
                }
            }
        } catch (Throwable t) {
            Logger.logErrorWithTag(TAG,  StringDecryptor.decrypt("") + t.toString());
        }
        return result;
    }

    /**
     * Errors while opening or decoding are logged and leave the view unchanged. If decodeStream
     * returns null without throwing, the view is given a null bitmap.
     */
    public static void setAssetImage(String fileName, ImageView imageView) {
        InputStream is = null;
        Bitmap bmp = null;
        try {
            is = AppContext.getInstance().getContext().getResources().getAssets().open(fileName);
            bmp = BitmapFactory.decodeStream(is);
            imageView.setImageBitmap(bmp);
        } catch (Exception ex) {
            try {
                if (is != null) {
                    is.close();
                }
                if (bmp != null) {
                    bmp.recycle();
                }
            } catch (Throwable th) {
            }
            Logger.logErrorWithTag(TAG,  StringDecryptor.decrypt("") + ex.toString());
        }
    }

    public static String cachedContent;
    public static String cachedFileName;

    public static String readAsset(String fileName) {
        // The cache answers only when it holds non-empty text, so an empty or unreadable file is
        // read again on every request.
        if (!TextUtils.isEmpty(cachedContent) && TextUtils.equals(fileName, cachedFileName)) {
            return cachedContent;
        }
          String result = "";
          InputStream in = null;
          try {
            in = AppContext.getInstance().getContext().getResources().getAssets().open(fileName);
            result = readStream(in);
            if (in != null) {
                in.close();
            }
          } catch (Exception e) {
              Logger.logErrorWithTag(TAG,  StringDecryptor.decrypt("") + e.toString());
            if (in != null) {
                try {
                    in.close();
                } catch (Throwable th2) {
                }
            }
          }
        // The cache is overwritten even after a failed read. The empty result it stores is never
        // served, because of the check at the top.
        cachedContent = result;
        cachedFileName = fileName;
        return result;
    }

    static {
        StringDecryptor.decrypt("");
        TAG = AssetUtils.class.getName();
        // Starts empty, so the first readAsset call always reads from the assets.
        cachedContent = "";
        // Touches the external files directory; the built path is not kept.
        new StringBuilder().append(AppContext.getInstance().getContext().getExternalFilesDir(StringDecryptor.decrypt("")))
                .append(StringDecryptor.decrypt(""));
        // The set must exist before assetExists first runs, because that method clears it and
        // fills it in place.
        assetFiles = new HashSet<>();
    }
    public static void init() {

    }

}
