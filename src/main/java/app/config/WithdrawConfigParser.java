/*
 * Copies account and contact fields from a JSON object onto a WithdrawUserConfig that the caller
 * already holds.
 */
package app.config;

import com.galnofen.aty.opuvu.bean.WithdrawUserConfig;

import app.strings.StringDecryptor;

import org.json.JSONObject;

public class WithdrawConfigParser {

    /**
     * Writes into the given config and returns that same object. A null json returns it unchanged.
     * A null config with non-null json throws, and getCurrency() must already return an object.
     * Missing keys become BaseResponse.text, which overwrites earlier values.
     */
    public static WithdrawUserConfig parseWithdrawUserConfig(JSONObject json, WithdrawUserConfig config) {
        if (json == null) {
            return config;
        }
        config.setAccountType(json.optString(StringDecryptor.decrypt(""), BaseResponse.text));
        config.setAccountNo(json.optString(StringDecryptor.decrypt(""), BaseResponse.text));
        config.setIfscCode(json.optString(StringDecryptor.decrypt(""), BaseResponse.text));
        config.setBankName(json.optString(StringDecryptor.decrypt(""), BaseResponse.text));
        config.setFullName(json.optString(StringDecryptor.decrypt(""), BaseResponse.text));
        config.setEmail(json.optString(StringDecryptor.decrypt(""), BaseResponse.text));
        config.setPhoneNum(json.optString(StringDecryptor.decrypt(""), BaseResponse.text));
        config.getCurrency().setSymbol(json.optString(StringDecryptor.decrypt(""), BaseResponse.text));
        return config;
    }
}
