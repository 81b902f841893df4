package com.cyrotec.app.mass.manager;

/**
 * Plain stand-in for the host's signed-in user (sign-in is a service of the host): nobody is signed in
 * (customer id 0) unless a test's own call to {@link #setCustomerId} signs someone in.
 */
public class UserInfoManager {
    private static final UserInfoManager INSTANCE = new UserInfoManager();
    private long customerId;

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public String getUserName() {
        return customerId == 0 ? "" : String.valueOf(customerId);
    }
}
