package com.cyrotec.app.mass.tools.activity;

import android.preference.Preference;

import com.cyrotec.app.plugin.common.manager.JsScope;

class HostSettingActivity$1 implements Preference.OnPreferenceChangeListener {
	final HostSettingActivity activity;

	 HostSettingActivity$1(HostSettingActivity activity) {
		super();
		this.activity = activity;
	}

	public boolean onPreferenceChange(Preference preference, Object newValue) {
                // ListPreference hands over the chosen entry value as a String. Returning true
                // also lets the preference store the value itself.
                String newHost = (String) newValue;
                JsScope.setAppHost(null, newHost);
                activity.hostPreference.setSummary(newHost);
                activity.preferences.edit().putString("setAppHost", newHost).apply();

                return true;
            }
}
