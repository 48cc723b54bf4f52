package com.galnoto.employer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnoto.employer.uiLayer.ui.main.EmployerActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import standin.StandInServer;

/**
 * Test helper (a rule: the stand-in server runs for each test): the employer screen started the
 * host's way against the stand-in server.
 */
final class EmployerScreen extends ExternalResource {

    StandInServer server;
    ActivityController<EmployerActivity> controller;

    @Override
    protected void before() throws Exception {
        server = StandInServer.start();
    }

    /** Starts EmployerActivity as user uuid, with extra key/value pairs. */
    EmployerActivity start(String uuid, String... extras) {
        Intent intent = new Intent()
                .putExtra("base_url", server.baseUrl())
                .putExtra("file_url", server.fileUrl())
                .putExtra("api_token", "token-" + uuid)
                .putExtra("uuid", uuid)
                .putExtra("version_app", 7);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        controller = Robolectric.buildActivity(EmployerActivity.class, intent).setup();
        return controller.get();
    }

    /** Lets answers that should not change anything arrive. */
    static void pause() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** The visible fragment of the given class inside the activity, searched through children. */
    <T extends Fragment> T visible(Class<T> type) {
        return find(controller.get().getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (!fragment.isVisible()) continue;
            if (type.isInstance(fragment)) return type.cast(fragment);
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    <T extends View> T view(Class<? extends Fragment> fragment, int id) {
        return visible(fragment).requireView().findViewById(id);
    }

    /** Lays the list out so that its rows exist, and returns row position's view. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lays the scroll view out at 400x300 and scrolls it to the bottom, as a user's fling does. */
    static void scrollToBottom(NestedScrollView scroll) {
        scroll.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 400, 300);
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
    }

    @Override
    protected void after() {
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }
}
