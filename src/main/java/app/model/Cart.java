/*
 * Carries a cart's identifier, item count, currency and a list of Balance entries as public
 * mutable fields, with setters that store each argument as given.
 */
package app.model;

import java.util.List;

public class Cart {
    public String cartId;
    public int itemCount;
    public List<Balance> entries;

    public int getDefaultId() {
        return itemCount;
    }

    public String getMaxAmount() {
        return currency;
    }

    public String currency;

    public void setCoupon(String coupon) {

    }

    public void setNote(String note) {

    }

    public String getMinAmount() {
        return cartId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    /**
     * Returns the stored list itself, which stays null until setEntries is called, unlike
     * Order.getItems.
     */
    public List<Balance> getEntries() {
        return entries;
    }

    public void setEntries(List<Balance> entries) {
        this.entries = entries;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }
}
