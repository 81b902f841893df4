package com.cyrotec.app.plugin.common.manager;

import android.content.Context;
import android.content.Intent;

import com.cyrotec.app.mass.manager.PhoneNumberManager;

/**
 * Plain stand-in for the host's sign-in flow (a host service): a signed-out user is sent to the host's SMS
 * sign-in page (route "sms_verification", with the phone number and the way in that was set); a signed-in
 * user stays.
 */
public class PhoneNumberManagerHelp {
    private static final PhoneNumberManagerHelp INSTANCE = new PhoneNumberManagerHelp();
    private String loginWay = "";

    public static PhoneNumberManagerHelp getInstance() {
        return INSTANCE;
    }

    public void setLoginWay(String loginWay) {
        this.loginWay = loginWay;
    }

    /** Whether the sign-in page was opened. */
    public boolean goes2SmsVerification(String phone, Context context) {
        return goes2SmsVerification(phone, context, true);
    }

    public boolean goes2SmsVerification(String phone, Context context, boolean newTask) {
        if (PhoneNumberManager.getInstance().isLoggedIn()) return false;
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("ymtpage://com.cyrotec.app.mass/sms_verification"))
                .setPackage(context.getPackageName()).putExtra("phone", phone).putExtra("login_way", loginWay);
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
