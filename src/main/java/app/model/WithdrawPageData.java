/*
 * Aggregates the data a withdraw page and its configuration use: user configs, rules, task
 * records, profile entries, labeled texts, HTML files, shortcuts and user info. Most accessors
 * read or write one field directly. A second group of getters exposes the same fields under other
 * names. getHosts, getShareConfig, getHost and its three aliases, getPrefix and getUserConfig
 * return a default in place of null. getUserInfo also stores the UserInfo it creates, so later
 * calls return that same object.
 */
package app.model;

import com.galnofen.aty.opuvu.bean.HtmlFileBean;
import com.galnofen.aty.opuvu.bean.WithdrawUserConfig;
import app.config.UserInfoBean;

import java.util.List;

public class WithdrawPageData {
    public WithdrawUserConfig user;
    public String title;
    /**
     * Also returned by getOrder, which does not guard against null.
     */
    public Order detail;
    /**
     * Also returned by getEndpoints.
     */
    public Request settings;
    public SiteData summary;
    public List<WithdrawUserConfig> users;
    /**
     * Also returned by getPopupIds.
     */
    public List<ConfigResponse> rules;
    public List<TaskRecord> records;
    public List<TaskRecord> history;
    public List<Profile> entries;
    public String label;
    public JsonHolder parent;
    public Cart options;
    public List<Record> items;
    /**
     * Also returned by getItemLists.
     */
    public List<ItemList> groups;
    public Shortcuts shortcuts;
    /**
     * getUserInfo creates this when it is null.
     */
    public UserInfo userInfo;
    /**
     * Backs getShareConfig, which returns a freshly built default UserInfoBean while this is null.
     */
    public UserInfoBean extra;
    public boolean enabled;
    /**
     * primary, secondary and tertiary back getHosts, getRule and getActiveEndpoint in that order.
     * Only getHosts substitutes a default for null.
     */
    public LabeledText primary;
    public List<HtmlFileBean> files;
    public LabeledText secondary;
    public LabeledText tertiary;

    public List<ConfigResponse> getRules() {
        return this.rules;
    }

    public Request getSettings() {
        return this.settings;
    }

    public List<TaskRecord> getRecords() {
        return this.records;
    }

    public List<TaskRecord> getHistory() {
        return this.history;
    }

    public SiteData getSummary() {
        return this.summary;
    }

    public LabeledText getSecondary() {
        return this.secondary;
    }

    public String getLabel() {
        return this.label;
    }

    public LabeledText getPrimary() {
        return this.primary;
    }

    public LabeledText getTertiary() {
        return this.tertiary;
    }

    public List<Record> getItems() {
        return this.items;
    }

    public List<HtmlFileBean> getFiles() {
        return this.files;
    }

    public void setSettings(Request request) {
        this.settings = request;
    }

    public List<Profile> getEntries() {
        return this.entries;
    }

    public List<ItemList> getGroups() {
        return this.groups;
    }

    public JsonHolder getParent() {
        return this.parent;
    }

    public UserInfoBean getExtra() {
        return this.extra;
    }

    public UserInfo getUserInfo() {
        // Creates and stores an empty UserInfo on first read. Fields set on the returned object
        // persist, and callers never receive null here.
        if (this.userInfo == null) {
            this.userInfo = new UserInfo();
        }
        return this.userInfo;
    }

    public String getTitle() {
        return this.title;
    }

    public Shortcuts getShortcuts() {
        return this.shortcuts;
    }

    public List<WithdrawUserConfig> getUsers() {
        return this.users;
    }

    public WithdrawUserConfig getUser() {
        return this.user;
    }

    public Order getDetail() {
        return this.detail;
    }

    public Cart getOptions() {
        return this.options;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setHistory(List<TaskRecord> history) {
        this.history = history;
    }

    /**
     * setPinned, setHidden and setVisible each take a flag but store nothing, so isEnabled
     * reflects only setEnabled.
     */
    public void setPinned(boolean pinned) {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setRecords(List<TaskRecord> records) {
        this.records = records;
    }

    public void setSecondary(LabeledText labeledText) {
        this.secondary = labeledText;
    }

    public void setRules(List<ConfigResponse> rules) {
        this.rules = rules;
    }

    public void setSummary(SiteData siteData) {
        this.summary = siteData;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTertiary(LabeledText labeledText) {
        this.tertiary = labeledText;
    }

    public void setPrimary(LabeledText labeledText) {
        this.primary = labeledText;
    }

    public void setHidden(boolean hidden) {
    }

    public void setItems(List<Record> items) {
        this.items = items;
    }

    public void setGroups(List<ItemList> groups) {
        this.groups = groups;
    }

    public void setVisible(boolean visible) {
    }

    public void setFiles(List<HtmlFileBean> files) {
        this.files = files;
    }

    public void setParent(JsonHolder jsonHolder) {
        this.parent = jsonHolder;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setExtra(UserInfoBean userInfoBean) {
        this.extra = userInfoBean;
    }

    public void setEntries(List<Profile> entries) {
        this.entries = entries;
    }

    public void setShortcuts(Shortcuts shortcuts) {
        this.shortcuts = shortcuts;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUsers(List<WithdrawUserConfig> users) {
        this.users = users;
    }

    public void setDetail(Order order) {
        this.detail = order;
    }

    public void setUser(WithdrawUserConfig withdrawUserConfig) {
        this.user = withdrawUserConfig;
    }

    public void setOptions(Cart cart) {
        this.options = cart;
    }

    // What the screens and the network client read from the loaded config.
    public LabeledText getHosts() {
        // The fallback LabeledText is built anew on every call and never stored, so edits to it
        // are lost unless setPrimary is called.
        return this.primary == null ? new LabeledText() : this.primary;
    }

    public LabeledText getRule() {
        return this.secondary;
    }

    public LabeledText getActiveEndpoint() {
        return this.tertiary;
    }

    public UserInfoBean getShareConfig() {
        // The default bean is not kept in extra, so each call while extra is null returns a
        // different object.
        return this.extra == null ? new UserInfoBean("", false) : this.extra;
    }

    public Request getEndpoints() {
        return this.settings;
    }

    public String getHost() {
        // A null title becomes an empty string. For example, after setTitle(null) this returns an
        // empty string rather than null.
        return this.title == null ? "" : this.title;
    }

    /**
     * getBaseUrl, getImageHost and getImageBaseUrl all delegate to getHost, so each returns the
     * same title-based value.
     */
    public String getBaseUrl() {
        return getHost();
    }

    public String getImageHost() {
        return getHost();
    }

    public String getImageBaseUrl() {
        return getHost();
    }

    public String getPrefix() {
        // Applies the same null-to-empty rule as getHost, but to label.
        return this.label == null ? "" : this.label;
    }

    public WithdrawUserConfig getUserConfig() {
        // Returns a new WithdrawUserConfig when user is null without storing it, so setUser is
        // needed for changes to persist.
        return this.user == null ? new WithdrawUserConfig() : this.user;
    }

    public Order getOrder() {
        return this.detail;
    }

    public List<ConfigResponse> getPopupIds() {
        // Returns the same list as getRules.
        return this.rules;
    }

    public List<ItemList> getItemLists() {
        // Returns the same list as getGroups.
        return this.groups;
    }
}
