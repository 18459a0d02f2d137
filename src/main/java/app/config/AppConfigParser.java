package app.config;

import android.text.TextUtils;

import com.galnofen.aty.opuvu.bean.HtmlFileBean;
import com.galnofen.aty.opuvu.bean.WithdrawUserConfig;

import java.util.ArrayList;
import java.util.List;

import app.strings.StringDecryptor;

import app.model.Balance;
import app.model.Cart;
import app.model.LabeledText;
import app.model.Order;
import app.model.PairInfo;
import app.model.Profile;
import app.model.Request;
import app.model.SiteData;
import app.model.UserInfo;
import app.model.WithdrawPageData;

import app.util.Logger;
import app.util.ThreadHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppConfigParser extends BaseResponse {
    public static final String TAG_LOG = "";
    public WithdrawPageData config;
    public Order detailConfig;

    public AppConfigParser(String data) {
        try {
            if (TextUtils.isEmpty(data)) {
                Logger.logInfoWithTag(TAG_LOG, StringDecryptor.decrypt(""));
                return;
            }
            ThreadHelper.runOnBackground(new Runnable() {
                public void run() {
                }
            });
            JSONObject result = new JSONObject(data);
            this.status = result.optString(StringDecryptor.decrypt(""), this.text);
            this.msg = result.optString(StringDecryptor.decrypt(""), this.text);
            Logger.logInfoWithTag(TAG_LOG, StringDecryptor.decrypt("") + this.status);
            if (StringDecryptor.decrypt("").equals(this.status)) {
                this.config = new WithdrawPageData();
                String title = result.optString(StringDecryptor.decrypt(""), this.text);
                this.config.setTitle(title);
                JSONObject dataObj = result.optJSONObject(StringDecryptor.decrypt(""));
                if (dataObj != null) {
                    String city = dataObj.optString(StringDecryptor.decrypt(""), this.text);
                    JSONObject detailObj = dataObj.optJSONObject(StringDecryptor.decrypt(""));
                    if (detailObj != null) {
                        this.detailConfig = new Order();
                        this.detailConfig.setSignature(detailObj.optString(StringDecryptor.decrypt(""), this.text));
                        this.detailConfig.setPhone(detailObj.optString(StringDecryptor.decrypt(""), this.text));
                        this.detailConfig.setShippingFee(detailObj.optDouble(StringDecryptor.decrypt(""), 0.0d));
                        this.detailConfig.setTotal(detailObj.optDouble(StringDecryptor.decrypt(""), 0.0d));
                        this.detailConfig.setTax(detailObj.optDouble(StringDecryptor.decrypt(""), 0.0d));
                        this.detailConfig.setDiscount(detailObj.optDouble(StringDecryptor.decrypt(""), 0.0d));
                        this.detailConfig.setCoupon(detailObj.optString(StringDecryptor.decrypt(""), this.text));
                        this.detailConfig.setAddress(detailObj.optString(StringDecryptor.decrypt(""), this.text));
                        this.detailConfig.setOrderId(detailObj.optLong(StringDecryptor.decrypt(""), 0));
                        this.detailConfig.setPaid(detailObj.optBoolean(StringDecryptor.decrypt(""), false));
                        this.detailConfig.setShipped(detailObj.optBoolean(StringDecryptor.decrypt(""), false));
                        this.detailConfig.setNotes(detailObj.optString(StringDecryptor.decrypt(""), this.text));
                        this.detailConfig.setEmail(detailObj.optString(StringDecryptor.decrypt(""), this.text));
                        this.detailConfig.setLabel(detailObj.optString(StringDecryptor.decrypt(""), this.text));
                        this.detailConfig.setCity(detailObj.optString(StringDecryptor.decrypt(""), this.label));
                        this.detailConfig.setUrgent(detailObj.optBoolean(StringDecryptor.decrypt(""), false));
                        this.detailConfig.setCancelled(detailObj.optBoolean(StringDecryptor.decrypt(""), false));
                        this.detailConfig.setCountry(detailObj.optString(StringDecryptor.decrypt(""), this.text));
                        this.detailConfig.setGift(detailObj.optBoolean(StringDecryptor.decrypt(""), true));
                        this.detailConfig.setRefunded(detailObj.optBoolean(StringDecryptor.decrypt(""), true));
                        this.detailConfig.setStatus(detailObj.optString(StringDecryptor.decrypt(""), this.label));
                        this.detailConfig.setRegion(detailObj.optString(StringDecryptor.decrypt(""), this.label));
                        this.config.setDetail(this.detailConfig);
                    }
                    JSONObject request = dataObj.optJSONObject(StringDecryptor.decrypt(""));
                    Request settings = new Request();
                    settings.setUrl(StringDecryptor.decrypt(""));
                    if (request != null) {
                        settings.setMethod(request.optString(StringDecryptor.decrypt(""), this.text));
                        settings.setUrl(request.optString(StringDecryptor.decrypt(""), this.text));
                        settings.setCancelable(request.optBoolean(StringDecryptor.decrypt(""), true));
                        settings.setRetryable(request.optBoolean(StringDecryptor.decrypt(""), true));
                        settings.setTag(request.optString(StringDecryptor.decrypt(""), this.text));
                    }
                    this.config.setSettings(settings);
                    JSONObject user = dataObj.optJSONObject(StringDecryptor.decrypt(""));
                    WithdrawUserConfig userBean = new WithdrawUserConfig();
                    if (user != null) {
                        userBean = WithdrawConfigParser.parseWithdrawUserConfig(user, userBean);
                    }
                    this.config.setUser(userBean);
                    JSONArray userList = dataObj.optJSONArray(StringDecryptor.decrypt(""));
                    List<WithdrawUserConfig> userBeans = new ArrayList<>();
                    if (userList != null && userList.length() > 0) {
                        int userListLength = userList.length();
                        for (int i = 0; i < userListLength; i++) {
                            WithdrawUserConfig user2 = new WithdrawUserConfig();
                            userBeans.add(WithdrawConfigParser.parseWithdrawUserConfig(new JSONObject(userList.get(i).toString()), user2));
                        }
                    }
                    this.config.setUsers(userBeans);
                    JSONObject p = dataObj.optJSONObject(StringDecryptor.decrypt(""));
                    if (p != null) {
                        HtmlPageConfig pageConfig = new HtmlPageConfig(p);
                        SiteData page = pageConfig.getPage();
                        if (page != null) {
                            this.config.setSummary(page);
                        }
                    }
                    JSONArray rule = dataObj.optJSONArray(StringDecryptor.decrypt(""));
                    if (rule != null) {
                        ItemListResponse ruleList = new ItemListResponse(rule);
                        this.config.setRules(ruleList.getItems());
                    }
                    JSONArray record = dataObj.optJSONArray(StringDecryptor.decrypt(""));
                    if (record != null && record.length() > 0) {
                        GameGroup recordList = new GameGroup(record);
                        this.config.setRecords(recordList.getItems());
                    }
                    JSONArray recent = dataObj.optJSONArray(StringDecryptor.decrypt(""));
                    if (recent != null && recent.length() > 0) {
                        GameGroup recentList = new GameGroup(recent);
                        this.config.setHistory(recentList.getItems());
                    }
                    JSONArray member = dataObj.optJSONArray(StringDecryptor.decrypt(""));
                    if (member != null && member.length() > 0) {
                        List<Profile> members = new ArrayList<>();
                        for (int i2 = 0; i2 < member.length(); i2++) {
                            JSONObject ms = new JSONObject(member.get(i2).toString());
                            Profile memberBean = new Profile();
                            memberBean.setLastName(ms.optString(StringDecryptor.decrypt(""), this.text));
                            memberBean.setNickname(ms.optString(StringDecryptor.decrypt(""), this.text));
                            memberBean.setAge(ms.optInt(StringDecryptor.decrypt(""), 0));
                            memberBean.setAvatar(ms.optString(StringDecryptor.decrypt(""), ""));
                            memberBean.setFirstName(ms.optString(StringDecryptor.decrypt(""), this.text));
                            memberBean.setBio(ms.optString(StringDecryptor.decrypt(""), this.text));
                            memberBean.setVerified(ms.optBoolean(StringDecryptor.decrypt(""), false));
                            memberBean.setWebsite(ms.optString(StringDecryptor.decrypt(""), this.text));
                            memberBean.setEmail(ms.optString(StringDecryptor.decrypt(""), this.label));
                            memberBean.setPhone(ms.optString(StringDecryptor.decrypt(""), this.text));
                            JSONArray photos = ms.optJSONArray(StringDecryptor.decrypt(""));
                            if (photos != null && photos.length() > 0) {
                                List<PairInfo> photoBeans = new ArrayList<>();
                                int photosLength = photos.length();
                                for (int j = 0; j < photosLength; j++) {
                                    PairInfo p2 = new PairInfo();
                                    JSONObject photo = new JSONObject(photos.get(j).toString());
                                    p2.setPosition(photo.optInt(StringDecryptor.decrypt(""), 0));
                                    p2.setFirst(photo.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")));
                                    p2.setSecond(photo.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")));
                                    photoBeans.add(p2);
                                }
                                memberBean.setPhotos(photoBeans);
                            }
                            members.add(memberBean);
                        }
                        this.config.setEntries(members);
                    }
                    JSONArray items = dataObj.optJSONArray(StringDecryptor.decrypt(""));
                    if (items != null && items.length() > 0) {
                        PackageInfoList itemList = new PackageInfoList(items, city);
                        this.config.setItems(itemList.getItems());
                    }
                    JSONArray option = dataObj.optJSONArray(StringDecryptor.decrypt(""));
                    if (option != null) {
                        if (option.length() > 0) {
                            Cart cart = new Cart();
                            JSONObject option1 = new JSONObject(option.get(0).toString());
                            cart.setItemCount(option1.optInt(StringDecryptor.decrypt(""), 0));
                            cart.setNote(option1.optString(StringDecryptor.decrypt(""), this.text));
                            cart.setCoupon(option1.optString(StringDecryptor.decrypt(""), this.text));
                            cart.setCurrency(option1.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")));
                            cart.setCartId(option1.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")));
                            JSONArray overview = option1.optJSONArray(StringDecryptor.decrypt(""));
                            if (overview != null && overview.length() > 0) {
                                List<Balance> overLs = new ArrayList<>();
                                int overviewLength = overview.length();
                                for (int i3 = 0; i3 < overviewLength; i3++) {
                                    JSONObject over = new JSONObject(overview.get(i3).toString());
                                    Balance balance = new Balance();
                                    balance.setRounding(over.optInt(StringDecryptor.decrypt(""), 0));
                                    balance.setBalance(over.optDouble(StringDecryptor.decrypt(""), 0.0d));
                                    balance.setPrecision(over.optInt(StringDecryptor.decrypt(""), 0));
                                    overLs.add(balance);
                                }
                                cart.setEntries(overLs);
                            }
                            this.config.setOptions(cart);
                        }
                    }
                    JSONObject userInfoObj = dataObj.optJSONObject(StringDecryptor.decrypt(""));
                    if (userInfoObj != null) {
                        UserInfo userInfo = new UserInfo();
                        userInfo.setAvatar(userInfoObj.optString(StringDecryptor.decrypt(""), this.text));
                        userInfo.setPhone(userInfoObj.optString(StringDecryptor.decrypt(""), this.text));
                        userInfo.setAccount(userInfoObj.optString(StringDecryptor.decrypt(""), this.text));
                        userInfo.setNickname(userInfoObj.optString(StringDecryptor.decrypt(""), this.text));
                        userInfo.setVerified(userInfoObj.optBoolean(StringDecryptor.decrypt(""), false));
                        userInfo.setVip(userInfoObj.optBoolean(StringDecryptor.decrypt(""), false));
                        this.config.setUserInfo(userInfo);
                    }
                    JSONArray banner = dataObj.optJSONArray(StringDecryptor.decrypt(""));
                    if (banner != null && banner.length() > 0) {
                        AdItemListBean adList = new AdItemListBean(banner);
                        this.config.setGroups(adList.getItems());
                    }
                    JSONObject paths = dataObj.optJSONObject(StringDecryptor.decrypt(""));
                    if (paths != null) {
                        JSONObject posterConfig = paths.optJSONObject(StringDecryptor.decrypt(""));
                        if (posterConfig != null) {
                            LabeledText posterConfigBean = new LabeledText();
                            posterConfigBean.setTitle(posterConfig.optString(StringDecryptor.decrypt(""), this.text));
                            posterConfigBean.setText(posterConfig.optString(StringDecryptor.decrypt(""), this.text));
                            this.config.setPrimary(posterConfigBean);
                        }
                        JSONObject onlyCon = paths.optJSONObject(StringDecryptor.decrypt(""));
                        if (onlyCon != null) {
                            LabeledText onlyConfigBean = new LabeledText();
                            onlyConfigBean.setTitle(onlyCon.optString(StringDecryptor.decrypt(""), this.text));
                            onlyConfigBean.setText(onlyCon.optString(StringDecryptor.decrypt(""), this.text));
                            this.config.setSecondary(onlyConfigBean);
                        }
                        JSONObject structure = paths.optJSONObject(StringDecryptor.decrypt(""));
                        if (structure != null) {
                            LabeledText structureConfigBean = new LabeledText();
                            structureConfigBean.setTitle(structure.optString(StringDecryptor.decrypt(""), this.text));
                            structureConfigBean.setText(structure.optString(StringDecryptor.decrypt(""), this.text));
                            this.config.setTertiary(structureConfigBean);
                        }
                    }
                    JSONArray explode = dataObj.optJSONArray(StringDecryptor.decrypt(""));
                    if (explode != null && explode.length() > 0) {
                        List<HtmlFileBean> explodeLs = new ArrayList<>();
                        int explodeLength = explode.length();
                        for (int i4 = 0; i4 < explodeLength; i4++) {
                            JSONObject ex = new JSONObject(explode.get(i4).toString());
                            HtmlFileBean exBean = new HtmlFileBean();
                            exBean.setHtmlUrl(ex.optString(StringDecryptor.decrypt(""), this.text));
                            exBean.setAppid(ex.optString(StringDecryptor.decrypt(""), this.text));
                            exBean.setZipmd5(ex.optString(StringDecryptor.decrypt(""), this.text));
                            exBean.setZipurl(ex.optString(StringDecryptor.decrypt(""), this.text));
                            exBean.setAppverson(ex.optString(StringDecryptor.decrypt(""), this.text));
                            explodeLs.add(exBean);
                        }
                        this.config.setFiles(explodeLs);
                    }
                    this.config.setLabel(city);
                    this.config.setVisible(dataObj.optBoolean(StringDecryptor.decrypt(""), false));
                    this.config.setEnabled(dataObj.optBoolean(StringDecryptor.decrypt(""), false));
                    this.config.setPinned(dataObj.optBoolean(StringDecryptor.decrypt(""), false));
                    this.config.setHidden(dataObj.optBoolean(StringDecryptor.decrypt(""), false));
                    String chat = dataObj.optString(StringDecryptor.decrypt(""), this.text);
                    if (!TextUtils.isEmpty(chat)) {
                        UserInfoBean chatConfigBean = new UserInfoBean(chat, true);
                        this.config.setExtra(chatConfigBean);
                    }
                    DetailBean detail = new DetailBean(dataObj.optString(StringDecryptor.decrypt("")));
                    this.config.setShortcuts(detail.getDetail());
                    ObjectConfigLoader frontStageOfficialBean = new ObjectConfigLoader(dataObj.optString(StringDecryptor.decrypt("")));
                    this.config.setParent(frontStageOfficialBean.getJsonHolder());
                }
            }
        } catch (Throwable t) {
            Logger.logErrorWithTag(TAG_LOG, StringDecryptor.decrypt("") + t.toString());
        }
    }

    public WithdrawPageData getConfig() {
        return this.config;
    }
}
