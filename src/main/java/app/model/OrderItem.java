/*
 * Describes one order line: product code and name, unit, price in whole cents, colour and size,
 * each stored through a setter and read back through a getter.
 */
package app.model;

public class OrderItem {
    public String productCode;
    public String productName;
    public String unit;
    /**
     * Price is kept as a long count of cents, e.g. 1999 for 19.99 in a two-decimal currency, so
     * sums stay exact, unlike Order's double amounts.
     */
    public long priceCents;

    /**
     * The explicit no-argument constructor leaves every String field null and priceCents zero
     * until the setters run.
     */
    public OrderItem() {}

    public String getProductName() {
        return productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public long getPriceCents() {
        return priceCents;
    }

    public String getUnit() {
        return unit;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setPriceCents(long priceCents) {
        this.priceCents = priceCents;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setCoupon(String coupon) {

    }

    public void setNote(String note) {

    }

    public void setWeight(long weight) {

    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setQuantity(int quantity) {

    }

    public void setDiscount(long discount) {

    }

    public void setCategory(String category) {

    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setSku(String sku) {

    }

    public void setTag(String tag) {

    }

    public void setStyle(String style) {

    }

    public String getColor() {
        return color;
    }

    public String color;
    public String size;

    public String getSize() {
        return size;
    }

    public void setBrand(String brand) {

    }
}
