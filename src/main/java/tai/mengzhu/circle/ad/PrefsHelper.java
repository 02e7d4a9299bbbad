/*
 * Reads and writes a single boolean in the private "settings" SharedPreferences file, defaulting
 * to true when it has never been written.
 */
package tai.mengzhu.circle.ad;

import android.content.Context;
import android.content.SharedPreferences;

import tai.mengzhu.circle.App;

/**
 * The personalised-recommendation switch, kept in SharedPreferences; on until turned off.
 */
public class PrefsHelper {
    private static final String KEY_RECOMMEND = "recommend_enabled";

    private static SharedPreferences prefs() {
        // Relies on App's static instance, so these methods work only after App.onCreate has run.
        return App.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static boolean isRecommendEnabled() {
        return prefs().getBoolean(KEY_RECOMMEND, true);
    }

    public static void setRecommendEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_RECOMMEND, enabled).apply();
    }
}
