/*
 * Turns a JSON array text into a list of Item objects, each filled from string properties of one
 * array element, with an empty string for any missing property. Each successful start of parseJson
 * replaces the items list, and getItems hands back that same list, so callers see what the last
 * call produced. Item is a plain holder of id, link, image url and name.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

import app.strings.StringDecryptor;
import app.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemList {
    public List<Item> items;
    public List<ItemList.Item> getItems() {
        return items;
    }
    /**
     * If the text is not a JSON array, the error is logged and items keeps its earlier value,
     * which is null before the first call. A failure partway through leaves items holding the
     * elements read so far.
     */
    public void parseJson(String j) {
        try {
            JSONArray ja = new JSONArray(j);
        items = new ArrayList<ItemList.Item>();
        if (ja.length() > 0) {
            int c = ja.length();
            for (int i = 0; i < c; i++) {
                Item o  = new Item();
                // Each element is re-parsed from its string form, so an element that is not a JSON
                // object throws and ends the loop.
                JSONObject obj = new JSONObject(ja.get(i).toString());
                o.setLink(obj.optString(StringDecryptor.decrypt(""), ""));
                o.setTimestamp(obj.optString(StringDecryptor.decrypt(""), ""));
                o.setName(obj.optString(StringDecryptor.decrypt(""), ""));
                o.setImageUrl(obj.optString(StringDecryptor.decrypt(""), ""));
                o.setId(obj.optString(StringDecryptor.decrypt(""), ""));
                items.add(o);
            }
        }
        
        } catch (Throwable t) {
            Logger.logError(StringDecryptor.decrypt("") + t.toString());
        }
    }
    
    public static class Item {
        public String id;
        public String link;
        public String imageUrl;
        public String name;

        public String getId() {
            return id;
        }

        public String getLink() {
            return link;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        
        public void setName(String v) {
            this.name = v;
        }
        
        public void setLink(String v) {
            this.link = v;
        }
        public void setTimestamp(String v) {
        }
        public void setImageUrl(String v) {
            this.imageUrl = v;
        }

        public void setId(String v) {
            this.id = v;
        }
    }
    
    public void ensureCapacity(int v) {
    }
    
    public void setRefreshInterval(long v) {
    }
    
    public void setRawSource(String v) {
    }
}
