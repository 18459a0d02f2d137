/*
 * Parses a JSON message string into a serializable bean holding a display type, message text, an
 * optional link, an optional title and a list of button actions. The constructor does all the
 * work. Each value is read with optString defaulting to NULL_STR. Nested title and button-content
 * objects become TitleBean instances, and each element of the button array becomes a
 * ButtonActionBean. Any Throwable during parsing is logged and swallowed, so a partly filled
 * object can come back. The nested classes are plain holders filled through their setters.
 */
package com.galnofen.aty.opuvu.resp;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.strings.StringDecryptor;

import app.util.Logger;
import app.util.ThreadHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class MsgRespBean implements Serializable {

    private static final long serialVersionUID = 152212079630861L;

    /**
     * Named showType values; the constructor stores whatever string the JSON holds without
     * checking it against these.
     */
    public static final String SHOW_TYPE_TOAST = StringDecryptor.decrypt("");
    public static final String SHOW_TYPE_DIALOG = StringDecryptor.decrypt("");
    public static final String SHOW_TYPE_REVIEW = StringDecryptor.decrypt("");
    public static final String SHOW_TYPE_LINK= StringDecryptor.decrypt("");
    public static final String SHOW_TYPE_NONE = StringDecryptor.decrypt("");

    private static final String TAG=MsgRespBean.class.getName();

    public String showType;
    public String message;
    public String link;

    public TitleBean titleBean;
    private List<ButtonActionBean> btnList;


    /**
     * Default for every optString call, so absent keys give this value instead of null; instance
     * initializers run before the constructor body, so it is already set when parsing starts.
     */
    public String NULL_STR="";

    public MsgRespBean(String jsonStr) {
        try{
            // TextUtils.isEmpty covers both null and empty input; returning here leaves every
            // parsed field, btnList included, null.
            if(TextUtils.isEmpty(jsonStr)){
                Logger.logInfoWithTag(TAG,StringDecryptor.decrypt(""));
                return;
            }

            // Posts an empty task
            ThreadHelper.runOnBackground(new Runnable() {
                @Override
                public void run() {
                }
            });

            JSONObject jsonObject = new JSONObject(jsonStr);
            showType = jsonObject.optString(StringDecryptor.decrypt(""), NULL_STR);
            // titleBean stays null when the JSON has no title object.
            JSONObject titleObj = jsonObject.optJSONObject(StringDecryptor.decrypt(""));
            if (titleObj != null) {
                titleBean = new TitleBean();
                titleBean.setFormat(titleObj.optString(StringDecryptor.decrypt(""), NULL_STR));
                titleBean.setContent(titleObj.optString(StringDecryptor.decrypt(""), NULL_STR));
            }
            message = jsonObject.optString(StringDecryptor.decrypt(""), NULL_STR);
            // link is read only for one particular showType or when its key is present; otherwise
            // it stays null rather than NULL_STR, so getLink can return null even after a
            // successful parse.
            if (StringDecryptor.decrypt("").equals(showType) || jsonObject.has(StringDecryptor.decrypt(""))) {
                link = jsonObject.optString(StringDecryptor.decrypt(""), NULL_STR);
            }

            JSONArray btnActionArray = jsonObject.optJSONArray(StringDecryptor.decrypt(""));
            // A missing or empty array leaves btnList null, not an empty list, so callers must
            // null-check getBtnList.
            if (btnActionArray != null && btnActionArray.length() > 0) {
                List<ButtonActionBean> btnActionList = new ArrayList<>();
                int len = btnActionArray.length();
                for (int i = 0; i < len; i++) {
                    ButtonActionBean buttonActionBean = new ButtonActionBean();
                    // Each element is re-parsed from its string form; an element that is not a
                    // JSON object throws and jumps to the catch.
                    JSONObject buttonActionJson = new JSONObject(btnActionArray.get(i).toString());
                    buttonActionBean.setAction(buttonActionJson.optString(StringDecryptor.decrypt(""), NULL_STR));
                    buttonActionBean.setLink(buttonActionJson.optString(StringDecryptor.decrypt(""), NULL_STR));
                    JSONObject contentObj = buttonActionJson.optJSONObject(StringDecryptor.decrypt(""));
                    if (contentObj != null) {
                        TitleBean contentBean = new TitleBean();
                        contentBean.setFormat(contentObj.optString(StringDecryptor.decrypt(""), NULL_STR));
                        contentBean.setContent(contentObj.optString(StringDecryptor.decrypt(""), NULL_STR));
                        // contentBg is the only field whose fallback is not NULL_STR.
                        contentBean.setContentBg(contentObj.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")));
                        buttonActionBean.setTitleBean(contentBean);
                    }
                    btnActionList.add(buttonActionBean);
                }
                // Assigned only after the whole loop, so one bad element (say the third of three)
                // leaves btnList null rather than holding the first two.
                btnList = btnActionList;
            }
        }catch (Throwable e){
            // Fields assigned before the failure keep their values; later ones stay null.
            Logger.logErrorWithTag(TAG,StringDecryptor.decrypt("")+e.toString());
        }
    }

    public List<ButtonActionBean> getBtnList() {
        return btnList;
    }

    public String getLink() {
        return link;
    }

    public String getMessage() {
        return message;
    }

    public String getShowType() {
        return showType;
    }

    public TitleBean getTitleBean() {
        return titleBean;
    }

    /**
     * Holds one button: its action string, an optional link and optional display content; the
     * ACTION constants name action values.
     */
    public static class ButtonActionBean implements Serializable{

        public static final String ACTION_LINK = StringDecryptor.decrypt("");
        public static final String ACTION_CANCEL = StringDecryptor.decrypt("");

        private String action;
        private String link;
        private TitleBean titleBean;

        public ButtonActionBean() {
        }

        public String getAction() {
            return action;
        }

        public String getLink() {
            return link;
        }

        public TitleBean getTitleBean() {
            return titleBean;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setTitleBean(TitleBean titleBean) {
            this.titleBean = titleBean;
        }
    }

    /**
     * Format and content of a title or button label; contentBg is only ever set for button
     * content, never for the top-level title.
     */
    public static class TitleBean implements Serializable {

        public static final String FORMAT_TEXT = StringDecryptor.decrypt("");

        public static final String FORMAT_IMG = StringDecryptor.decrypt("");

        public static final String CONTENT_BG_CANCEL = StringDecryptor.decrypt("");

        public static final String CONTENT_BG_CONFIRM = StringDecryptor.decrypt("");

        private String format;
        private String content;
        private String contentBg;

        public TitleBean() {
        }

        public String getContent() {
            return content;
        }

        public String getContentBg() {
            return contentBg;
        }

        public String getFormat() {
            return format;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContentBg(String contentBg) {
            this.contentBg = contentBg;
        }

        public void setFormat(String format) {
            this.format = format;
        }
    }
}
