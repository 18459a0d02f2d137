/*
 * Parses a server JSON response into status, msg and two lists of ListItem. The constructor fills
 * the inherited status and msg first, and only when status matches the expected value does it
 * build items from a top-level array and then call parseNestedItems to build nestedItems from an
 * array inside a nested object. Both steps map the same set of fields one by one, using optX
 * defaults for missing keys, and read each item's children list with the app-wide Gson instance.
 * Each step catches every Throwable and logs it, so a failure in one leaves the other list as it
 * was.
 */
package app.config;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.core.AppContext;

import app.strings.StringDecryptor;

import app.model.ListItem;

import app.util.Logger;
import app.util.ThreadHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResultModel extends BaseResponse{

    public static final String TAG = StringDecryptor.decrypt(StringDecryptor.S.T_bd50d8646df52004);



    /**
     * Top-level list; null unless status matched and its array had at least one element.
     */
    public List<ListItem> items;
    /**
     * Filled only by parseNestedItems; stays null if that array is missing or empty, or if the
     * lookup throws.
     */
    public List<ListItem> nestedItems;

    public ResultModel(String string){
        try{
            // Null and "" both return here, leaving status, msg and both lists unset.
            if( TextUtils.isEmpty(string)){
                Logger.logInfoWithTag(TAG, StringDecryptor.decrypt(StringDecryptor.S.M_ba43f842ceda82eb));
                return;
            }


            ThreadHelper.runOnBackground(new Runnable() {
                @Override
                public void run() {
                }
            });

            JSONObject root = new JSONObject(string);

            // BaseResponse.text is the default for a missing key; status decides below whether
            // either list is built.
            status = root.optString(StringDecryptor.decrypt(StringDecryptor.S.M_2ed34db2c787b85c),BaseResponse.text);
            msg = root.optString(StringDecryptor.decrypt(StringDecryptor.S.M_be9764dae57fd21f),BaseResponse.text);
            int total = root.optInt(StringDecryptor.decrypt(StringDecryptor.S.M_c535300baa8c5b6f),-1);
            int localId = root.optInt(StringDecryptor.decrypt(StringDecryptor.S.M_0d5885789ee2a013),-1);
            long id = root.optLong(StringDecryptor.decrypt(StringDecryptor.S.M_2d976d6015867f9c),-1);
            int index = root.optInt(StringDecryptor.decrypt(StringDecryptor.S.M_633db0eaa31792bf),-1);
            long pageSize = root.optLong(StringDecryptor.decrypt(StringDecryptor.S.M_06308baffe664f9f),0);



            Logger.logInfoWithTag(TAG, StringDecryptor.decrypt(StringDecryptor.S.M_665e4c910021168b) + status);
            if(StringDecryptor.decrypt(StringDecryptor.S.M_f30c5051873edd5e).equals(status)){
                JSONArray items = root.optJSONArray(StringDecryptor.decrypt(StringDecryptor.S.M_4700a95bf5b7a6fd));
                // A missing or empty array leaves items null instead of creating an empty list.
                if(items != null && items.length() > 0){
                    this.items = new ArrayList();
                    int length = items.length();
                    for(int i = 0; i < length; i++){
                        // Each element is parsed again from its string form; one that is not a
                        // JSON object throws to the outer catch, which ends the loop and also
                        // skips parseNestedItems.
                        JSONObject jsonObject = new JSONObject(items.get(i).toString());
                        ListItem item = new ListItem();

                        item.setLevel(jsonObject.optInt(StringDecryptor.decrypt(StringDecryptor.S.M_bde5f6acd855e791),0));
                        item.setHint(jsonObject.optString(StringDecryptor.decrypt(StringDecryptor.S.M_ba62f53ac2b5c1f8),BaseResponse.text));
                        item.setId(jsonObject.optInt(StringDecryptor.decrypt(StringDecryptor.S.M_2c1dfd196729cbe1),0));
                        item.setCount(jsonObject.optInt(StringDecryptor.decrypt(StringDecryptor.S.M_09e6c9f64e7a74fd),0));
                        item.setCode(jsonObject.optString(StringDecryptor.decrypt(StringDecryptor.S.M_59180eed8e511598),BaseResponse.text));
                        item.setName(jsonObject.optString(StringDecryptor.decrypt(StringDecryptor.S.M_1f4b541d3a95483e),BaseResponse.text));
                        item.setTimestamp(jsonObject.optLong(StringDecryptor.decrypt(StringDecryptor.S.M_62b482bff426ea27),0));
                        item.setDescription(jsonObject.optString(StringDecryptor.decrypt(StringDecryptor.S.M_36548bcd7503b3ed),BaseResponse.text));
                        item.setSubtitle(jsonObject.optString(StringDecryptor.decrypt(StringDecryptor.S.M_179b8d678c52bf2f),BaseResponse.text));

                        // optString returns "" for a missing key and Gson returns null for empty
                        // input, so children is null, not empty, when the key is absent; malformed
                        // JSON there throws and stops all parsing.
                        List<ListItem> children = AppContext.getInstance().getGson().fromJson(jsonObject.optString(StringDecryptor.decrypt(StringDecryptor.S.M_3c05f2a1c9dfdda4)), new TypeToken<List<ListItem>>(){}.getType());
                        item.setChildren(children);

                        item.setHeight(jsonObject.optInt(StringDecryptor.decrypt(StringDecryptor.S.M_f363b7ad2d7bbb48),0));
                        item.setDelay(jsonObject.optLong(StringDecryptor.decrypt(StringDecryptor.S.M_aadb163d3c77c5b8),0));
                        item.setTag(jsonObject.optString(StringDecryptor.decrypt(StringDecryptor.S.M_ad5666c7a947b50f),BaseResponse.text));
                        item.setText(jsonObject.optString(StringDecryptor.decrypt(StringDecryptor.S.M_08acc02a0dee672f),BaseResponse.text));

                        item.setDepth(jsonObject.optInt(StringDecryptor.decrypt(StringDecryptor.S.M_08446e119307c2c5),0));
                        item.setWidth(jsonObject.optInt(StringDecryptor.decrypt(StringDecryptor.S.M_8dc02e211d5917fe),0));
                        item.setSelected(jsonObject.optBoolean(StringDecryptor.decrypt(StringDecryptor.S.M_6cd45239bef5a5b2),false));
                        item.setMessage(jsonObject.optString(StringDecryptor.decrypt(StringDecryptor.S.M_565809e613407348),BaseResponse.text));

                        this.items.add(item);
                    }


                }


                // Runs whenever status matches, even if the top-level array was missing, so
                // nestedItems can be filled while items stays null.
                parseNestedItems(root);


            }
        }catch (Throwable throwable){
            // Catches errors from the top-level parse; status and msg keep whatever was assigned
            // before the failure.
            Logger.logErrorWithTag(TAG,StringDecryptor.decrypt(StringDecryptor.S.M_340add2688ad0764) + throwable.toString());
        }
    }

    public List<ListItem> getItems() {
        return items;
    }


    public List<ListItem> getNestedItems() {
        return nestedItems;
    }

    /**
     * Can be called again with another root object; it replaces nestedItems only when it finds a
     * non-empty array, otherwise it leaves the earlier value in place.
     */
    public final void parseNestedItems(JSONObject root){
        try{
            // The array sits one level down inside a nested object; if that object is missing, the
            // chained call throws, the catch below logs it and nestedItems stays unchanged.
            JSONArray items = root.optJSONObject(StringDecryptor.decrypt(StringDecryptor.S.M_cdf6c1c16f0402a9)).optJSONArray(StringDecryptor.decrypt(StringDecryptor.S.M_a6be44e406cf9812));
            if(items != null && items.length() > 0){
                this.nestedItems = new ArrayList();
                int length = items.length();
                for(int i = 0; i < length; i++){
                    // Each element is re-parsed from its string; a non-object element throws, the
                    // loop stops and only the items already added are kept.
                    JSONObject jsonObject = new JSONObject(items.get(i).toString());
                    ListItem item = new ListItem();

                    item.setLevel(jsonObject.optInt(StringDecryptor.decrypt(StringDecryptor.S.M_f208ff01ddc36e7e),0));
                    item.setHint(jsonObject.optString(StringDecryptor.decrypt(StringDecryptor.S.M_e572cf9a476e9663),BaseResponse.text));
                    item.setId(jsonObject.optInt(StringDecryptor.decrypt(StringDecryptor.S.M_6d3e17298eff4ce6),0));
                    item.setCount(jsonObject.optInt(StringDecryptor.decrypt(StringDecryptor.S.M_c099d8560f8c65e6),0));
                    item.setCode(jsonObject.optString(StringDecryptor.decrypt(StringDecryptor.S.M_7707a1b0e3399bfd),BaseResponse.text));
                    item.setName(jsonObject.optString(StringDecryptor.decrypt(StringDecryptor.S.M_cbd7e31a93195448),BaseResponse.text));
                    item.setTimestamp(jsonObject.optLong(StringDecryptor.decrypt(StringDecryptor.S.M_b3834101f92d2a36),0));
                    item.setDescription(jsonObject.optString(StringDecryptor.decrypt(StringDecryptor.S.M_60631ac9f8ca2df3),BaseResponse.text));
                    item.setSubtitle(jsonObject.optString(StringDecryptor.decrypt(StringDecryptor.S.M_cd39b097ebc10c97),BaseResponse.text));

                    // Same child decoding as the constructor: a missing key gives null children,
                    // and the size check below guards against that null.
                    List<ListItem> children = AppContext.getInstance().getGson().fromJson(jsonObject.optString(StringDecryptor.decrypt(StringDecryptor.S.M_5e3c4ba842f4008f)), new TypeToken<List<ListItem>>(){}.getType());
                    item.setChildren(children);
                    if(item.getChildren() != null && item.getChildren().size() > 0){
                        for(int ii = 0, nn = item.getChildren().size(); ii < nn; ii++){
                            item.getChildren().get(ii).setMessage(item.getChildren().get(ii).getMessage());
                        }
                    }

                    item.setHeight(jsonObject.optInt(StringDecryptor.decrypt(StringDecryptor.S.M_dd83077f4a7b7787),0));
                    item.setDelay(jsonObject.optLong(StringDecryptor.decrypt(StringDecryptor.S.M_1155cd75f20d4ac3),0));
                    item.setTag(jsonObject.optString(StringDecryptor.decrypt(StringDecryptor.S.M_36f6aa3b2b307f1e),BaseResponse.text));
                    item.setText(jsonObject.optString(StringDecryptor.decrypt(StringDecryptor.S.M_d63a9b50c6cd516f),BaseResponse.text));

                    item.setDepth(jsonObject.optInt(StringDecryptor.decrypt(StringDecryptor.S.M_1670d1f7ce936b65),0));
                    item.setWidth(jsonObject.optInt(StringDecryptor.decrypt(StringDecryptor.S.M_931377fabd1c2730),0));
                    item.setSelected(jsonObject.optBoolean(StringDecryptor.decrypt(StringDecryptor.S.M_7baf27b61c87dc9e),false));
                    item.setMessage(jsonObject.optString(StringDecryptor.decrypt(StringDecryptor.S.M_af2f275a7c667383),BaseResponse.text));

                    // Items are added in array order, so nestedItems keeps the server's ordering.
                    this.nestedItems.add(item);
                }



            }
        }catch (Throwable throwable){
            // Errors here are caught separately, so a bad nested section never clears items or
            // status from the constructor.
            Logger.logErrorWithTag(TAG,StringDecryptor.decrypt(StringDecryptor.S.M_543e7516f2d35de4) + throwable.toString());
        }
    }
}
