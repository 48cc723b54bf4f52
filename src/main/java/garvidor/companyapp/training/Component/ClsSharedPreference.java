package garvidor.companyapp.training.Component;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The training app's stored settings, all in one preferences file.
 */
public class ClsSharedPreference {

    private static final String PREF_NAME = "training_pref";
    private final SharedPreferences preferences;

    public ClsSharedPreference(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The address of the app's API, ending in "/"; "" until one is stored.
     */
    public String getApiUrl() {
        return preferences.getString("api_url", "");
    }

    public void setApiUrl(String url) {
        preferences.edit().putString("api_url", url).apply();
    }

    /**
     * The address that the server's file paths are relative to.
     */
    public String get_file_url() {
        return preferences.getString("file_url", "");
    }

    public void set_file_url(String url) {
        preferences.edit().putString("file_url", url).apply();
    }

    public String get_api_token() {
        return preferences.getString("api_token", "");
    }

    public void set_api_token(String token) {
        preferences.edit().putString("api_token", token).apply();
    }

    /**
     * True once a session token is stored.
     */
    public boolean isLoggedIn() {
        return !get_api_token().isEmpty();
    }

    public String get_uuid() {
        return preferences.getString("uuid", "");
    }

    public void set_uuid(String uuid) {
        preferences.edit().putString("uuid", uuid).apply();
    }

    /** The user's phone as stored at login, e.g. "98*9121234567". */
    public String get_phone() {
        return preferences.getString("phone", "");
    }

    /** Whether videos resume where they were left; on until the user turns it off. */
    public boolean get_auto_play() {
        return preferences.getBoolean("auto_play", true);
    }

    /** The video player's resize mode, 0 (fit) to 4 (zoom). */
    public int getLastResizeMode() {
        return preferences.getInt("last_resize_mode", 0);
    }

    public void setLastResizeMode(int mode) {
        preferences.edit().putInt("last_resize_mode", mode).apply();
    }

    public float getLastSpeedVideoPlayer() {
        return preferences.getFloat("last_speed_video", 1.0f);
    }

    public void setLastSpeedVideoPlayer(float speed) {
        preferences.edit().putFloat("last_speed_video", speed).apply();
    }

    /**
     * "Small", "Medium" or "Large"; Medium until the user picks another.
     */
    public String get_font_size() {
        return preferences.getString("font_size", "Medium");
    }
}
