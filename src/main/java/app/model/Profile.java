/*
 * Holds a user's profile details: names, nickname, email, phone, avatar, website, bio, age, a
 * verification flag and a list of PairInfo photos. Every getter returns its field and every setter
 * stores its argument unchanged, with no checks, so age may be zero or negative and strings may be
 * null or empty.
 */
package app.model;

import java.util.List;

public class Profile {
    public String firstName;
    public String lastName;

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getBio() {
        return bio;
    }

    public String getPhone() {
        return phone;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String nickname;
    public String avatar;
    public String website;
    /**
     * A primitive int, so an unset age reads as 0 rather than null and cannot be told apart from
     * an explicit zero.
     */
    public int age;

    public String getNickname() {
        return nickname;
    }

    public int getAge() {
        return age;
    }

    public String getWebsite() {
        return website;
    }

    /**
     * Returns the held list itself, or null if none was set; unlike Order.getItems there is no
     * empty-list fallback.
     */
    public List<PairInfo> getPhotos() {
        return photos;
    }

    public boolean isVerified() {
        return verified;
    }

    public String bio;
    public List<PairInfo> photos;
    public boolean verified;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String email;
    public String phone;

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setPhotos(List<PairInfo> photos) {
        this.photos = photos;
    }
}
