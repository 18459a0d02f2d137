/*
 * Holds one mutable double amount, read and written directly or through accessors.
 */
package app.model;

public class Price {
    public double amount;

    public double getAmount() {
        return amount;
    }



    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {

    }
}
