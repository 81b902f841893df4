package com.cyrotec.app.mass.manager;

/**
 * Plain stand-in for the host's signed-in user (sign-in is a host service): nobody is signed in (customer id
 * 0, no name) unless {@link #signIn} was called, as a test does.
 */
public class UserInfoManager {
    private static final UserInfoManager INSTANCE = new UserInfoManager();
    private long customerId;
    private String userName = "";

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    public void signIn(long customerId, String userName) {
        this.customerId = customerId;
        this.userName = userName;
    }

    public long getCustomerId() {
        return customerId;
    }

    public String getUserName() {
        return userName;
    }
}
