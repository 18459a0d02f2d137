/*
 * Parses a reply that carries a list of numeric records. It logs the raw JSON on a background
 * thread and copies status and msg. Only when status equals a fixed value does it turn each array
 * element into a Metrics object. items stays null when the input is empty, the status differs, or
 * the array is missing or empty; otherwise it holds one Metrics per element, in array order.
 */
package app.config;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.model.Metrics;
import app.strings.StringDecryptor;

import app.util.Logger;
import app.util.ThreadHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemListConfig extends BaseResponse {
    /**
     * Null until a matching status with a non-empty array is parsed, so callers of getItems must
     * handle null.
     */
    public List<Metrics> items;
    public static final String itemListTag = "";

    public ItemListConfig(final String json) {
        try {
            if (TextUtils.isEmpty(json)) {
                Logger.logInfoWithTag(itemListTag, StringDecryptor.decrypt(""));
            } else {
                ThreadHelper.runOnBackground(new Runnable() {
                    @Override
                    public void run() {
                        Logger.logInfoWithCaller(itemListTag, StringDecryptor.decrypt("") + json);
                    }
                });

                JSONObject jsonObject = new JSONObject(json);
                status = jsonObject.optString(StringDecryptor.decrypt(""), text);
                msg = jsonObject.optString(StringDecryptor.decrypt(""), text);
                // Read but not kept
                jsonObject.optInt(StringDecryptor.decrypt(""), -1);
                jsonObject.optInt(StringDecryptor.decrypt(""), -1);
                jsonObject.optLong(StringDecryptor.decrypt(""), -1);
                jsonObject.optInt(StringDecryptor.decrypt(""), -1);
                jsonObject.optLong(StringDecryptor.decrypt(""), 0L);
                Logger.logInfoWithTag(itemListTag, StringDecryptor.decrypt("") + status);
                // The constant is on the left, so a null status compares false instead of
                // throwing.
                if (StringDecryptor.decrypt("").equals(status)) {
                    JSONArray array = jsonObject.optJSONArray(StringDecryptor.decrypt(""));
                    if (array != null && array.length() > 0) {
                        JSONObject item;
                        // Assigned to the field before the loop, so if element i fails to parse,
                        // items keeps the i records already added and the catch only logs. For
                        // example, with three elements where the second is not an object, items
                        // holds one Metrics.
                        items = new ArrayList<Metrics>();
                        int size = array.length();
                        for (int i = 0; i < size; i++) {
                            Metrics metrics = new Metrics();
                            // Each element is turned into a string and parsed again, so it must be
                            // a JSON object or a string containing one.
                            item = new JSONObject(array.get(i).toString());

                            // Each numeric key falls back to zero when absent or not convertible,
                            // so a missing field cannot be told apart from a real zero. org.json's
                            // optDouble also accepts numeric strings such as "2.5".
                            metrics.setWindowMillis(item.optLong(StringDecryptor.decrypt(""), 0L));
                            metrics.setPadding(item.optDouble(StringDecryptor.decrypt(""), 0.0D));
                            metrics.setReserved(item.optDouble(StringDecryptor.decrypt(""), 0.0D));
                            metrics.setJitter(item.optDouble(StringDecryptor.decrypt(""), 0.0D));
                            metrics.setCeiling(item.optDouble(StringDecryptor.decrypt(""), 0.0D));
                            metrics.setWeight(item.optDouble(StringDecryptor.decrypt(""), 0.0D));
                            metrics.setScale(item.optDouble(StringDecryptor.decrypt(""), 0.0D));
                            metrics.setOffset(item.optDouble(StringDecryptor.decrypt(""), 0.0D));
                            metrics.setFloor(item.optDouble(StringDecryptor.decrypt(""), 0.0D));
                            metrics.setPriority(item.optInt(StringDecryptor.decrypt(""), 0));
                            metrics.setSpread(item.optDouble(StringDecryptor.decrypt(""), 0.0D));
                            metrics.setThreshold(item.optDouble(StringDecryptor.decrypt(""), 0.0D));
                            metrics.setEndTime(item.optLong(StringDecryptor.decrypt(""), 0L));
                            metrics.setRatio(item.optDouble(StringDecryptor.decrypt(""), 0.0D));
                            metrics.setVariance(item.optDouble(StringDecryptor.decrypt(""), 0.0D));
                            metrics.setMaxValue(item.optDouble(StringDecryptor.decrypt(""), 0.0D));
                            metrics.setMinValue(item.optDouble(StringDecryptor.decrypt(""), 0.0D));
                            metrics.setBias(item.optDouble(StringDecryptor.decrypt(""), 0.0D));
                            metrics.setLimit(item.optDouble(StringDecryptor.decrypt(""), 0.0D));
                            metrics.setRetries(item.optLong(StringDecryptor.decrypt(""), 0L));
                            metrics.setTimeout(item.optLong(StringDecryptor.decrypt(""), 0L));
                            metrics.setDelta(item.optDouble(StringDecryptor.decrypt(""), 0.0D));
                            metrics.setRate(item.optDouble(StringDecryptor.decrypt(""), 0.0D));
                            metrics.setAverage(item.optDouble(StringDecryptor.decrypt(""), 0.0D));
                            // The label falls back to the shared text default, not to zero.
                            metrics.setLabel(item.optString(StringDecryptor.decrypt(""), text));
                            metrics.setCreatedTime(item.optLong(StringDecryptor.decrypt(""), 0L));
                            metrics.setDelayMillis(item.optLong(StringDecryptor.decrypt(""), 0L));
                            metrics.setStartTime(item.optLong(StringDecryptor.decrypt(""), 0L));

                            items.add(metrics);
                        }
                    }
                }
            }
        } catch (Throwable th) {
            // Logged at error level, unlike the empty-input case, so malformed JSON and bad
            // elements show as errors.
            Logger.logErrorWithTag(itemListTag, StringDecryptor.decrypt("") + th.toString());
        }
    }

    public List<Metrics> getItems() {
        return items;
    }

    public static String getItemListTag() {
        return itemListTag;
    }
}
