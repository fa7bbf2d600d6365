package com.bradara.sdk.bean;

/**
 * A saved account.
 */
public class UserBean {
    public String userName;
    public String pwd;
    /**
     * 1 phone account, 2 visitor (quick-register) account, 3 general account.
     */
    public int accountFlag;

    /**
     * The fields are public and mutable, and the constructor does not check them.
     */
    public UserBean(String userName, String pwd, int accountFlag) {
        this.userName = userName;
        this.pwd = pwd;
        this.accountFlag = accountFlag;
    }
}
