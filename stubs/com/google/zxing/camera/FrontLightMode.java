package com.google.zxing.camera;

import android.content.SharedPreferences;

/** Replacement for the ZXing client's front light (torch) setting: on, automatic (by the light sensor) or off. */
public enum FrontLightMode {
    ON, AUTO, OFF;

    public static final String KEY_FRONT_LIGHT_MODE = "preferences_front_light_mode";

    /** The setting saved in the preferences; off when none is. */
    public static FrontLightMode readPref(SharedPreferences sharedPrefs) {
        String mode = sharedPrefs.getString(KEY_FRONT_LIGHT_MODE, OFF.name());
        try {
            return valueOf(mode);
        } catch (IllegalArgumentException e) {
            // An unknown saved value gives OFF, where ZXing's client throws.
            return OFF;
        }
    }
}
