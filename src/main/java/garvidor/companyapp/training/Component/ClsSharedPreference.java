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

    /**
     * "Small", "Medium" or "Large"; Medium until the user picks another.
     */
    public String get_font_size() {
        return preferences.getString("font_size", "Medium");
    }
}
