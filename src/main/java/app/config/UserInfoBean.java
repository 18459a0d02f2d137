/*
 * Holds a string and a flag given at construction; the fields are public, so code can also change
 * them directly.
 */
package app.config;

// A link of the app config (the chat/share link) and whether it is on.
public class UserInfoBean {
    public String link;
    public boolean enabled;

    public UserInfoBean(String link, boolean enabled) {
        this.link = link;
        this.enabled = enabled;
    }

    public String getLink() {
        return link;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
