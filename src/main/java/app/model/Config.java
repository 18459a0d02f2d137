package app.model;

import app.strings.StringDecryptor;

import org.json.JSONObject;

public class Config {
    public String v;

    public String getValue() {
        return v;
    }

    public Config(JSONObject j) {
        // The first value is read but not kept.
        j.optString(StringDecryptor.decrypt(""), "");
        v = j.optString(StringDecryptor.decrypt(""), "");
    }
}
