/*
 * Parses a JSON response into a list of Profile objects, each with an optional list of PairInfo
 * photos. The constructor logs the raw payload on a background thread, copies status and msg, and
 * reads several top-level numbers without keeping them. On a matching status it converts each
 * array element into a Profile. Any thrown error is caught and logged, and the profiles built so
 * far stay in entries.
 */
package app.config;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.model.PairInfo;
import app.model.Profile;
import app.strings.StringDecryptor;

import app.util.Logger;
import app.util.ThreadHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProfileListLoader extends BaseResponse {
    public static final String TAG = "";
    public List<Profile> entries;

    public ProfileListLoader(final String jsonStr) {
        super();

        try {
            if (TextUtils.isEmpty(jsonStr)) {
                Logger.logInfoWithTag(TAG, StringDecryptor.decrypt(""));
                return;
            }

            ThreadHelper.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    // The background task takes its tag from the static getTag(), which returns
                    // the same TAG as the direct calls.
                    Logger.logInfoWithCaller(getTag(), StringDecryptor.decrypt("") + jsonStr);
                }
            });

            JSONObject jsonResponse = new JSONObject(jsonStr);

            this.status = jsonResponse.optString(StringDecryptor.decrypt(""), this.text);
            this.msg = jsonResponse.optString(StringDecryptor.decrypt(""), this.text);
            // These fields are read but their values are not kept.
            jsonResponse.optInt(StringDecryptor.decrypt(""), -1);
            jsonResponse.optInt(StringDecryptor.decrypt(""), -1);
            jsonResponse.optLong(StringDecryptor.decrypt(""), -1L);
            jsonResponse.optInt(StringDecryptor.decrypt(""), -1);
            jsonResponse.optLong(StringDecryptor.decrypt(""), 0L);
            Logger.logInfoWithTag(TAG, StringDecryptor.decrypt("") + this.status);

            if (StringDecryptor.decrypt("").equals(this.status)) {
                JSONArray profilesArray = jsonResponse.optJSONArray(StringDecryptor.decrypt(""));
                // A missing or empty array leaves entries null, not an empty list, so callers must
                // check for null.
                if (profilesArray != null && profilesArray.length() > 0) {
                    this.entries = new ArrayList<Profile>();
                    int profileCount = profilesArray.length();
                    for (int j = 0; j < profileCount; j++) {
                        // Each element is turned back into text and re-parsed. A nested object
                        // survives this round trip, but a string or number element gives text that
                        // JSONObject cannot read; it throws and ends the whole parse.
                        JSONObject profileJson = new JSONObject(
                                profilesArray.get(j).toString());
                        Profile profile = new Profile();
                        profile.setLastName(profileJson.optString(StringDecryptor.decrypt(""), this.text));
                        profile.setNickname(profileJson.optString(StringDecryptor.decrypt(""), this.text));
                        profile.setAge(profileJson.optInt(StringDecryptor.decrypt(""), 0));
                        // The avatar falls back to an empty string, while the other text fields
                        // fall back to the shared default.
                        profile.setAvatar(profileJson.optString(StringDecryptor.decrypt(""), ""));
                        profile.setFirstName(profileJson.optString(StringDecryptor.decrypt(""), this.text));
                        profile.setBio(profileJson.optString(StringDecryptor.decrypt(""), this.text));

                        JSONArray photosArray = profileJson.optJSONArray(StringDecryptor.decrypt(""));
                        // Photos are set only for a non-empty array; otherwise the profile keeps
                        // whatever photo list Profile starts with.
                        if (photosArray != null && photosArray.length() > 0) {
                            List<PairInfo> pairInfos = new ArrayList<PairInfo>();
                            int photoCount = photosArray.length();
                            for (int i1 = 0; i1 < photoCount; i1++) {
                                PairInfo pairInfo = new PairInfo();
                                JSONObject photoJson = new JSONObject(
                                        photosArray.get(i1).toString());
                                pairInfo.setPosition(photoJson.optInt(StringDecryptor.decrypt(""), 0));
                                // When a key is missing, both halves of the pair fall back to
                                // decoded constants rather than the shared default.
                                pairInfo.setFirst(photoJson.optString(StringDecryptor.decrypt(""),
                                        StringDecryptor.decrypt("")));
                                pairInfo.setSecond(photoJson.optString(StringDecryptor.decrypt(""),
                                        StringDecryptor.decrypt("")));
                                pairInfos.add(pairInfo);
                            }
                            profile.setPhotos(pairInfos);
                        }
                        this.entries.add(profile);
                    }
                }
            }
        } catch (Throwable throwable) {
            Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("") + throwable.toString());
        }
    }

    /**
     * Gives static access to the tag, used from the anonymous Runnable above.
     */
    public static String getTag() {
        return TAG;
    }

    public List<Profile> getEntries() {
        return entries;
    }
}
