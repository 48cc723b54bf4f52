/*
 * Starts EmployerActivity through EmployerScreen with the intent extras the host would pass, and
 * checks the activity against the server. The tests cover the fields sent with the ads request,
 * the user's own ads with paging and status, opening an ad, the empty state leading to the create
 * form, fragments after recreation, and tab and back navigation. Each step waits with until for a
 * visible fragment, a view state or a row count rather than for a fixed time. screen.visible
 * searches only visible fragments through their children, so null there means that screen is
 * hidden.
 */
package com.galnoto.employer;

import static com.galnoto.employer.EmployerScreen.row;
import static garvidor.companyapp.training.AppStart.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnoto.employer.uiLayer.ui.adAll.AllAdFragment;
import com.galnoto.employer.uiLayer.ui.adAll.HomeContainerFragment;
import com.galnoto.employer.uiLayer.ui.adSingle.AdSingleFragment;
import com.galnoto.employer.uiLayer.ui.createAd.AdCreateFragment;
import com.galnoto.employer.uiLayer.ui.main.EmployerActivity;
import com.galnoto.employer.uiLayer.ui.myAd.MyAdContainerFragment;
import com.galnoto.employer.uiLayer.ui.myAd.MyAdFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EmployerActivityTest {

    @Rule
    public final EmployerScreen screen = new EmployerScreen();

    @Test
    public void startsAndListsTheServersAdsWithTheSessionFields() throws Exception {
        // EmployerScreen puts api_token "token-user-1", uuid "user-1" and version_app 7 into the
        // intent; the assertions below check that these reach the request.
        screen.start("user-1");
        RecyclerView list = screen.view(AllAdFragment.class, R.id.recycler_view);
        until(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(screen.server.ads.get("ad-1").get("title").getAsString(),
                ((TextView) row(list, 0).findViewById(R.id.tvTitle)).getText().toString());

        // received holds one map per request, with its path and fields; the first map whose path
        // ends in recruitments-list is the first-page request.
        Map<String, String> request = screen.server.received.stream()
                .filter(r -> r.get("path").endsWith("recruitments-list")).findFirst().get();
        assertEquals("token-user-1", request.get("api_token"));
        assertEquals("user-1", request.get("uuid"));
        // The int extra version_app 7 is expected to arrive as the string "7", and page "1" marks
        // the first page.
        assertEquals("7", request.get("version"));
        assertEquals("0", request.get("device_os"));
        assertEquals("1", request.get("page"));
        Map<String, String> provinces = screen.server.received.stream()
                .filter(r -> r.get("path").endsWith("province/list")).findFirst().get();
        // The province list request is expected to carry no token.
        assertFalse(provinces.containsKey("api_token"));
    }

    @Test
    public void myAdsListsTheUsersAdsWithTheirStatusAndOpensOne() throws Exception {
        // user-1's three ads plus three copies of ad-3 make six, so the list needs a second page:
        // five rows, then one. deepCopy keeps each new uuid off ad-3's own object.
        for (int i = 0; i < 3; i++) {
            com.google.gson.JsonObject copy = screen.server.ads.get("ad-3").deepCopy();
            copy.addProperty("uuid", "ad-3-" + i);
            screen.server.ads.put("ad-3-" + i, copy);
        }
        // The extra action_type my_ads opens the my-ads screen directly instead of the all-ads
        // home.
        screen.start("user-1", "action_type", "my_ads");
        until(() -> screen.visible(MyAdFragment.class) != null);
        RecyclerView list = screen.view(MyAdFragment.class, R.id.recycler_view);
        until(() -> list.getAdapter().getItemCount() == 5);
        // A failed next page keeps the loaded rows; a later scroll loads it.
        screen.server.failNext(503, "busy");
        NestedScrollView scroll = screen.view(MyAdFragment.class, R.id.nestedScrollView);
        EmployerScreen.scrollToBottom(scroll);
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(list.isShown());
        // Returning to the top first makes the next scroll an actual change in position, so it
        // triggers a load again.
        scroll.scrollTo(0, 0);
        EmployerScreen.scrollToBottom(scroll);
        until(() -> list.getAdapter().getItemCount() == 6);
        TextView status = row(list, 2).findViewById(R.id.tvStatus);
        assertTrue(status.getVisibility() == View.VISIBLE);
        assertEquals("رد شده", status.getText().toString());

        // The first row opens the ad's detail; the title is filled by a later load, so the wait is
        // on the text and not only on the fragment.
        row(list, 0).performClick();
        until(() -> screen.visible(AdSingleFragment.class) != null);
        until(() -> "فروشنده فروشگاه پوشاک".equals(((TextView) screen.view(AdSingleFragment.class, R.id.tvTitle)).getText().toString()));
    }

    @Test
    public void myAdsOfAUserWithoutAdsOffersToCreateOne() throws Exception {
        // user-9 has no ads, so the empty view shows em_no_ad and its button opens the create
        // form.
        screen.start("user-9", "action_type", "my_ads");
        until(() -> screen.visible(MyAdFragment.class) != null
                && screen.view(MyAdFragment.class, R.id.noItemView).getVisibility() == View.VISIBLE);
        assertEquals(screen.controller.get().getString(R.string.em_no_ad),
                ((TextView) screen.view(MyAdFragment.class, R.id.tvNoItemMessage)).getText().toString());
        screen.view(MyAdFragment.class, R.id.btnNoItemAction).performClick();
        until(() -> screen.visible(AdCreateFragment.class) != null);
    }

    @Test
    public void aRecreatedScreenKeepsOneOfEachFragmentAndItsTab() throws Exception {
        // start returns the activity, so the my-ads tab is chosen before recreate.
        screen.start("user-1").findViewById(R.id.tvNavMyAd).performClick();
        until(() -> screen.visible(MyAdFragment.class) != null);
        // recreate rebuilds the activity and the fragment manager restores its fragments; the
        // checks below catch an activity that adds them again on top of the restored ones.
        screen.controller.recreate();
        until(() -> screen.visible(MyAdFragment.class) != null && screen.visible(AllAdFragment.class) == null);
        FragmentManager manager = screen.controller.get().getSupportFragmentManager();
        // Each of these three fragments exists once, and each container holds at most one list
        // fragment among its children.
        for (Class<?> type : new Class<?>[]{HomeContainerFragment.class, MyAdContainerFragment.class, AdCreateFragment.class}) {
            assertEquals(1, manager.getFragments().stream().filter(type::isInstance).count());
        }
        for (Fragment container : manager.getFragments()) {
            assertTrue(container.getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof AllAdFragment || f instanceof MyAdFragment).count() <= 1);
        }
        // The restored tab state still switches back to the all-ads list.
        screen.controller.get().findViewById(R.id.tvNavAllAd).performClick();
        until(() -> screen.visible(AllAdFragment.class) != null && screen.visible(MyAdFragment.class) == null);
    }

    @Test
    public void theTabsSwitchAndBackReturnsHomeThenCloses() throws Exception {
        EmployerActivity activity = screen.start("user-1");
        activity.findViewById(R.id.tvNavMyAd).performClick();
        until(() -> screen.visible(MyAdFragment.class) != null && screen.visible(AllAdFragment.class) == null);
        RecyclerView mine = screen.view(MyAdFragment.class, R.id.recycler_view);
        // user-1 owns three ads, all on the first page.
        until(() -> mine.getAdapter().getItemCount() == 3);
        row(mine, 0).performClick();
        until(() -> screen.visible(AdSingleFragment.class) != null);
        // Tapping the my-ads tab while an ad's detail shows returns to the list.
        activity.findViewById(R.id.tvNavMyAd).performClick();
        until(() -> screen.visible(MyAdFragment.class) != null);

        activity.findViewById(R.id.fab).performClick();
        until(() -> screen.visible(AdCreateFragment.class) != null);
        // Back from the create form returns to the all-ads home, not to my ads.
        activity.getOnBackPressedDispatcher().onBackPressed();
        until(() -> screen.visible(AllAdFragment.class) != null);

        activity.findViewById(R.id.tvNavMyAd).performClick();
        until(() -> screen.visible(MyAdFragment.class) != null);
        // The first back from my ads returns home without finishing; only the back pressed at home
        // finishes the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        until(() -> screen.visible(AllAdFragment.class) != null);
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
