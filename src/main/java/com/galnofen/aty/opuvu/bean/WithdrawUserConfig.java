/*
 * Plain data holder whose public fields have matching getters and setters. The nested Currency
 * class carries only a symbol.
 */
package com.galnofen.aty.opuvu.bean;

// A withdraw account of the user, with the currency it is paid in.
public class WithdrawUserConfig {
    public String accountType;
    public String accountNo;
    public String ifscCode;
    public String bankName;
    public String fullName;
    public String email;
    public String phoneNum;
    /**
     * Created together with the object, and there is no setter for it, so getCurrency returns null
     * only if the public field is set to null directly.
     */
    public Currency currency = new Currency();

    public String getAccountType() { return accountType; }
    public void setAccountType(String accountType) { this.accountType = accountType; }
    public String getAccountNo() { return accountNo; }
    public void setAccountNo(String accountNo) { this.accountNo = accountNo; }
    public String getIfscCode() { return ifscCode; }
    public void setIfscCode(String ifscCode) { this.ifscCode = ifscCode; }
    public String getBankName() { return bankName; }
    public void setBankName(String bankName) { this.bankName = bankName; }
    public String getFullName() { return fullName; }
    public void setFullName(String fullName) { this.fullName = fullName; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getPhoneNum() { return phoneNum; }
    public void setPhoneNum(String phoneNum) { this.phoneNum = phoneNum; }
    public Currency getCurrency() { return currency; }

    public static class Currency {
        /**
         * Starts as the empty string instead of null, so it can be shown or concatenated before
         * any value is set; setSymbol(null) would still store null.
         */
        public String symbol = "";

        public String getSymbol() { return symbol; }
        public void setSymbol(String symbol) { this.symbol = symbol; }
    }
}
