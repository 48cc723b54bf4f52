/*
 * Tests push handling by handing MyFirebaseMessagingService intents shaped like FCM's receive
 * broadcast and inspecting what it posts. push() puts the title and body under gcm.notification
 * keys, the routing data under action_type, link and id_push, and returns the notification posted
 * under the id_push number. tap() turns that notification's content intent back into the Intent it
 * would launch, and the tests check which screen each action type reaches and which extras it
 * carries. Other tests cover login-gated types, token upload to the StandInServer, the Act_Getpush
 * landing screen, and the employer screen loading an ad.
 */
package garvidor.companyapp.training.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.galnoto.employer.uiLayer.ui.adSingle.AdSingleFragment;
import com.galnoto.employer.uiLayer.ui.main.EmployerActivity;
import com.garvidor.barexamlibrary.ui.view.activity.QuizActivity;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.PushNotification.Act_Getpush;
import ir.yotapayamak.dictionarymodule.ui.view.activity.DictionaryActivity;
import garvidor.companyapp.training.PushNotification.MyFirebaseMessagingService;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private StandInServer server;
    private Application app;
    private ClsSharedPreference preference;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        // The server comes from AppStart.startServer, and later checks expect its apiUrl and
        // fileUrl in the employer intent, so the app's addresses point at it.
        server = garvidor.companyapp.training.AppStart.startServer();
        app = RuntimeEnvironment.getApplication();
        preference = new ClsSharedPreference(app);
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Delivers a data message to the service as FCM's intent does, and returns its notification. */
    private Notification push(String actionType, String link, int id, String image) {
        // id_push is sent as a string but is also the notification id the posted notification is
        // read back by.
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("gcm.notification.title", "عنوان " + id)
                .putExtra("gcm.notification.body", "متن " + id)
                .putExtra("action_type", actionType)
                .putExtra("link", link)
                .putExtra("id_push", String.valueOf(id));
        if (image != null) intent.putExtra("image", image);
        Robolectric.setupService(MyFirebaseMessagingService.class).handleIntent(intent);
        // Returns null if nothing was posted under that id.
        return shadowOf(notifications).getNotification(id);
    }

    private Intent tap(String actionType, String link, int id) {
        // The saved intent is what the notification would launch when tapped, read without
        // launching it.
        return shadowOf(push(actionType, link, id, null).contentIntent).getSavedIntent();
    }

    @Test
    public void aMessageReplacesFirebasesNotificationWithTheAppsOwn() {
        // A notification under FCM's own tag is posted first, so the test can check that the
        // service removes it and posts its own.
        notifications.notify("FCM-Notification:5", 0, new NotificationCompat.Builder(app, "fcm").setContentTitle("fcm").build());
        Notification notification = push("course", "course-1", 7, server.fileUrl() + "icons/cat-it.png");
        assertNotNull(notification);
        assertEquals("عنوان 7", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("متن 7", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("اعلان آموزش", notification.getChannelId());
        // An image URL served by the server gives the notification a big picture; the message
        // without one below has none.
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));
        // Exactly one notification remains: the app's own, with FCM's gone.
        assertEquals(1, shadowOf(notifications).size());
        assertNull(shadowOf(notifications).getNotification("FCM-Notification:5", 0));

        Notification plain = push("openapp", "", 8, null);
        assertNull(plain.extras.get(Notification.EXTRA_PICTURE));
        // A message without an action type opens the app.
        Robolectric.setupService(MyFirebaseMessagingService.class).handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("id_push", "9"));
        // A message with nothing but id_push falls back to opening the Splash screen.
        assertTrue(shadowOf(shadowOf(notifications).getNotification(9).contentIntent).getSavedIntent().getComponent().getClassName().endsWith(".Splash"));
    }

    @Test
    public void eachTapOpensItsScreenWithTheCodesExtras() {
        // Each row gives the action type, the simple class name of the screen it must open, and
        // the extra that must carry the link; null means no extra is checked.
        String[][] routes = {
                {"course", "Act_Course_Single_New", "product_uuid"}, {"blogSingle", "Act_BlogSingle", "product_uuid"},
                {"category", "Act_Category_Single", "product_uuid"}, {"training", "Act_Training_Single", "product_uuid"},
                {"comment", "Act_Training_Single", "product_uuid"}, {"shopproduct", "Act_ShopProductSingle", "product_uuid"},
                {"forum", "Act_ForumSingle", "message_uuid"}, {"channelSingle", "Act_ChannelSingle", "uuid"},
                {"webinarSingle", "WebinarSingleActivity", "product_uuid"}, {"discuss", "Act_DiscussSingle", "message_uuid"},
                {"product_support_single", "Act_Support_Single", "question_uuid"}, {"product_support_list", "Act_Support", "product_uuid"},
                {"quizSingle", "Act_Getpush", "link"}, {"openapp", "Splash", null}, {"something-new", "Splash", null}};
        int id = 100;
        for (String[] route : routes) {
            // The link is "x-" plus the id, so every row gets a distinct link and notification id,
            // starting at 100.
            Intent intent = tap(route[0], "x-" + id, id);
            assertTrue(route[0], intent.getComponent().getClassName().endsWith("." + route[1]));
            if (route[2] != null) assertEquals(route[0], "x-" + id, intent.getStringExtra(route[2]));
            id++;
        }
        assertEquals("http://example.com/a", tap("linksite", "example.com/a", 200).getData().toString());
        assertEquals("https://example.com/b", tap("linksite", "https://example.com/b", 201).getData().toString());
        assertEquals("http://telegram.me/chan", tap("telegram", "chan", 202).getData().toString());
        // Without the Instagram app the profile opens in the browser.
        Intent instagram = tap("instagram", "page", 203);
        assertEquals("http://instagram.com/page", instagram.getData().toString());
        // No package is set, so the link is not tied to the Instagram app and the browser can
        // handle it.
        assertNull(instagram.getPackage());
        // The close type also produces a view intent.
        assertEquals(Intent.ACTION_VIEW, tap("close", "", 204).getAction());
    }

    @Test
    public void sessionPushesNeedALoginAndCarryTheSessionToTheEmployerSection() {
        // Without an api token every one of these types opens Splash instead of its screen.
        String[] sessionOnly = {"ads", "commentshopproduct", "singlechannel", "commentchannelpost", "message", "reagent"};
        int id = 300;
        for (String type : sessionOnly) {
            assertTrue(type, tap(type, "x", id++).getComponent().getClassName().endsWith(".Splash"));
        }
        preference.set_api_token("token-user-1");
        preference.set_uuid("user-1");
        // Once a token and uuid are stored, the same type reaches its own screen.
        assertTrue(tap("singlechannel", "ch-1", id++).getComponent().getClassName().endsWith(".Act_ChannelSingle"));
        // ad_single hands the whole session to the employer section: action, link, server
        // addresses, token, uuid and version 8.
        Intent employer = tap("ad_single", "ad-1", id);
        assertTrue(employer.getComponent().getClassName().endsWith(".EmployerActivity"));
        assertEquals("ad_single", employer.getStringExtra("action_type"));
        assertEquals("ad-1", employer.getStringExtra("action_uuid"));
        assertEquals(server.apiUrl(), employer.getStringExtra("base_url"));
        assertEquals(server.fileUrl(), employer.getStringExtra("file_url"));
        assertEquals("token-user-1", employer.getStringExtra("api_token"));
        assertEquals("user-1", employer.getStringExtra("uuid"));
        assertEquals(8, employer.getIntExtra("version_app", 0));
    }

    @Test
    public void aNewTokenReachesTheServerOnlyWithAnApiAddress() throws Exception {
        preference.set_uuid("user-1");
        preference.set_api_token("token-user-1");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onNewToken("push-token-1");
        // The upload happens off the main thread, so the map is polled every 20 ms for up to 10
        // seconds.
        long end = System.currentTimeMillis() + 10_000;
        while (!server.pushTokens.containsKey("user-1") && System.currentTimeMillis() < end) Thread.sleep(20);
        assertEquals("push-token-1", server.pushTokens.get("user-1"));

        // An empty API address must stop the upload; the check waits 300 ms and then expects
        // neither the map nor any received request to hold the new token.
        preference.setApiUrl("");
        service.onNewToken("push-token-2");
        Thread.sleep(300);
        assertEquals("push-token-1", server.pushTokens.get("user-1"));
        assertFalse(server.received.stream().anyMatch(r -> "push-token-2".equals(r.get("push_token"))));
    }

    private Intent landing(Intent intent) {
        // Act_Getpush is expected to finish right after setup, and the activity it started is
        // returned.
        android.app.Activity getpush = Robolectric.buildActivity(Act_Getpush.class, intent).setup().get();
        assertTrue(getpush.isFinishing());
        return shadowOf(getpush).getNextStartedActivity();
    }

    /**
     * Builds a landing intent directly, without going through a notification.
     */
    private static Intent landing(String type, String link) {
        return new Intent().putExtra("action_type", type).putExtra("link", link);
    }

    @Test
    public void theLandingScreenOpensTheModulesAndTheAppsScreens() {
        Intent quiz = landing(tap("quizSingle", "12", 400));
        assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
        // The quiz id comes from the link "12" as an int; for quizList no id is set, so the
        // default 0 comes back.
        assertEquals(12, quiz.getIntExtra(QuizActivity.EXTRA_QUIZ_ID, 0));
        Intent list = landing(tap("quizList", "", 401));
        assertEquals(QuizActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(0, list.getIntExtra(QuizActivity.EXTRA_QUIZ_ID, 0));
        assertEquals(DictionaryActivity.class.getName(), landing(tap("dictionary", "", 402)).getComponent().getClassName());

        assertTrue(landing(landing("openapp", "")).getComponent().getClassName().endsWith(".Splash"));
        Intent unknown = landing(landing("news", "n-1"));
        assertTrue(unknown.getComponent().getClassName().endsWith(".Splash"));
        // An unknown type still opens Splash, passing the link and type on as value_link and
        // type_link.
        assertEquals("n-1", unknown.getStringExtra("value_link"));
        assertEquals("news", unknown.getStringExtra("type_link"));
        assertEquals("http://example.com", landing(landing("linksite", "example.com")).getData().toString());
        assertEquals("http://example.com/?next=https://x.org", landing(landing("linksite", "example.com/?next=https://x.org")).getData().toString());
        assertEquals("http://telegram.me/chan", landing(landing("telegram", "chan")).getData().toString());
        // Here the Instagram address gets a "_u/" path segment, unlike the notification tap's
        // plain profile URL.
        assertEquals("http://instagram.com/_u/page", landing(landing("instagram", "page")).getData().toString());
    }

    @Test
    public void theEmployerSectionObeysAnAdPush() throws Exception {
        preference.set_api_token("token-user-1");
        preference.set_uuid("user-1");
        Intent intent = tap("ad_single", "ad-2", 500);
        org.robolectric.android.controller.ActivityController<EmployerActivity> controller =
                Robolectric.buildActivity(EmployerActivity.class, intent).setup();
        android.app.Activity employer = controller.get();
        long end = System.currentTimeMillis() + 10_000;
        android.widget.TextView title = null;
        // Idles the main looper and sleeps in turns for up to 10 seconds until the ad screen's
        // title shows text, which arrives after the ad loads from the server.
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
            title = findTitle(employer);
            if (title != null && title.getText().length() > 0) break;
        }
        // The expected title is the one the server returns for this ad.
        assertEquals("کارشناس شبکه", title.getText().toString());
        controller.pause().stop().destroy();
    }

    /**
     * Looks only one level down, in each top-level fragment's child fragments, and returns the
     * title of the first AdSingleFragment that already has a view.
     */
    private static android.widget.TextView findTitle(android.app.Activity activity) {
        for (androidx.fragment.app.Fragment container : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment fragment : container.getChildFragmentManager().getFragments()) {
                if (fragment instanceof AdSingleFragment && fragment.getView() != null) {
                    return fragment.requireView().findViewById(com.galnoto.employer.R.id.tvTitle);
                }
            }
        }
        return null;
    }
}
