/*
 * A user's id, name, phone, department and token; id is a public field, while the others are
 * private and have only getters.
 */
package com.elvilin.xun.mvp.model.bean;

public class User {
    public String id;
    private String userId;
    private String userName;
    private String phone;
    private String deptName;
    private String itoken;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getItoken() {
        return itoken;
    }
}
