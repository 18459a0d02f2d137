/*
 * Mutable record of one download: progress state, saved file path and callback URL.
 */
package download;

public class DownloadInfo {
    /*
    0-100代表下载进度
     */

     public int  state;
     public String path;
     public String url;


}
