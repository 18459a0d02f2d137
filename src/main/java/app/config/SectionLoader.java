/*
 * Parses a JSON response string into a list of OrderItem objects, setting the inherited status and
 * msg fields along the way. The constructor logs the raw input from a background task, reads the
 * status, and only on a match maps each element of a nested array into an OrderItem. Parse
 * failures are caught and logged, and getItems hides a null list behind an empty one.
 */
package app.config;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.model.OrderItem;

import app.strings.StringDecryptor;

import app.util.Logger;
import app.util.ThreadHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class SectionLoader extends BaseResponse {

    /**
     * 打印日志用得tag
     */
    public static final String TAG = "";

    /**
     * Null unless the status matches and the array has at least one element; read it through
     * getItems to avoid null.
     */
    public List<OrderItem> items;

    public SectionLoader(final String jsonStr) {
        super();
        try {
            if (TextUtils.isEmpty(jsonStr)) {
                Logger.logInfoWithTag(TAG, StringDecryptor.decrypt(""));
                return;
            }
            // The anonymous Runnable captures jsonStr, which is why that parameter is final.
            ThreadHelper.runOnBackground(new Runnable() {
                @Override public void run() {
                    Logger.logInfoWithCaller( getTag(), StringDecryptor.decrypt("") + jsonStr);
                }
            });
            final JSONObject obj = new JSONObject(jsonStr);
            status = obj.optString(StringDecryptor.decrypt(""), text);
            msg = obj.optString(StringDecryptor.decrypt(""), text);
            obj.optInt(StringDecryptor.decrypt(""), -1);
            obj.optInt(StringDecryptor.decrypt(""), -1);
            obj.optLong(StringDecryptor.decrypt(""), -1);
            obj.optInt(StringDecryptor.decrypt(""), -1);
            obj.optLong(StringDecryptor.decrypt(""), 0);
            Logger.logInfoWithTag(TAG, StringDecryptor.decrypt("") + status);
            if (StringDecryptor.decrypt("").equals(status)) {
                JSONArray arr = obj.optJSONArray(StringDecryptor.decrypt(""));
                if (arr != null && arr.length() > 0) {
                    items = new ArrayList<>();
                    int arrLen = arr.length();
                    for (int i = 0; i < arrLen; i++) {
                        // Each element is turned back into text and reparsed; a non-object element
                        // throws here, and the catch ends the loop, keeping the items added so
                        // far.
                        JSONObject orderObj = new JSONObject(arr.get(i).toString());
                        OrderItem itm = new OrderItem();
                        // Missing numeric fields default to 0, so an absent quantity or price
                        // reads the same as a real zero.
                        itm.setQuantity(orderObj.optInt(StringDecryptor.decrypt(""), 0));
                        itm.setProductCode(orderObj.optString(StringDecryptor.decrypt(""), text));
                        itm.setTag(orderObj.optString(StringDecryptor.decrypt(""), text));
                        itm.setPriceCents(orderObj.optLong(StringDecryptor.decrypt(""), 0));
                        itm.setNote(orderObj.optString(StringDecryptor.decrypt(""), text));
                        itm.setProductName(orderObj.optString(StringDecryptor.decrypt(""), text));
                        itm.setSize(orderObj.optString(StringDecryptor.decrypt(""), text));
                        itm.setWeight(orderObj.optLong(StringDecryptor.decrypt(""), 0));
                        itm.setDiscount(orderObj.optLong(StringDecryptor.decrypt(""), 0));
                        itm.setBrand(orderObj.optString(StringDecryptor.decrypt(""), text));
                        itm.setColor(orderObj.optString(StringDecryptor.decrypt(""), text));
                        itm.setCategory(orderObj.optString(StringDecryptor.decrypt(""), text));
                        itm.setStyle(orderObj.optString(StringDecryptor.decrypt(""), text));
                        itm.setSku(orderObj.optString(StringDecryptor.decrypt(""), text));
                        itm.setUnit(orderObj.optString(StringDecryptor.decrypt(""), text));
                        items.add(itm);
                    }
                }
            }
        } catch (Throwable ex) {
            // Any failure is only logged, leaving items null or partly filled.
            Logger.logErrorWithTag(TAG,StringDecryptor.decrypt( "") + ex.toString());
        }
    }

    /**
     * 获取类的TAG
     */
    public static String getTag() {
        return TAG;
    }

    /**
     * Returns a new empty list when items is null and the live field otherwise, so changes to a
     * non-empty result change this loader's list.
     */
    public List<OrderItem> getItems() {
        if (items == null)
            return new ArrayList<>();
        else
            return items;
    }
}
