/*
 * Plain holder for an HTML page address, an app id, the URL and MD5 of a zip, and an app version
 * string, with getters and setters. zipmd5 has a setter but no getter, so it can only be read
 * through its public field.
 */
package com.galnofen.aty.opuvu.bean;

public class HtmlFileBean {
    public String htmlUrl;
    public String appid;
    public String zipmd5;
    public String zipurl;
    public String appverson;

    public String getHtmlUrl() { return htmlUrl; }
    public void setHtmlUrl(String htmlUrl) { this.htmlUrl = htmlUrl; }
    public String getAppid() { return appid; }
    public void setAppid(String appid) { this.appid = appid; }
    public void setZipmd5(String zipmd5) { this.zipmd5 = zipmd5; }
    public String getZipurl() { return zipurl; }
    public void setZipurl(String zipurl) { this.zipurl = zipurl; }
    public String getAppverson() { return appverson; }
    public void setAppverson(String appverson) { this.appverson = appverson; }
}
