/*
 * Builds a list of Notice objects from a JSON response. The constructor logs the raw payload on a
 * background thread, parses it, copies status and msg, and on a matching status walks the nested
 * array field by field. Errors anywhere are caught and logged, keeping whatever notices were added
 * before the failure.
 */
package app.config;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.model.Notice;
import app.strings.StringDecryptor;

import app.util.Logger;
import app.util.ThreadHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The cash-out history: data array → List&lt;Notice&gt; (account, amount, time, state, detail message).
 */
public class NoticeListConfig extends BaseResponse {
    public List<Notice> items;
    public static final String noticeListTag = "";

    public NoticeListConfig(final String json) {
        try {
            if (TextUtils.isEmpty(json)) {
                Logger.logInfoWithTag(noticeListTag, StringDecryptor.decrypt(""));
            } else {
                ThreadHelper.runOnBackground(new Runnable() {
                    @Override
                    public void run() {
                        Logger.logInfoWithCaller(noticeListTag, StringDecryptor.decrypt("") + json);
                    }
                });

                JSONObject jsonObject = new JSONObject(json);
                status = jsonObject.optString(StringDecryptor.decrypt(""), text);
                msg = jsonObject.optString(StringDecryptor.decrypt(""), text);
                // Unlike the other parsers here, a matching status always creates items, so a
                // missing array gives an empty list rather than null.
                if (StringDecryptor.decrypt("").equals(status)) {
                    JSONArray array = jsonObject.optJSONArray(StringDecryptor.decrypt(""));
                    items = new ArrayList<Notice>();
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            // getJSONObject throws on a non-object element, unlike optJSONObject.
                            // The catch then stops the loop, leaving items with only the notices
                            // read before it.
                            JSONObject item = array.getJSONObject(i);
                            Notice notice = new Notice();
                            notice.setAuthor(item.optString(StringDecryptor.decrypt(""), text));
                            // The body falls back to the string "0", not to the shared default
                            // used by the other fields.
                            notice.setBody(item.optString(StringDecryptor.decrypt(""), String.valueOf(0)));
                            notice.setTimestamp(item.optLong(StringDecryptor.decrypt(""), 0L));
                            notice.setTitle(item.optString(StringDecryptor.decrypt(""), text));
                            String detail = item.optString(StringDecryptor.decrypt(""), text);
                            // The read flag comes from whether the detail text is empty. A detail
                            // of "" gives read false and leaves responseJson unset; any other text
                            // sets both.
                            notice.setRead(!TextUtils.isEmpty(detail));
                            if (!TextUtils.isEmpty(detail)) {
                                notice.setResponseJson(detail);
                            }
                            items.add(notice);
                        }
                    }
                }
            }
        } catch (Throwable th) {
            Logger.logErrorWithTag(noticeListTag, StringDecryptor.decrypt("") + th.toString());
        }
    }

    public List<Notice> getItems() {
        return items;
    }
}
