/*
 * Builds a SiteData from one JSON object whose fields hold nested JSON as strings. The description
 * string becomes an entry with an optional file block, plus a title that is itself a JSON array of
 * key/value items. The category string becomes two string lists. A parse error stops the work part
 * way, prints the stack trace and leaves page partly filled.
 */
package app.config;

import com.galnofen.aty.opuvu.bean.HtmlFileBean;

import java.util.ArrayList;
import java.util.List;

import app.strings.StringDecryptor;

import app.model.SiteData;

import org.json.JSONArray;
import org.json.JSONObject;

public class HtmlPageConfig extends BaseResponse {
    public SiteData page;

    public HtmlPageConfig(JSONObject json) {
        parsePage(json);
    }

    public SiteData getPage() {
        return page;
    }

    public final void parsePage(JSONObject jsonObject) {
        try {
            SiteData pageData = new SiteData();
            // Assigned before the null check, so a null argument still yields an empty SiteData
            // rather than null.
            page = pageData;
            if (jsonObject != null) {
                pageData.setHeading(jsonObject.optString(StringDecryptor.decrypt(""), text));
                page.setDescription(jsonObject.optString(StringDecryptor.decrypt(""), text));
                page.setSiteName(jsonObject.optString(StringDecryptor.decrypt(""), text));
                page.setCategory(jsonObject.optString(StringDecryptor.decrypt(""), text));
                SiteData.PageEntry entry = new SiteData.PageEntry();
                // The description must be a JSON object in string form; if it is not, the outer
                // catch fires with only heading, description, site name and category set.
                JSONObject descJson = new JSONObject(page.getDescription());
                entry.setFooter(descJson.optString(StringDecryptor.decrypt(""), text));
                entry.setSubtitle(descJson.optString(StringDecryptor.decrypt(""), text));
                entry.setCaption(descJson.optString(StringDecryptor.decrypt(""), text));
                entry.setTitle(descJson.optString(StringDecryptor.decrypt(""), text));
                // Boolean.valueOf gives true only for "true" in any letter case; any other text
                // gives false.
                entry.setVisible(Boolean.valueOf(descJson.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))));
                // A separate try block, so a missing or malformed file object leaves the entry
                // without a file while parsing goes on.
                try {
                    HtmlFileBean file = new HtmlFileBean();
                    JSONObject fileJson = new JSONObject(descJson.optString(StringDecryptor.decrypt(""), text));
                    file.setHtmlUrl(fileJson.optString(StringDecryptor.decrypt(""), text));
                    file.setAppid(fileJson.optString(StringDecryptor.decrypt(""), text));
                    file.setZipmd5(fileJson.optString(StringDecryptor.decrypt(""), text));
                    entry.setFile(file);
                } catch (Throwable th) {
                }
                // The title must be JSON array text; for example, a two-object array gives two
                // KeyValue items. An empty array leaves items unset, and non-array text aborts the
                // rest of the parse.
                JSONArray items = new JSONArray(entry.getTitle());
                int size = 0;
                if (items.length() > 0) {
                    JSONObject itemJson;
                    List<SiteData.KeyValue> itemList = new ArrayList<>();
                    size = items.length();
                    for (int i = 0; i < size; i++) {
                        // Each element is turned into a string and parsed again, so it must be a
                        // JSON object or a string holding one.
                        itemJson = new JSONObject(items.get(i).toString());
                        SiteData.KeyValue kv = new SiteData.KeyValue();
                        kv.setKey(itemJson.optString(StringDecryptor.decrypt(""), text));
                        kv.setNote(itemJson.optString(StringDecryptor.decrypt(""), text));
                        kv.setValue(itemJson.optString(StringDecryptor.decrypt(""), text));
                        itemList.add(kv);
                    }
                    entry.setItems(itemList);
                }
                SiteData.TagLists tags = new SiteData.TagLists();
                JSONObject tagJson = new JSONObject(page.getCategory());
                JSONArray keywords = tagJson.optJSONArray(StringDecryptor.decrypt(""));
                // optJSONArray returns null for a missing or non-array key, so keywords and links
                // are set only when present and non-empty.
                if (keywords != null && keywords.length() > 0) {
                    List<String> keywordList = new ArrayList<>();
                    size = keywords.length();
                    for (int i = 0; i < size; i++) {
                        keywordList.add(keywords.get(i).toString());
                    }
                    tags.setKeywords(keywordList);
                }
                JSONArray linkArray = tagJson.optJSONArray(StringDecryptor.decrypt(""));
                if (linkArray != null && linkArray.length() > 0) {
                    List<String> linkList = new ArrayList<>();
                    size = linkArray.length();
                    for (int i = 0; i < size; i++) {
                        linkList.add(linkArray.get(i).toString());
                    }
                    tags.setLinks(linkList);
                }
                page.setFooter(jsonObject.optString(StringDecryptor.decrypt(""), text));
                page.setPage(entry);
                page.setTags(tags);
                // Besides being set as the page entry, the entry is filed under the heading in the
                // entries collection.
                page.getEntries().put(page.getHeading(), entry);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
