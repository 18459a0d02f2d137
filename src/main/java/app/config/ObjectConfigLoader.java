package app.config;

import app.model.JsonHolder;

import app.strings.StringDecryptor;

import app.util.Logger;

import org.json.JSONObject;

public class ObjectConfigLoader extends BaseResponse {
    public static final String TAG = "";
    public JsonHolder data2 = new JsonHolder();

    public ObjectConfigLoader(String response) {
        super();
        parse(response);
    }

    public JsonHolder getData2() {
        return data2;
    }

    public void parse(String response) {
        try {
            JSONObject data = new JSONObject(response);
            data2.setJson(data);

        } catch (Throwable e) {
            Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("")
                    + e.toString());
        }
    }
}
