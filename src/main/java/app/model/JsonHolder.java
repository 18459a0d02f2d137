package app.model;

import app.strings.StringDecryptor;

import org.json.JSONObject;

public class JsonHolder {
    public JSONObject json = new JSONObject();

    public JSONObject getJson() {
        return json;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }

    // Decrypted once at class load; the results are not kept.
    static {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
    }

}
