package app.listeners;

import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.material.navigation.NavigationView;

import java.util.Map;

import garvidor.companyapp.training.Base_Partion.WebActivitySelectFile;

/**
 * One class serves three callback interfaces. Receiver and payload must fit whichever callback the
 * instance is used for, or the casts throw ClassCastException.
 */
public final class NavigationCallbacks implements NavigationView.OnNavigationItemSelectedListener, SynchronizationGuard.CriticalSection, SwipeRefreshLayout.OnRefreshListener {
    // Selects which body execute() runs.
    public final int mode;
    public final Object receiver;
    public final Object payload;

    public NavigationCallbacks(Object obj, Object obj2, int i) {
        this.mode = i;
        this.receiver = obj;
        this.payload = obj2;
    }

    @Override
    public Object execute() {
        // Only mode 1 passes payload as an Iterable. Every other mode, including 0, casts it to a
        // Map.
        switch (this.mode) {
            case 1:
                return Uploader.g((Uploader) this.receiver, (Iterable) this.payload);
            default:
                return Uploader.c((Uploader) this.receiver, (Map) this.payload);
        }
    }

    /**
     * Ignores mode. Receiver must be a NavController and payload a NavigationView.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        return NavigationUI.b((NavController) this.receiver, (NavigationView) this.payload, menuItem);
    }

    /**
     * Ignores mode. Receiver must be a WebActivitySelectFile and payload a SwipeRefreshLayout.
     */
    @Override
    public void onRefresh() {
        WebActivitySelectFile.j((WebActivitySelectFile) this.receiver, (SwipeRefreshLayout) this.payload);
    }
}
