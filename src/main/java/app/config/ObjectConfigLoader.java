/*
 * Parses a response string as a JSON object when constructed and stores it in a JsonHolder that
 * callers read through getJsonHolder.
 */
package app.config;

import app.model.JsonHolder;

import app.strings.StringDecryptor;

import app.util.Logger;

import org.json.JSONObject;

public class ObjectConfigLoader extends BaseResponse {
    public static final String TAG = "";
    public JsonHolder jsonHolder = new JsonHolder();

    /**
     * Field initializers run before this body, so jsonHolder exists when parse fills it.
     */
    public ObjectConfigLoader(String response) {
        super();
        parse(response);
    }

    public JsonHolder getJsonHolder() {
        return jsonHolder;
    }

    public void parse(String response) {
        try {
            JSONObject data = new JSONObject(response);
            jsonHolder.setJson(data);

        } catch (Throwable e) {
            // Any Throwable, including malformed JSON, is logged rather than thrown, so the holder
            // keeps its previous content.
            Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("")
                    + e.toString());
        }
    }
}
