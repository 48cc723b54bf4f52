package app.listeners;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

/**
 * Holds no state beyond its constructor arguments. The mode value decides which of the two
 * navigation calls a click runs.
 */
public final class NavigationClickListener implements View.OnClickListener {
    // Selects which navigation action a click runs.
    public final int mode;
    public final NavController controller;
    public final AppBarConfiguration configuration;

    public NavigationClickListener(NavController controller, AppBarConfiguration configuration, int i) {
        this.mode = i;
        this.controller = controller;
        this.configuration = configuration;
    }

    @Override
    public final void onClick(View view) {
        // Only mode 0 calls d. Every other value, not just 1, falls through to a.
        switch (this.mode) {
            case 0:
                NavigationUI.d(this.controller, this.configuration, view);
                return;
            default:
                NavigationUI.a(this.controller, this.configuration, view);
                return;
        }
    }
}
