/*
 * Reads and writes int, string and boolean settings in the "config" shared preferences file,
 * opened with mode 0 (private). Each call reopens the file and caches the handle in prefs. When
 * nothing is stored, int reads fall back to a per-key default and string reads fall back to null.
 * Writes go through apply, so they are queued rather than committed synchronously.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

import app.core.AppHolder;

public final class PreferenceStore {
	public final Context context;
	public SharedPreferences prefs;

	public PreferenceStore(Context context) {
		this.context = context;
	}

	public final boolean isNotificationsEnabled() {
		this.prefs = this.context.getSharedPreferences("config", 0);
		// The AppHolder lookup only serves as a null check: it throws when no instance is set, and
		// the instance itself is never used.
		Objects.requireNonNull(AppHolder.instance());
		SharedPreferences sharedPreferences = this.prefs;
		return sharedPreferences.getBoolean("notification", true);
	}

	/**
	 * Defaults when the key is unset are 1 for "sorting", "theme" and "font", 50 for "words", and
	 * 0 for any other key. For example, getIntSetting("words") on a fresh file returns 50. A null
	 * key throws at the first equals.
	 */
	public final int getIntSetting(String key) {
		this.prefs = this.context.getSharedPreferences("config", 0);
		int defaultValue = 0;
		Objects.requireNonNull(AppHolder.instance());
		if (!key.equals("sorting")) {
			Objects.requireNonNull(AppHolder.instance());
			if (!key.equals("theme")) {
				Objects.requireNonNull(AppHolder.instance());
				if (key.equals("font")) {
					defaultValue = 1;
				}
			} else {
				defaultValue = 1;
			}
		} else {
			defaultValue = 1;
		}
		Objects.requireNonNull(AppHolder.instance());
		if (key.equals("words")) {
			defaultValue = 50;
		}
		SharedPreferences sharedPreferences = this.prefs;
		return sharedPreferences.getInt(key, defaultValue);
	}

	public final String getStringSetting(String key) {
		SharedPreferences sharedPreferences = this.context.getSharedPreferences("config", 0);
		this.prefs = sharedPreferences;
		return sharedPreferences.getString(key, (String) null);
	}

	public final void putIntSetting(int value, String key) {
		SharedPreferences sharedPreferences = this.context.getSharedPreferences("config", 0);
		this.prefs = sharedPreferences;
		SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.putInt(key, value);
		edit.apply();
	}

	public final void putStringSetting(String key, String value) {
		SharedPreferences sharedPreferences = this.context.getSharedPreferences("config", 0);
		this.prefs = sharedPreferences;
		SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.putString(key, value);
		edit.apply();
	}
}
