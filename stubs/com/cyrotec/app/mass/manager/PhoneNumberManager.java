package com.cyrotec.app.mass.manager;

/** Plain stand-in for the host's phone sign-in state: no phone is bound, so only a signed-in customer is logged in. */
public class PhoneNumberManager {
    private static final PhoneNumberManager INSTANCE = new PhoneNumberManager();

    public static PhoneNumberManager getInstance() {
        return INSTANCE;
    }

    public boolean isPhoneBound() {
        return false;
    }

    public boolean isLoggedIn() {
        return UserInfoManager.getInstance().getCustomerId() != 0 || isPhoneBound();
    }
}
