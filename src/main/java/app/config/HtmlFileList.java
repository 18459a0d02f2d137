/*
 * Turns a JSON array of objects into a list of HtmlFileBean entries, each holding an HTML URL, app
 * id, zip checksum, zip URL and app version read by key. The constructor parses at once, so
 * getHtmlFiles reflects the array passed at construction.
 */
package app.config;

import com.galnofen.aty.opuvu.bean.HtmlFileBean;

import app.strings.StringDecryptor;

import app.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class HtmlFileList extends BaseResponse {

    public static final String TAG = "";

    public List<HtmlFileBean> htmlFiles;

    public HtmlFileList(JSONArray array) {
        parseHtmlFiles(array);
    }

    public List<HtmlFileBean> getHtmlFiles() {
        return htmlFiles;
    }

    /**
     * Leaves htmlFiles null when the array is null or empty, so callers of getHtmlFiles must check
     * for null. A failure mid-loop is caught and logged: entries added before the failing element
     * stay in the list and later ones are dropped.
     */
    public final void parseHtmlFiles(JSONArray array) {
        try {
            if (array != null && array.length() > 0) {
                htmlFiles = new ArrayList<HtmlFileBean>();
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    Object object = array.get(i);
                    // Each element is re-parsed from its toString form, so an element that is not
                    // a JSON object throws and ends the loop there.
                    JSONObject configObj = new JSONObject(object.toString());
                    HtmlFileBean item = new HtmlFileBean();
                    item.setHtmlUrl(configObj.optString(StringDecryptor.decrypt(""), text));
                    item.setAppid(configObj.optString(StringDecryptor.decrypt(""), text));
                    item.setZipmd5(configObj.optString(StringDecryptor.decrypt(""), text));
                    item.setZipurl(configObj.optString(StringDecryptor.decrypt(""), text));
                    item.setAppverson(configObj.optString(StringDecryptor.decrypt(""), text));
                    htmlFiles.add(item);
                }
            }
        } catch (Throwable e) {
            Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("") + e.toString());
        }
    }

}
