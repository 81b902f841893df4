package com.cyrotec.app.persistence;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the host's key-value storage: one named preferences file. */
public class AppStorage {
    private final Context context;
    private final String name;

    public AppStorage(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public SharedPreferences getPreferences() {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
