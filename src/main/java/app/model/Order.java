/*
 * Holds an order's money amounts, shipping contact details, status text, state flags and line
 * items as public mutable fields behind direct getters and setters. Nothing ties the amounts
 * together: total is stored as given, not computed from tax, shipping fee, discount or item
 * prices. getItems alone has a fallback, returning a fresh empty list when no items are held.
 */
package app.model;

import java.util.List;

public class Order {
    /**
     * Stored as a plain double, so amounts follow floating-point rounding; OrderItem keeps its
     * price in whole cents as a long instead.
     */
    public double total;
    public double tax;
    public double shippingFee;
    public String country;
    public String notes;
    public String city;
    public List<OrderItem> items;
    public String address;
    public String phone;
    public String region;
    public String status;
    public String email;

    public double getDiscount() {
        return discount;
    }

    public double discount;

    public double getTotal() {
        return total;
    }

    // Returns an empty list instead of null
    public java.util.List<OrderItem> getItems() {
        // Reads the field once so the null check and the return use the same reference.
        java.util.List<OrderItem> list = items;
        // The empty list is new on each call and never stored, so items added to it are lost and
        // the field stays null; callers that need to add items must call setItems.
        return list == null ? new java.util.ArrayList<>() : list;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setFax(String fax) {

    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setOrderId(long orderId) {

    }

    public void setUrgent(boolean urgent) {
        this.urgent = urgent;
    }

    public void setCoupon(String coupon) {

    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setShipped(boolean shipped) {
        this.shipped = shipped;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLabel(String label) {

    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public void setRefunded(boolean refunded) {
        this.refunded = refunded;
    }

    public double getShippingFee() {
        return shippingFee;
    }

    public String getNotes() {
        return notes;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The state flags are independent booleans; nothing here stops paid, shipped, cancelled and
     * refunded from being true together, and status text is not changed with them.
     */
    public boolean paid;
    public boolean shipped;
    public boolean cancelled;

    public boolean isShipped() {
        return shipped;
    }

    public boolean isUrgent() {
        return urgent;
    }

    public boolean urgent;

    public boolean isGift() {
        return gift;
    }

    public boolean gift;

    public boolean isPaid() {
        return paid;
    }

    public String getEmail() {
        return email;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isRefunded() {
        return refunded;
    }

    public boolean refunded;

    public String getRegion() {
        return region;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public void setShippingFee(double shippingFee) {
        this.shippingFee = shippingFee;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setSignature(String signature) {

    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getItems;
     * passing null makes getItems fall back to an empty list.
     */
    public void setItems(List<OrderItem> items) {
        this.items = items;
    }

    public double getTax() {
        return tax;
    }
}
