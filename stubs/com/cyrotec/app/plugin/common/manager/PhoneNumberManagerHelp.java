package com.cyrotec.app.plugin.common.manager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Plain stand-in for the host's sign-in by SMS: it opens the host's sign-in page (route
 * {@code sms_verification}, with the way the user came as {@code login_way}); the page itself belongs to the
 * host.
 */
public class PhoneNumberManagerHelp {
    public static final String SIGN_IN_PAGE = "ymtpage://com.cyrotec.app.mass/sms_verification";
    private static final PhoneNumberManagerHelp INSTANCE = new PhoneNumberManagerHelp();
    private String loginWay = "";

    public static PhoneNumberManagerHelp getInstance() {
        return INSTANCE;
    }

    public void setLoginWay(String loginWay) {
        this.loginWay = loginWay;
    }

    /** Opens the sign-in page; false if nothing could open it. */
    public boolean goes2SmsVerification(String loginWay, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SIGN_IN_PAGE + "?login_way="
                + Uri.encode(loginWay == null || loginWay.isEmpty() ? this.loginWay : loginWay)));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public boolean goes2SmsVerification(String loginWay, Activity activity, boolean forResult) {
        return goes2SmsVerification(loginWay, activity);
    }
}
