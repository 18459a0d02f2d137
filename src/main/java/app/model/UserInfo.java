/*
 * Holds a user profile: nickname, avatar, phone and account strings, plus vip and verified flags,
 * each with a getter and a setter.
 */
package app.model;

public class UserInfo {
    public String nickname;
    public String avatar;
    public String phone;
    public String account;
    /**
     * Both flags default to false, and the strings stay null until their setters run.
     */
    public boolean vip;
    public boolean verified;

    public String getAccount() {
        return this.account;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public boolean isVerified() {
        return this.verified;
    }

    public boolean isVip() {
        return this.vip;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
