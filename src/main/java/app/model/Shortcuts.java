/*
 * Groups five Config entries, one each for home, search, profile, cart and orders, and gives each
 * a getter and a setter.
 */
package app.model;

public class Shortcuts {
    /**
     * All five are null until their setters run, and each getter returns whatever was set, null
     * included.
     */
    public Config home;
    public Config search;
    public Config profile;
    public Config cart;
    public Config orders;

    public Config getOrders() {
        return this.orders;
    }

    public Config getSearch() {
        return this.search;
    }

    public Config getProfile() {
        return this.profile;
    }

    public Config getCart() {
        return this.cart;
    }

    public void setSearch(Config config) {
        this.search = config;
    }

    public Config getHome() {
        return this.home;
    }

    public void setProfile(Config config) {
        this.profile = config;
    }

    public void setCart(Config config) {
        this.cart = config;
    }

    public void setOrders(Config config) {
        this.orders = config;
    }

    public void setHome(Config config) {
        this.home = config;
    }
}
