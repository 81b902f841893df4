package com.cyrotec.app.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.plugin.common.util.ActivityUtil;
import com.tencent.mmkv.MMKV;

/**
 * Plain stand-in for the host app's application (the host program is not part of this project): the app
 * singleton, the activity on top, the page last shown, app and user info, and the storage paths that the
 * plug-in reads. Nobody is signed in.
 */
public class BaseYMTApp extends Application {
    private static BaseYMTApp app;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity currentActivity;
    private String lastPageName = "";

    public static BaseYMTApp getApp() {
        return app;
    }

    public static Context getContext() {
        return app;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        app = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
        ImageLoadManager.init(this);
        ActivityUtil.register(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {
                currentActivity = activity;
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
                lastPageName = activity.getClass().getSimpleName();
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            public void onActivityDestroyed(Activity activity) {
                if (currentActivity == activity) currentActivity = null;
            }
        });
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public String getLastPageName() {
        return lastPageName;
    }

    public Handler getHandler() {
        return handler;
    }

    /** Root of the app's external files, with a trailing separator. */
    public String getSdPath() {
        return getExternalFilesDir(null).getAbsolutePath() + "/";
    }

    public AppInfo getAppInfo() {
        return new AppInfo();
    }

    public UserInfo getUserInfo() {
        return new UserInfo();
    }

    public class AppInfo {
        private PackageInfo packageInfo() {
            try {
                return getPackageManager().getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        /** The host's version code. */
        public int a() {
            return packageInfo().versionCode;
        }

        public String getBuildVersion() {
            return String.valueOf(a());
        }

        public String getBuildName() {
            return packageInfo().versionName;
        }
    }

    /** Sign-in is a service of the host: the user that {@link UserInfoManager} has signed in (nobody: "0"). */
    public static class UserInfo {
        public String getUid() {
            return String.valueOf(UserInfoManager.getInstance().getCustomerId());
        }
    }
}
