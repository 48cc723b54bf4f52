package garvidor.companyapp.training.course;

import static garvidor.companyapp.training.AppStart.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.Act_Support;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CourseTest {

    private StandInServer server;
    private Application app;
    private ClsSharedPreference preference;
    /**
     * Every controller built here or in a test is added, so tearDown can finish the activities a
     * test left open.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // A fresh server per test; "user-1" below is also the key later read from server.claims
        // and server.favorites.
        server = garvidor.companyapp.training.AppStart.startServer();
        app = RuntimeEnvironment.getApplication();
        preference = new ClsSharedPreference(app);
        preference.set_api_token("token-user-1");
        preference.set_uuid("user-1");
        // Tests call this again mid-way, before clicking the same favourite or discuss view a
        // second time.
        garvidor.companyapp.training.AppStart.resetClicks();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            // Pages a test already finished, such as after a logout, are skipped so their
            // lifecycle is not driven twice.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** Opens course-1's page, as the app does, without waiting for its answers. */
    private Act_Course_Single_New start() {
        // setup() runs create, start and resume, so the page's loading is already under way when
        // this returns; the extra picks the course.
        ActivityController<Act_Course_Single_New> controller = Robolectric.buildActivity(Act_Course_Single_New.class,
                new Intent().putExtra("product_uuid", "course-1")).setup();
        started.add(controller);
        return controller.get();
    }

    private Act_Course_Single_New open() throws Exception {
        Act_Course_Single_New page = start();
        // SHOWN with the files fragment's view in place is the point from which row lookups work.
        until(() -> page.state == Act_Course_Single_New.State.SHOWN && page.files.getView() != null);
        return page;
    }

    private static View row(Act_Course_Single_New page, int position) {
        RecyclerView list = page.files.requireView().findViewById(R.id.rvList);
        // RecyclerView only creates view holders while laying out, so the list is measured 600
        // wide and at most 4000 high and then laid out; without this,
        // findViewHolderForAdapterPosition returns null and itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 600, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String state(Act_Course_Single_New page, int position) {
        // The row's status label, compared against string resources such as file_locked or
        // file_downloaded.
        return ((TextView) row(page, position).findViewById(R.id.tv_state)).getText().toString();
    }

    @Test
    public void theCoursePageFillsBothTabsAndRetriesAfterAFailure() throws Exception {
        // The first request fails with 500, so the page settles in RETRY with the description
        // tab's retry panel showing; clicking tvRetry reloads and reaches SHOWN.
        server.failNext(500, "error");
        Act_Course_Single_New page = start();
        until(() -> page.state == Act_Course_Single_New.State.RETRY && page.description.getView() != null);
        assertEquals(View.VISIBLE, page.description.requireView().findViewById(R.id.rlRetry).getVisibility());
        page.description.requireView().findViewById(R.id.tvRetry).performClick();
        until(() -> page.state == Act_Course_Single_New.State.SHOWN && page.files.getView() != null);

        View description = page.description.requireView();
        assertEquals("آمادگی آزمون وکالت", ((TextView) description.findViewById(R.id.tv_title)).getText().toString());
        // The price is shown through the course_price resource filled with "250000".
        assertEquals(page.getString(R.string.course_price, "250000"), ((TextView) description.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("دوره کامل آمادگی آزمون با نمونه سوال", ((TextView) description.findViewById(R.id.rt_desc)).getText().toString().trim());
        assertEquals(View.GONE, description.findViewById(R.id.rlRetry).getVisibility());
        // Four files: row 1 is locked and row 2 plays online, which the later tests rely on.
        assertEquals(4, page.adapter.getItemCount());
        assertEquals("معرفی دوره", ((TextView) row(page, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(page.getString(R.string.file_locked), state(page, 1));
        assertEquals(page.getString(R.string.file_play_online), state(page, 2));

        // Port 1 on localhost refuses the connection, so a new page ends in NO_NETWORK rather than
        // RETRY: a transport error, not a server refusal.
        preference.setApiUrl("http://127.0.0.1:1/api/");
        Act_Course_Single_New offline = start();
        until(() -> offline.state == Act_Course_Single_New.State.NO_NETWORK);
    }

    @Test
    public void theDescriptionTogglesTheFavouriteStaysUnpaidAndOpensTheQuestions() throws Exception {
        Act_Course_Single_New page = open();
        View description = page.description.requireView();
        ImageView fav = description.findViewById(R.id.iv_fav);
        fav.performClick();
        // The course favourite is stored under "user-1/class" with id 100, and the toast confirms
        // it; the icon then shows ic_favorite.
        until(() -> server.favorites.getOrDefault("user-1/class", java.util.Set.of()).contains(100)
                && "به علاقه‌مندی‌ها افزوده شد".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.ic_favorite, shadowOf(fav.getDrawable()).getCreatedFromResId());
        garvidor.companyapp.training.AppStart.resetClicks();
        fav.performClick();
        // A second click removes it on the server and clears the model's flag, and the icon goes
        // back to the border drawable.
        until(() -> !server.favorites.get("user-1/class").contains(100) && page.data.getCourse().isFavorite() == false);
        assertEquals(R.drawable.ic_favorite_border, shadowOf(fav.getDrawable()).getCreatedFromResId());

        // Payment fails here, shows payment_failed and leaves the payment panel visible.
        description.findViewById(R.id.tv_payment).performClick();
        assertEquals(page.getString(R.string.payment_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, description.findViewById(R.id.cl_payment).getVisibility());

        garvidor.companyapp.training.AppStart.resetClicks();
        description.findViewById(R.id.tv_Discuss).performClick();
        // The discuss view opens Act_Support, passing the course's product_uuid on.
        Intent questions = shadowOf(page).getNextStartedActivity();
        assertEquals(Act_Support.class.getName(), questions.getComponent().getClassName());
        assertEquals("course-1", questions.getStringExtra("product_uuid"));
    }

    @Test
    public void aFreeFileIsClaimedDownloadedAndPlaysOffline() throws Exception {
        Act_Course_Single_New page = open();
        // The first click on the free row 0 claims it (id 1 in server.claims) and downloads it
        // until the row reads file_downloaded.
        row(page, 0).performClick();
        until(() -> page.getString(R.string.file_downloaded).equals(state(page, 0)));
        assertTrue(server.claims.get("user-1").contains(1));

        // Once downloaded, a click plays the local file: the intent names the file and carries
        // watermarkable 1, and a player built from it loads the same bytes the server serves.
        row(page, 0).performClick();
        Intent play = shadowOf(page).getNextStartedActivity();
        assertEquals(Act_VideoPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals("c1-intro.mp4", play.getStringExtra("file_name"));
        assertEquals(1, play.getIntExtra("watermarkable", 0));
        ActivityController<Act_VideoPlayer> player = Robolectric.buildActivity(Act_VideoPlayer.class, play).setup();
        started.add(player);
        until(() -> player.get().player != null && player.get().player.getLoadedMedia() != null);
        assertArrayEquals(server.courseMedia.get("c1-intro.mp4"), player.get().player.getLoadedMedia());
    }

    @Test
    public void onlineFilesStreamLockedOnesAskForThePurchaseAndFavouritesAreKept() throws Exception {
        Act_Course_Single_New page = open();
        // Row 2 streams: the intent's type is "online" and its file_name is the full URL under
        // server.root(), and file 3 is claimed.
        row(page, 2).performClick();
        until(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent stream = shadowOf(page).getNextStartedActivity();
        assertEquals("online", stream.getStringExtra("type"));
        assertEquals(server.root() + "files/videos/sample.mp4", stream.getStringExtra("file_name"));
        assertTrue(server.claims.get("user-1").contains(3));

        row(page, 2).performClick();
        until(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals("online", shadowOf(page).getNextStartedActivity().getStringExtra("type"));
        // Two clicks made two free-file or online-link requests, so a second play asks the server
        // again instead of reusing the first answer.
        assertEquals(2, server.received.stream().filter(r -> r.get("path").endsWith("free-file") || r.get("path").endsWith("online-link")).count());

        // Locked rows 1 and 3 only show file_buy_first.
        row(page, 1).performClick();
        assertEquals(page.getString(R.string.file_buy_first), ShadowToast.getTextOfLatestToast());
        row(page, 3).performClick();
        assertEquals(page.getString(R.string.file_buy_first), ShadowToast.getTextOfLatestToast());

        row(page, 1).findViewById(R.id.iv_fav).performClick();
        // A file favourite is stored under "user-1" with the file id 2, unlike the course
        // favourite's "user-1/class" key.
        until(() -> server.favorites.getOrDefault("user-1", java.util.Set.of()).contains(2) && page.adapter.getItem(1).isFavorite());
        assertEquals(R.drawable.ic_favorite, shadowOf(((ImageView) row(page, 1).findViewById(R.id.iv_fav)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void downloadAllFetchesWhatTheUserMayHaveAndNothingElse() throws Exception {
        Act_Course_Single_New page = open();
        // The claim for file 1 is added on the server and load() re-fetches, so row 0 comes back
        // claimed before download-all is pressed.
        server.claims.computeIfAbsent("user-1", k -> java.util.concurrent.ConcurrentHashMap.newKeySet()).add(1);
        page.load();
        until(() -> page.state == Act_Course_Single_New.State.SHOWN && page.adapter.getItem(0).isClaimed());
        page.files.requireView().findViewById(R.id.rl_click_download_all).performClick();
        until(() -> page.getString(R.string.file_downloaded).equals(state(page, 0))
                && page.getString(R.string.download_all).equals(((TextView) page.files.requireView().findViewById(R.id.tv_download)).getText().toString()));
        // Only file 1 was requested for download; locked row 1 stays locked and the button text
        // returns to download_all.
        assertEquals(List.of("1"), server.received.stream().filter(r -> r.get("path").endsWith("download")).map(r -> r.get("id")).toList());
        assertEquals(page.getString(R.string.file_locked), state(page, 1));

        // Calling downloadFile directly on the locked row still fails with download_failed and
        // leaves its state alone.
        page.downloadFile(1);
        until(() -> page.getString(R.string.download_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(page.getString(R.string.file_locked), state(page, 1));
    }

    @Test
    public void anEndedSessionLogsOutToTheLoginScreen() throws Exception {
        // An unknown token: the logout answers 201. No token: the logout itself answers 401 and the
        // page ends the session without asking again.
        for (String token : new String[]{"token-gone", ""}) {
            preference.set_api_token(token);
            preference.set_uuid("user-1");
            // Cleared per round so the count of logout requests below covers only this page.
            server.received.clear();
            Act_Course_Single_New page = start();
            until(page::isFinishing);
            assertEquals(Act_Login.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
            assertEquals("", preference.get_api_token());
            assertFalse(preference.isLoggedIn());
            assertEquals(1, server.received.stream().filter(r -> r.get("path").endsWith("logout")).count());
        }

        preference.set_api_token("token-user-1");
        preference.set_uuid("user-1");
        Act_Course_Single_New page = open();
        // A 401 on a request made after loading also ends the session and opens login.
        server.failNext(401, "gone");
        page.downloadFile(0);
        until(page::isFinishing);
        assertEquals(Act_Login.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertFalse(preference.isLoggedIn());
    }

    @Test
    public void eachCallsRefusalsAndTransportErrorsAreShown() throws Exception {
        Act_Course_Single_New page = open();
        Runnable[] calls = {
                () -> page.toggleCourseFavorite(), () -> page.toggleFileFavorite(0),
                () -> page.claimFile(0, garvidor.companyapp.training.Base_Partion.CourseNew.Adapter.Adapter_List_File_New.TYPE_FREE_FILE.DOWNLOAD, "c1-intro.mp4"),
                () -> page.streamFile(2), () -> page.SetLogOut()};
        for (Runnable call : calls) {
            // Reset before each call so until waits for this call's toast, not the one left by the
            // previous call.
            ShadowToast.reset();
            server.failNext(500, "error");
            call.run();
            until(() -> page.getString(R.string.error_server_Failure).equals(ShadowToast.getTextOfLatestToast()));
        }
        ShadowToast.reset();
        // After the five 500 cases, a 401 on streaming ends the session instead of showing a
        // toast.
        server.failNext(401, "gone");
        page.streamFile(2);
        until(page::isFinishing);
        assertEquals(Act_Login.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
