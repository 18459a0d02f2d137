/*
 * Parses a JSON response string into an Order with its line items, setting the inherited status
 * and msg fields first. The constructor does all the work: empty input is logged and skipped, the
 * status is compared with an expected value, and only on a match is the nested object mapped into
 * detail. Parse failures are caught and logged, so they never escape the constructor.
 */
package app.config;

import android.text.TextUtils;

import java.util.ArrayList;

import app.model.Order;
import app.model.OrderItem;

import app.strings.StringDecryptor;

import app.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticleLoader extends BaseResponse {

    public static final String TAG = "";

    /**
     * Null when the input is empty, the status does not match, or parsing fails before the Order
     * is created; otherwise it holds a possibly partly filled Order.
     */
    public Order detail;

    public ArticleLoader(final String json) {
        super();
        try {
            // TextUtils.isEmpty treats both null and a zero-length string as empty, so neither
            // reaches the JSON parser.
            if (TextUtils.isEmpty(json)) {
                Logger.logInfoWithTag(TAG, StringDecryptor.decrypt(""));
                return;
            }
            JSONObject obj = new JSONObject(json);
            status = obj.optString(StringDecryptor.decrypt(""), text);
            msg = obj.optString(StringDecryptor.decrypt(""), text);
            obj.optInt(StringDecryptor.decrypt(""), -1);
            obj.optInt(StringDecryptor.decrypt(""), -1);
            obj.optLong(StringDecryptor.decrypt(""), -1);
            obj.optInt(StringDecryptor.decrypt(""), -1);
            obj.optLong(StringDecryptor.decrypt(""), 0);
            Logger.logInfoWithTag(TAG, StringDecryptor.decrypt("") + status);
            // Calling equals on the constant keeps a null status from throwing here.
            if (StringDecryptor.decrypt("").equals(status)) {
                // optJSONObject gives null when the key is absent or not an object; the first
                // setter then throws, the catch absorbs it, and detail stays an empty Order.
                JSONObject obj1 = obj.optJSONObject(StringDecryptor.decrypt(""));

                detail = new Order();
                detail.setSignature(obj1.optString(StringDecryptor.decrypt(""), text));
                detail.setPhone(obj1.optString(StringDecryptor.decrypt(""), text));
                detail.setCoupon(obj1.optString(StringDecryptor.decrypt(""), text));
                detail.setOrderId(obj1.optLong(StringDecryptor.decrypt(""), 0));
                detail.setFax(obj1.optString(StringDecryptor.decrypt(""), text));
                detail.setTotal(obj1.optDouble(StringDecryptor.decrypt(""), 0));
                detail.setShipped(obj1.optBoolean(StringDecryptor.decrypt(""), false));
                detail.setDiscount(obj1.optDouble(StringDecryptor.decrypt(""), 0));
                detail.setPaid(obj1.optBoolean(StringDecryptor.decrypt(""), false));
                detail.setAddress(obj1.optString(StringDecryptor.decrypt(""), text));
                detail.setTax(obj1.optDouble(StringDecryptor.decrypt(""), 0));
                detail.setTotal(obj1.optDouble(StringDecryptor.decrypt(""), 0));
                detail.setShippingFee(obj1.optDouble(StringDecryptor.decrypt(""), 0));
                detail.setNotes(obj1.optString(StringDecryptor.decrypt(""), text));
                detail.setEmail(obj1.optString(StringDecryptor.decrypt(""), text));
                detail.setLabel(obj1.optString(StringDecryptor.decrypt(""), text));
                // City, status and region fall back to the inherited label rather than text.
                detail.setCity(obj1.optString(StringDecryptor.decrypt(""), label));
                detail.setUrgent(obj1.optBoolean(StringDecryptor.decrypt(""), false));
                detail.setCancelled(obj1.optBoolean(StringDecryptor.decrypt(""), false));
                detail.setCountry(obj1.optString(StringDecryptor.decrypt(""), text));
                // Gift and refunded default to true when absent, unlike the other flags, which
                // default to false.
                detail.setGift(obj1.optBoolean(StringDecryptor.decrypt(""), true));
                detail.setRefunded(obj1.optBoolean(StringDecryptor.decrypt(""), true));
                detail.setStatus(obj1.optString(StringDecryptor.decrypt(""), label));
                detail.setRegion(obj1.optString(StringDecryptor.decrypt(""), label));
                JSONArray als = obj1.optJSONArray(StringDecryptor.decrypt(""));
                // An empty or missing array leaves the Order's items as Order itself initialises
                // them.
                if (als != null && als.length() > 0) {
                    ArrayList<OrderItem> items = new ArrayList<>();
                    for (int k = 0; k < als.length(); k++) {
                        // A non-object element gives null here, so the next call throws and
                        // parsing ends with no items set.
                        JSONObject alsObj = als.optJSONObject(k);
                        OrderItem item = new OrderItem();
                        item.setProductName(alsObj.optString(StringDecryptor.decrypt(""), text));
                        item.setProductCode(alsObj.optString(StringDecryptor.decrypt(""), text));
                        item.setUnit(alsObj.optString(StringDecryptor.decrypt(""), text));
                        items.add(item);
                    }
                    detail.setItems(items);
                }
            }
        } catch (Throwable ex) {
            // Catching Throwable covers both JSON errors and null dereferences, so the object is
            // still built with whatever was set.
            Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("") + ex.toString());
        }
    }

    public Order getDetail() {
        return detail;
    }
}
