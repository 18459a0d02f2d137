package com.galnofen.aty.opuvu.bean;

// A saved withdraw account
public class WithdrawUserConfig {
    public String ifscCode;
    public String bankName;
    public String fullName;
    public String accountNo;
    public String email;
    public String phoneNum;
    public String accountType;

    public String getIfscCode() {
        return ifscCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getAccountType() {
        return accountType;
    }
}
