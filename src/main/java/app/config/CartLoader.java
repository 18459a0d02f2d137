/*
 * Parses a cart response. After reading status and message, it takes only the first element of the
 * returned array as the Cart. It copies that element's scalar fields and converts its nested array
 * into Balance entries, which are kept on the loader and attached to the Cart. Everything happens
 * in the constructor. detail and items remain null when the input is empty, the status differs,
 * the array is missing or empty, or an exception is thrown early.
 */
package app.config;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.model.Balance;
import app.model.Cart;

import app.strings.StringDecryptor;

import app.util.Logger;
import app.util.ThreadHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class CartLoader extends BaseResponse {

    public static final String TAG = "";

    public Cart detail;
    public List<Balance> items;

    public static String getTag() {
        return TAG;
    }
    public CartLoader(final String json) {
        super();
        try {
            if (TextUtils.isEmpty(json)) {
                Logger.logInfoWithTag(TAG, StringDecryptor.decrypt(""));
                return;
            }
            // The raw JSON is logged on a background thread, so the log order relative to the
            // status line below is not fixed.
            ThreadHelper.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    Logger.logInfoWithCaller(getTag(), StringDecryptor.decrypt("") + json);
                }
            });
            JSONObject obj = new JSONObject(json);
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
                // An empty array is treated like a missing one: detail stays null and no Cart is
                // built.
                if (arr != null && arr.length() > 0) {
                    detail = new Cart();
                    // 只获取第一个
                    JSONObject od = new JSONObject(arr.get(0).toString());
                    detail.setItemCount(od.optInt(StringDecryptor.decrypt(""), 0));
                    detail.setNote(od.optString(StringDecryptor.decrypt(""), text));
                    detail.setCoupon(od.optString(StringDecryptor.decrypt(""), text));
                    // Currency and cart id fall back to decrypted constants rather than the
                    // inherited text used by the fields above.
                    detail.setCurrency(od.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")));
                    detail.setCartId(od.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")));
                    JSONArray items = od.optJSONArray(StringDecryptor.decrypt(""));
                    // items is created only when the nested array has entries. A cart without
                    // entries keeps items null and setEntries is never called.
                    if (items != null && items.length() > 0) {
                        this.items = new ArrayList<>();
                        int size = items.length();
                        for (int j = 0; j < size; j++) {
                            // Each entry is also re-parsed from its string. A non-object entry
                            // aborts the loop through the outer catch, leaving the balances added
                            // so far in items but none attached to the Cart.
                            JSONObject item1 = new JSONObject(items.get(j).toString());
                            Balance balance = new Balance();
                            balance.setRounding(item1.optInt(StringDecryptor.decrypt(""), 0));
                            balance.setBalance(item1.optDouble(StringDecryptor.decrypt(""), 0));
                            balance.setPrecision(item1.optInt(StringDecryptor.decrypt(""), 0));
                            this.items.add(balance);
                        }
                        // Entries are attached only after every balance has parsed, so the Cart
                        // sees either all of them or none.
                        detail.setEntries(this.items);
                    }
                }
            }
        } catch (Throwable ex) {
            Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("") + ex.toString());
        }
    }

    public List<Balance> getItems() {
        return items;
    }

    public Cart getDetail() {
        return detail;
    }

}
