/*
 * Parses a detail response into an ItemGroup, made of a count plus an optional PageInfo, and a
 * list of MenuData chapters, each with string names and MenuEntry children. The constructor checks
 * the status before it reads the data object, then hands each chapter to parseChapter.
 * parseChapter is public and can also build a single chapter on its own. Failures anywhere are
 * caught and logged in the constructor, so partly filled results may remain.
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

import app.model.ItemGroup;
import app.model.MenuData;
import app.model.PageInfo;

// The reader's source (ItemGroup with its PageInfo) and its chapters (MenuData with their entries).
public class DetailResponse extends BaseResponse {
    public static final String detailTag = DetailResponse.class.getName();
    public ItemGroup detail;
    public List<MenuData> entries;

    /**
     * Construction never throws. detail and entries stay null when the input is empty, the status
     * fails or the data object is missing.
     */
    public DetailResponse(final String jsonString) {
        try {
            if (TextUtils.isEmpty(jsonString)) {
                Logger.logInfoWithTag(detailTag, StringDecryptor.decrypt(""));
                return;
            }
            // The raw JSON is logged on a background thread while parsing continues here.
            ThreadHelper.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    Logger.logInfoWithCaller(detailTag, StringDecryptor.decrypt("") + jsonString);
                }
            });
            JSONObject json = new JSONObject(jsonString);
            status = json.optString(StringDecryptor.decrypt(""), text);
            msg = json.optString(StringDecryptor.decrypt(""), text);
            Logger.logInfoWithTag(detailTag, StringDecryptor.decrypt("") + status);
            if (StringDecryptor.decrypt("").equals(status)) {
                JSONObject data = json.optJSONObject(StringDecryptor.decrypt(""));
                if (data != null) {
                    // detail is created before any nested read, so a later exception still leaves
                    // a partly filled ItemGroup.
                    detail = new ItemGroup();
                    detail.setCount(data.optInt(StringDecryptor.decrypt(""), 0));
                    JSONObject source = data.optJSONObject(StringDecryptor.decrypt(""));
                    // A missing or non-object source leaves the group's source unset rather than
                    // holding an empty PageInfo.
                    if (source != null) {
                        PageInfo page = new PageInfo();
                        page.setPageNumber(source.optInt(StringDecryptor.decrypt(""), 0));
                        page.setDescription(source.optString(StringDecryptor.decrypt(""), text));
                        page.setTitle(source.optString(StringDecryptor.decrypt(""), text));
                        page.setImageUrl(source.optString(StringDecryptor.decrypt(""), text));
                        detail.setSource(page);
                    }
                    // entries becomes an empty list before the chapter array is read. A successful
                    // response with data but no chapters gives an empty list, not null, because
                    // the loop condition also guards a null array.
                    entries = new ArrayList<>();
                    JSONArray chapters = data.optJSONArray(StringDecryptor.decrypt(""));
                    for (int i = 0; chapters != null && i < chapters.length(); i++) {
                        JSONObject chapter = chapters.optJSONObject(i);
                        // Chapter elements that are not objects are skipped, so entries may be
                        // shorter than the array.
                        if (chapter != null) {
                            entries.add(parseChapter(chapter));
                        }
                    }
                }
            }
        } catch (Throwable th) {
            Logger.logErrorWithTag(detailTag, StringDecryptor.decrypt("") + th.toString());
        }
    }

    /**
     * Never returns null. Each scalar falls back to zero, false or the inherited text. The names
     * and entries lists are always set, possibly empty. An exception here propagates to the
     * caller, which the constructor catches.
     */
    public final MenuData parseChapter(JSONObject chapter) {
        MenuData menu = new MenuData();
        menu.setPosition(chapter.optInt(StringDecryptor.decrypt(""), 0));
        menu.setOrder(chapter.optInt(StringDecryptor.decrypt(""), 0));
        menu.setCount(chapter.optInt(StringDecryptor.decrypt(""), 0));
        menu.setEnabled(chapter.optBoolean(StringDecryptor.decrypt(""), false));
        menu.setTag(chapter.optString(StringDecryptor.decrypt(""), text));
        menu.setLabel(chapter.optString(StringDecryptor.decrypt(""), text));
        menu.setSubtitle(chapter.optString(StringDecryptor.decrypt(""), text));
        menu.setUrl(chapter.optString(StringDecryptor.decrypt(""), text));
        List<String> names = new ArrayList<>();
        JSONArray nameArray = chapter.optJSONArray(StringDecryptor.decrypt(""));
        for (int i = 0; nameArray != null && i < nameArray.length(); i++) {
            // Names are read by index with optString, so a numeric element is stored as its string
            // form rather than skipped.
            names.add(nameArray.optString(i));
        }
        menu.setNames(names);
        List<MenuData.MenuEntry> menuEntries = new ArrayList<>();
        JSONArray entryArray = chapter.optJSONArray(StringDecryptor.decrypt(""));
        for (int i = 0; entryArray != null && i < entryArray.length(); i++) {
            JSONObject item = entryArray.optJSONObject(i);
            if (item != null) {
                MenuData.MenuEntry entry = new MenuData.MenuEntry();
                entry.setCaption(item.optString(StringDecryptor.decrypt(""), text));
                // Unlike the other string fields, rank falls back to null, so consumers of a
                // MenuEntry must handle a null rank.
                entry.setRank(item.optString(StringDecryptor.decrypt(""), null));
                entry.setRank2(item.optInt(StringDecryptor.decrypt(""), 0));
                // weight and timestamp fall back to zero when the key is missing or not numeric,
                // so zero cannot tell absent from real zero.
                entry.setWeight(item.optDouble(StringDecryptor.decrypt(""), 0.0d));
                entry.setTimestamp(item.optLong(StringDecryptor.decrypt(""), 0L));
                // visible falls back to false, so an entry without the flag is treated as hidden.
                entry.setVisible(item.optBoolean(StringDecryptor.decrypt(""), false));
                menuEntries.add(entry);
            }
        }
        menu.setEntries(menuEntries);
        return menu;
    }

    public ItemGroup getDetail() {
        return detail;
    }

    public List<MenuData> getEntries() {
        return entries;
    }
}
