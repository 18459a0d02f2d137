/*
 * Holds the data for a site page: a main PageEntry, a map of further PageEntry objects by string
 * key, keyword and link lists in TagLists, and heading, category and description texts. Each
 * PageEntry pairs an HtmlFileBean with a title, a visibility flag and a list of KeyValue pairs.
 * Callers fill the parts through setters or, for the map, by adding to the map that getEntries
 * returns.
 */
package app.model;

import com.galnofen.aty.opuvu.bean.HtmlFileBean;

public class SiteData {

    public PageEntry page;
    /**
     * Created empty with the object, so getEntries returns a live map that callers add to, not
     * null; entries are found by whatever key the caller chose.
     */
    public java.util.HashMap<String, PageEntry> entriesByKey = new java.util.HashMap<String, PageEntry>();
    public SiteData.TagLists tags;
    public String heading;
    public String category;
public static class PageEntry {
        public HtmlFileBean file;
        public String title;
        public java.util.List<SiteData.KeyValue> items;
        /**
         * Defaults to false, so isVisible returns false until setVisible(true) is called.
         */
        public boolean visible;

        public boolean isVisible() {
            return visible;
        }

        public java.util.List<SiteData.KeyValue> getItems() {
            return items;
        }

        public String getTitle() {
            return title;
        }

        public HtmlFileBean getFile() {
            return file;
        }

        
        public void setCaption(String v) {
        }

        public void setItems(java.util.List<SiteData.KeyValue> v) {
            this.items = v;
        }

        public void setTitle(String v) {
            this.title = v;
        }

        public void setFile(HtmlFileBean v) {
            this.file = v;
        }

        public void setVisible(boolean v) {
            this.visible = v;
        }
        
        public void setFooter(String v) {
        }
        
        public void setSubtitle(String v) {
        }
}
public SiteData.TagLists getTags() {
        return tags;
    }

    public PageEntry getPage() {
        return page;
    }

    public String description;
    
    
    public static class TagLists {
        public java.util.List<String> keywords;
        public java.util.List<String> links;

        public void setLinks(java.util.List<String> v) {
            this.links = v;
        }

        public java.util.List<String> getLinks() {
            return links;
        }

        public java.util.List<String> getKeywords() {
            return keywords;
        }

        /**
         * Treats a null list and an empty list alike. Example: keywords null gives true, an empty
         * list gives true, a list with one string gives false. The field is read once into a local
         * before both checks.
         */
        public boolean isKeywordsEmpty() {
            java.util.List<String> k = keywords;
            return k == null || k.size() <= 0;
        }

        public void setKeywords(java.util.List<String> v) {
            this.keywords = v;
        }
    }

    public java.util.HashMap<String, PageEntry> getEntries() {
        return entriesByKey;
    }

    public String getHeading() {
        return heading;
    }

    public void setPage(PageEntry page) {
        this.page = page;
    }

    public void setHeading(String v) {
        this.heading = v;
    }
    
    /**
     * A single key and value string pair, as held in a PageEntry's items list.
     */
    public static class KeyValue {
        public String key;
        public String value;

        public void setValue(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getKey() {
            return key;
        }
        
        
        public void setNote(String v) {
        }

        public void setKey(String v) {
            this.key = v;
        }
    }

    public void setSiteName(String v) {
    }

    public void setTags(SiteData.TagLists v) {
        this.tags = v;
    }

    public void setFooter(String v) {
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
