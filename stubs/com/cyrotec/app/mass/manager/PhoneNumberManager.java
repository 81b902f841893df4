package com.cyrotec.app.mass.manager;

/** Plain stand-in for the host's phone sign-in state: signed in when {@link UserInfoManager} has a user; no phone is bound. */
public class PhoneNumberManager {
    private static final PhoneNumberManager INSTANCE = new PhoneNumberManager();

    public static PhoneNumberManager getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return UserInfoManager.getInstance().getCustomerId() != 0;
    }

    public boolean isPhoneBound() {
        return false;
    }
}
