package com.galnofen.aty.opuvu.bean;

// A packaged html page: its app id and page url
public class HtmlFileBean {
    public String appid;
    public String htmlUrl;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }
}
