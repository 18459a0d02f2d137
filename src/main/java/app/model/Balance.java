/*
 * Holds one mutable double balance, readable and writable directly or through its getter and
 * setter.
 */
package app.model;

public class Balance {
    public double balance;

    public void setPrecision(int precision) {

    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setRounding(int rounding) {

    }
}
