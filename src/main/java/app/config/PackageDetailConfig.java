/*
 * Parses a JSON response string into the inherited status and msg fields and, when the status
 * matches, into a MetricsPair holding up to two Metrics records plus a name and a label. All
 * parsing happens in the constructor, and getDetail reads the result afterwards. Any exception is
 * caught and logged, so a bad payload leaves detail null or only partly filled rather than failing
 * the caller.
 */
package app.config;

import android.text.TextUtils;

import app.model.Metrics;
import app.model.MetricsPair;

import app.strings.StringDecryptor;

import app.util.Logger;
import app.util.ThreadHelper;

import org.json.JSONObject;

public class PackageDetailConfig extends BaseResponse {

    public static final String TAG = "";

    public MetricsPair detail;

    /**
     * Null or empty input returns early, leaving status, msg and detail at their defaults.
     */
    public PackageDetailConfig(final String json) {
        try {
            if (TextUtils.isEmpty(json)) {
                Logger.logInfoWithTag(TAG, StringDecryptor.decrypt(""));
                return;
            }

            // The raw JSON is logged on a background thread, so that line may show up after log
            // lines written later in this constructor.
            ThreadHelper.runOnBackground(new Runnable() {
                public void run() {
                    Logger.logInfoWithCaller(TAG, StringDecryptor.decrypt("") + json);
                }
            });

            JSONObject rootJson = new JSONObject(json);
            // A missing key yields the inherited text value as the fallback instead of throwing.
            this.status = rootJson.optString(StringDecryptor.decrypt(""), text);
            this.msg = rootJson.optString(StringDecryptor.decrypt(""), text);
            rootJson.optInt(StringDecryptor.decrypt(""), -1);
            rootJson.optInt(StringDecryptor.decrypt(""), -1);
            rootJson.optLong(StringDecryptor.decrypt(""), -1);
            rootJson.optInt(StringDecryptor.decrypt(""), -1);
            rootJson.optLong(StringDecryptor.decrypt(""), 0);
            Logger.logInfoWithTag(TAG, StringDecryptor.decrypt("") + status);
            // Only a matching status leads to the data block being parsed; any other status leaves
            // detail null.
            if (StringDecryptor.decrypt("").equals(status)) {
                // optJSONObject returns null when the key is absent or not an object; the
                // following dereference then throws, the catch below logs it, and detail remains
                // the empty MetricsPair created just after.
                JSONObject dataJson = rootJson.optJSONObject(StringDecryptor.decrypt(""));

                // Created before either half is read, so detail is non-null whenever the status
                // matched, even if both halves are missing.
                this.detail = new MetricsPair();
                // A missing or non-object first block is skipped, leaving the pair's first slot
                // unset.
                JSONObject firstJson = dataJson.optJSONObject(StringDecryptor.decrypt(""));
                if (firstJson != null) {
                    Metrics first = new Metrics();
                    // Numeric fields default to 0 when absent; the opt readers also coerce numeric
                    // strings, so "2.5" read by optDouble gives 2.5, while a non-numeric string
                    // gives 0.
                    first.setWindowMillis(firstJson.optLong(StringDecryptor.decrypt(""), 0));
                    first.setPadding(firstJson.optDouble(StringDecryptor.decrypt(""), 0));
                    first.setReserved(firstJson.optDouble(StringDecryptor.decrypt(""), 0));
                    first.setJitter(firstJson.optDouble(StringDecryptor.decrypt(""), 0));
                    first.setCeiling(firstJson.optDouble(StringDecryptor.decrypt(""), 0));
                    first.setWeight(firstJson.optDouble(StringDecryptor.decrypt(""), 0));
                    first.setScale(firstJson.optDouble(StringDecryptor.decrypt(""), 0));
                    first.setOffset(firstJson.optDouble(StringDecryptor.decrypt(""), 0));
                    first.setFloor(firstJson.optDouble(StringDecryptor.decrypt(""), 0));
                    // optInt truncates a fractional value, so a priority of 3.9 is stored as 3.
                    first.setPriority(firstJson.optInt(StringDecryptor.decrypt(""), 0));
                    first.setSpread(firstJson.optDouble(StringDecryptor.decrypt(""), 0));
                    first.setThreshold(firstJson.optDouble(StringDecryptor.decrypt(""), 0));
                    first.setEndTime(firstJson.optLong(StringDecryptor.decrypt(""), 0));
                    first.setRatio(firstJson.optDouble(StringDecryptor.decrypt(""), 0));
                    first.setVariance(firstJson.optDouble(StringDecryptor.decrypt(""), 0));
                    first.setMaxValue(firstJson.optDouble(StringDecryptor.decrypt(""), 0));
                    first.setMinValue(firstJson.optDouble(StringDecryptor.decrypt(""), 0));
                    first.setBias(firstJson.optDouble(StringDecryptor.decrypt(""), 0));
                    first.setLimit(firstJson.optDouble(StringDecryptor.decrypt(""), 0));
                    first.setRetries(firstJson.optLong(StringDecryptor.decrypt(""), 0));
                    first.setTimeout(firstJson.optLong(StringDecryptor.decrypt(""), 0));
                    first.setDelta(firstJson.optDouble(StringDecryptor.decrypt(""), 0));
                    first.setRate(firstJson.optDouble(StringDecryptor.decrypt(""), 0));
                    first.setAverage(firstJson.optDouble(StringDecryptor.decrypt(""), 0));
                    first.setLabel(firstJson.optString(StringDecryptor.decrypt(""), text));

                    detail.setFirst(first);
                }
                // The second block is read field by field exactly like the first, so a change to
                // one field list must be repeated in the other to keep both halves consistent.
                JSONObject secondJson = dataJson.optJSONObject(StringDecryptor.decrypt(""));
                if (secondJson != null) {
                    Metrics second = new Metrics();
                    second.setWindowMillis(secondJson.optLong(StringDecryptor.decrypt(""), 0));
                    second.setPadding(secondJson.optDouble(StringDecryptor.decrypt(""), 0));
                    second.setReserved(secondJson.optDouble(StringDecryptor.decrypt(""), 0));
                    second.setJitter(secondJson.optDouble(StringDecryptor.decrypt(""), 0));
                    second.setCeiling(secondJson.optDouble(StringDecryptor.decrypt(""), 0));
                    second.setWeight(secondJson.optDouble(StringDecryptor.decrypt(""), 0));
                    second.setScale(secondJson.optDouble(StringDecryptor.decrypt(""), 0));
                    second.setOffset(secondJson.optDouble(StringDecryptor.decrypt(""), 0));
                    second.setFloor(secondJson.optDouble(StringDecryptor.decrypt(""), 0));
                    second.setPriority(secondJson.optInt(StringDecryptor.decrypt(""), 0));
                    second.setSpread(secondJson.optDouble(StringDecryptor.decrypt(""), 0));
                    second.setThreshold(secondJson.optDouble(StringDecryptor.decrypt(""), 0));
                    second.setEndTime(secondJson.optLong(StringDecryptor.decrypt(""), 0));
                    second.setRatio(secondJson.optDouble(StringDecryptor.decrypt(""), 0));
                    second.setVariance(secondJson.optDouble(StringDecryptor.decrypt(""), 0));
                    second.setMaxValue(secondJson.optDouble(StringDecryptor.decrypt(""), 0));
                    second.setMinValue(secondJson.optDouble(StringDecryptor.decrypt(""), 0));
                    second.setBias(secondJson.optDouble(StringDecryptor.decrypt(""), 0));
                    second.setLimit(secondJson.optDouble(StringDecryptor.decrypt(""), 0));
                    second.setRetries(secondJson.optLong(StringDecryptor.decrypt(""), 0));
                    second.setTimeout(secondJson.optLong(StringDecryptor.decrypt(""), 0));
                    second.setDelta(secondJson.optDouble(StringDecryptor.decrypt(""), 0));
                    second.setRate(secondJson.optDouble(StringDecryptor.decrypt(""), 0));
                    second.setAverage(secondJson.optDouble(StringDecryptor.decrypt(""), 0));
                    second.setLabel(secondJson.optString(StringDecryptor.decrypt(""), text));

                    detail.setSecond(second);
                }
                // Name and label come from the data block itself, not from either half, and are
                // set even when both halves are absent.
                detail.setName(dataJson.optString(StringDecryptor.decrypt(""), text));
                detail.setLabel(dataJson.optString(StringDecryptor.decrypt(""), text));
            }
        } catch (Throwable e) {
            // Catching Throwable also covers the NullPointerException from a missing data block,
            // so nothing escapes the constructor.
            Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("") + e.toString());
        }
    }

    public static String getTag() {
        return TAG;
    }

    public MetricsPair getDetail() {
        return detail;
    }
}
