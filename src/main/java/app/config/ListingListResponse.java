/*
 * Reads a list of Listing objects out of a JSON response. After the same null check, background
 * log and status/msg copy as the other responses, the nested array is mapped by the app's shared
 * Gson instance, so Listing field names must match the JSON keys. Only a matching status fills
 * items; every failure path leaves it null and is logged by the catch.
 */
package app.config;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.strings.StringDecryptor;
import app.util.Logger;
import app.util.ThreadHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.reflect.TypeToken;

import app.core.AppContext;
import app.model.Listing;

// The game list: the data array read into Listing objects with Gson.
public class ListingListResponse extends BaseResponse {
    public static final String listTag = ListingListResponse.class.getName();
    public List<Listing> items;

    public ListingListResponse(final String jsonString) {
        try {
            if (TextUtils.isEmpty(jsonString)) {
                Logger.logInfoWithTag(listTag, StringDecryptor.decrypt(""));
                return;
            }
            ThreadHelper.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    Logger.logInfoWithCaller(listTag, StringDecryptor.decrypt("") + jsonString);
                }
            });
            JSONObject json = new JSONObject(jsonString);
            status = json.optString(StringDecryptor.decrypt(""), text);
            msg = json.optString(StringDecryptor.decrypt(""), text);
            Logger.logInfoWithTag(listTag, StringDecryptor.decrypt("") + status);
            if (StringDecryptor.decrypt("").equals(status)) {
                // optString hands Gson the array's JSON text, and the TypeToken keeps the generic
                // element type so Gson builds Listing objects rather than maps. Malformed text
                // throws and lands in the catch below.
                items = AppContext.getInstance().getGson().fromJson(json.optString(StringDecryptor.decrypt("")), new TypeToken<List<Listing>>(){}.getType());
            }
        } catch (Throwable th) {
            Logger.logErrorWithTag(listTag, StringDecryptor.decrypt("") + th.toString());
        }
    }

    public List<Listing> getItems() {
        return items;
    }
}
