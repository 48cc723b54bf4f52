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
     * "Small", "Medium" or "Large"; Medium until the user picks another.
     */
    public String get_font_size() {
        return preferences.getString("font_size", "Medium");
    }
}
