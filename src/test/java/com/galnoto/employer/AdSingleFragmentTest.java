/*
 * Robolectric tests of the single-ad screen, each opened by starting EmployerScreen for a user
 * with extras that name an ad by uuid. They check how another user's ad differs from the user's
 * own (a call button versus status, edit and delete), the collapsible description, the error view
 * for an ad the server reports missing, and deletion through the confirm dialog back to a
 * refreshed list.
 */
package com.galnoto.employer;

import static garvidor.companyapp.training.AppStart.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.galnoto.employer.uiLayer.ui.adAll.AllAdFragment;
import com.galnoto.employer.uiLayer.ui.adSingle.AdSingleFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdSingleFragmentTest {

    @Rule
    public final EmployerScreen screen = new EmployerScreen();

    private String text(int id) {
        return ((TextView) screen.view(AdSingleFragment.class, id)).getText().toString();
    }

    /** The view's top in the window, after a frame has laid the page out. */
    private int top(int id) {
        // Idling the main looper 100 ms lets a layout pass run first; place[1] is the view's top
        // edge in window coordinates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int[] place = new int[2];
        screen.view(AdSingleFragment.class, id).getLocationInWindow(place);
        return place[1];
    }

    private void open(String uuid) throws Exception {
        screen.start("user-1", "action_type", "ad_single", "action_uuid", uuid);
        // A filled title shows the ad's data has arrived and been bound.
        until(() -> screen.visible(AdSingleFragment.class) != null && !text(R.id.tvTitle).isEmpty());
    }

    @Test
    public void anotherUsersAdShowsItsDataAndCallsItsOwner() throws Exception {
        open("ad-1");
        assertEquals("برنامه‌نویس اندروید", text(R.id.tvTitle));
        assertEquals("برنامه‌نویسی", text(R.id.tvCategory));
        assertEquals("تهران", text(R.id.tvLocation));
        assertFalse(screen.view(AdSingleFragment.class, R.id.tvStatus).isShown());
        assertFalse(screen.view(AdSingleFragment.class, R.id.llRemove).isShown());
        assertEquals(1, ((ViewPager2) screen.view(AdSingleFragment.class, R.id.viewPager)).getAdapter().getItemCount());
        // The single pager page reaches at least as high as the back button, so the image starts
        // at the very top beneath it.
        assertTrue(top(R.id.viewPager) <= top(R.id.ivBack));
        assertEquals("آشنا با کاتلین و جاوا، دو سال سابقه", text(R.id.tvDesc).trim());

        assertEquals(screen.controller.get().getString(R.string.em_call_to_ad_owner), text(R.id.tvSubmit));
        // Another user's ad offers a call: submit starts ACTION_DIAL with the owner's number,
        // which opens the dialer without placing the call.
        screen.view(AdSingleFragment.class, R.id.tvSubmit).performClick();
        Intent dial = shadowOf(screen.controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:09120000002", dial.getData().toString());
    }

    @Test
    public void theOwnerSeesTheStatusEditAndDeleteButNoCall() throws Exception {
        open("ad-7");
        TextView status = screen.view(AdSingleFragment.class, R.id.tvStatus);
        assertTrue(status.isShown());
        assertEquals("رد شده", status.getText().toString());
        // getCreatedFromResId tells which drawable resource the status background came from.
        assertEquals(R.drawable.em_bg_red, shadowOf(status.getBackground()).getCreatedFromResId());
        assertEquals("اطلاعات تماس ناقص است", text(R.id.tvReject));
        assertEquals(screen.controller.get().getString(R.string.em_edit_ad), text(R.id.tvSubmit));
        assertTrue(screen.view(AdSingleFragment.class, R.id.llRemove).isShown());
        assertFalse(screen.view(AdSingleFragment.class, R.id.viewPager).isShown());
        // For the owner there is no pager, and the rejection reason starts no higher than the back
        // button's bottom edge.
        assertTrue(top(R.id.tvReject) >= top(R.id.ivBack) + screen.view(AdSingleFragment.class, R.id.ivBack).getHeight());
    }

    @Test
    public void aLongDescriptionIsCollapsedToThreeLinesUntilShowMore() throws Exception {
        open("ad-6");
        TextView desc = screen.view(AdSingleFragment.class, R.id.tvDesc);
        TextView more = screen.view(AdSingleFragment.class, R.id.showMoreButton);
        // Waits until the show-more button shows before checking that the description starts at
        // three lines.
        until(more::isShown);
        assertEquals(3, desc.getMaxLines());
        more.performClick();
        // Show more lifts the line limit to Integer.MAX_VALUE and relabels the button; a second
        // click restores three lines, and both times the button's start icon must have non-empty
        // bounds.
        assertEquals(Integer.MAX_VALUE, desc.getMaxLines());
        assertEquals(screen.controller.get().getString(R.string.em_close_button), more.getText().toString());
        assertFalse(more.getCompoundDrawablesRelative()[0].getBounds().isEmpty());
        more.performClick();
        assertEquals(3, desc.getMaxLines());
        assertEquals(screen.controller.get().getString(R.string.em_show_more), more.getText().toString());
        assertFalse(more.getCompoundDrawablesRelative()[0].getBounds().isEmpty());
    }

    @Test
    public void anAnswerWithStatusFalseShowsItsMessage() throws Exception {
        screen.start("user-1", "action_type", "ad_single", "action_uuid", "ad-missing");
        // A missing ad ends on the error view with the server's message, and both action bars stay
        // hidden.
        until(() -> screen.visible(AdSingleFragment.class) != null
                && screen.view(AdSingleFragment.class, R.id.errorView).isShown());
        assertEquals("آگهی یافت نشد", text(R.id.tvErrorMessage));
        assertFalse(screen.view(AdSingleFragment.class, R.id.llSubmit).isShown());
        assertFalse(screen.view(AdSingleFragment.class, R.id.llRemove).isShown());
    }

    @Test
    public void deletingAfterTheConfirmGoesBackToARefreshedList() throws Exception {
        open("ad-3");
        screen.view(AdSingleFragment.class, R.id.tvRemove).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("حذف آگهی", ((TextView) dialog.findViewById(R.id.tvDialogc_title)).getText().toString());
        // Confirming the dialog deletes the ad on the server and returns to the list.
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
        until(() -> screen.visible(AllAdFragment.class) != null);
        assertNull(screen.server.ads.get("ad-3"));
        assertEquals("آگهی حذف شد", ShadowToast.getTextOfLatestToast());
        RecyclerView list = screen.view(AllAdFragment.class, R.id.recycler_view);
        // The reloaded list must show five rows with the expected titles at positions 1 and 2.
        until(() -> list.getAdapter().getItemCount() == 5
                && "کارشناس شبکه".equals(titleAt(list, 1)) && "بازاریاب تلفنی".equals(titleAt(list, 2)));
    }

    private static String titleAt(RecyclerView list, int position) {
        // Reads the title text from the row view EmployerScreen.row gives for that position.
        View row = EmployerScreen.row(list, position);
        return ((TextView) row.findViewById(R.id.tvTitle)).getText().toString();
    }
}
