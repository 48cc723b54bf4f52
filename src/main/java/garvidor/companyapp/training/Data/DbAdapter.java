package garvidor.companyapp.training.Data;

import android.content.Context;

/**
 * The app's local database.
 */
public class DbAdapter {

    private final Context context;

    public DbAdapter(Context context) {
        this.context = context;
    }
}
