/*
 * Runs Act_VideoPlayer under Robolectric against a StandInServer that setUp starts fresh for each
 * test and tearDown stops. Each test opens the player through play(), which builds the activity
 * from intent extras and records its controller in started, so tearDown can destroy any activity
 * still alive. ready() waits for the player to reach STATE_READY before media is compared. Local
 * playback uses download(), which writes an AES/CTR-encrypted file and stores its key in the
 * database. Streamed cases fetch from the server's file URLs, and the tests cover speed, resize
 * mode, watermark, resume position, view counts, the favourite button and call handling.
 */
package garvidor.companyapp.training.player;

import static garvidor.companyapp.training.AppStart.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.security.SecureRandom;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Fav_File.Dialog.Dialog_FavFile;
import garvidor.companyapp.training.Base_Partion.Training.Model.Obj_ViewFile;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.WaterMarkMovable;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;
import garvidor.companyapp.training.utils.DecryptDataSourceFactory;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    /**
     * Replaced in every setUp and stopped in tearDown, so no served file or queued failure carries
     * over between tests.
     */
    private StandInServer server;
    private Application app;
    /**
     * Kept in creation order, so a test can reach the controller of its nth activity with
     * started.get(n), as the HLS and position tests do.
     */
    private final List<ActivityController<Act_VideoPlayer>> started = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        // The player keeps view records under this uuid, which is why SELECT_ViewFile is queried
        // with "user-1" later.
        new ClsSharedPreference(app).set_uuid("user-1");
        garvidor.companyapp.training.AppStart.resetClicks();
    }

    @After
    public void tearDown() {
        for (ActivityController<Act_VideoPlayer> controller : started) {
            // Some tests destroy a controller themselves, for example to make the player save its
            // position, so those are skipped here rather than driven through the lifecycle a
            // second time.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        server.stop();
    }

    private Act_VideoPlayer play(String... extras) {
        Intent intent = new Intent();
        // Extras are read as key/value pairs, so ("type", "online", "file_name", url) gives two
        // extras; an odd count makes extras[i + 1] throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return play(intent);
    }

    private Act_VideoPlayer play(Intent intent) {
        // setup() drives the activity through create, start, resume and visible before returning,
        // so the intent has already been read and playback requested.
        ActivityController<Act_VideoPlayer> controller = Robolectric.buildActivity(Act_VideoPlayer.class, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private static void ready(Act_VideoPlayer activity) throws InterruptedException {
        // The null check comes first because the player field may not exist yet when setup
        // returns; reading its state before that would throw.
        until(() -> activity.player != null && activity.player.getPlaybackState() == Player.STATE_READY);
    }

    /** Stores a download as the course page does: encrypted under a key kept with its key number. */
    private byte[] download(String fileName, String nameFile, int keyNumber, int size) throws Exception {
        // size may be zero; the empty-file case in the position test relies on that.
        byte[] plain = new byte[size], key = new byte[16], iv = new byte[16];
        random.nextBytes(plain);
        random.nextBytes(key);
        random.nextBytes(iv);
        // CTR needs no padding, so the ciphertext has the same length as the plain bytes, and the
        // file is 16 bytes of IV followed by exactly size bytes.
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        // The file name and location come from Global with type 1; the first test calls the same
        // two methods to reopen the file.
        File file = Global.getProviderFindFile(app).getFileByType(Global.namefileEncrtput(fileName), 1);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(iv);
            out.write(cipher.doFinal(plain));
        }
        StringBuilder hex = new StringBuilder();
        // Each key byte becomes two lowercase hex digits, so the 16-byte key is stored as a
        // 32-character string.
        for (byte b : key) hex.append(String.format("%02x", b));
        DbAdapter db = new DbAdapter(app);
        db.open();
        // The key is filed under the display name and key number, so the intent must carry the
        // same name_file for the player to find it.
        db.INSERT_FileKey(nameFile, keyNumber, hex.toString());
        db.close();
        return plain;
    }

    @Test
    public void anEncryptedDownloadIsDecryptedAsItPlaysFromAnyPosition() throws Exception {
        byte[] plain = download("lesson-1.mp4", "درس اول", 4, 5000);
        Act_VideoPlayer activity = play("file_name", "lesson-1.mp4", "name_file", "درس اول");
        ready(activity);
        // The bytes the player loaded must match the unencrypted content, which shows decryption
        // happened while playing.
        assertArrayEquals(plain, activity.player.getLoadedMedia());

        File file = Global.getProviderFindFile(app).getFileByType(Global.namefileEncrtput("lesson-1.mp4"), 1);
        // The factory is given Global.getkfv(4), matching the key number 4 used when the download
        // was stored.
        DataSource source = new DecryptDataSourceFactory(app, "test", Global.getkfv(4)).createDataSource();
        // Opening at position 1234 checks seeking: in CTR mode a byte's keystream depends only on
        // key, IV and offset, so the source can start mid-file without decrypting what comes
        // before it.
        source.open(new DataSpec(Uri.fromFile(file), 1234));
        byte[] tail = new byte[100];
        assertEquals(100, source.read(tail, 0, 100));
        source.close();
        byte[] expected = new byte[100];
        // The expected slice is plain[1234..1333], the 100 bytes the read at offset 1234 must
        // return.
        System.arraycopy(plain, 1234, expected, 0, 100);
        assertArrayEquals(expected, tail);
    }

    @Test
    public void aMissingDownloadSaysSoAndCloses() {
        Act_VideoPlayer activity = play("file_name", "never-downloaded.mp4", "name_file", "x");
        // No file was written for this name, so the player shows its missing-file message verbatim
        // and finishes itself.
        assertEquals("فایل وجود ندارد مجددا دانلود نمایید", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Online and HLS intents without a file_name extra have no link, and they get a different
        // message before closing.
        for (String type : new String[]{"online", "hls"}) {
            Act_VideoPlayer noLink = play("type", type);
            assertEquals("خطا در محتوای فایل", ShadowToast.getTextOfLatestToast());
            assertTrue(noLink.isFinishing());
        }
    }

    @Test
    public void onlineAndHlsVideosStreamFromTheServerAndHttpErrorsAreShown() throws Exception {
        Act_VideoPlayer online = play("type", "online", "file_name", server.fileUrl() + "videos/sample.mp4");
        ready(online);
        // server.files maps a served path to its bytes, so the streamed media must equal the file
        // exactly.
        assertArrayEquals(server.files.get("videos/sample.mp4"), online.player.getLoadedMedia());

        // The playlist is requested over plain http from the https root's host.
        String hls = server.httpsRoot().replace("https://", "http://") + "files/hls/index.m3u8";
        Act_VideoPlayer stream = play("type", "hls", "file_name", hls);
        ready(stream);
        // The expected media is seg0 followed by seg1, 3000 bytes each, so the player must load
        // both segments in playlist order.
        byte[] segments = new byte[6000];
        System.arraycopy(server.files.get("hls/seg0.ts"), 0, segments, 0, 3000);
        System.arraycopy(server.files.get("hls/seg1.ts"), 0, segments, 3000, 3000);
        assertArrayEquals(segments, stream.player.getLoadedMedia());
        // Index 1 is the HLS activity because the online one was opened first; pausing and
        // resuming it must not close it.
        started.get(1).pause().resume();
        assertFalse(stream.isFinishing());

        // failNext makes the server answer the next request with this status; a 403 gets its own
        // access message.
        server.failNext(403, "forbidden");
        play("type", "hls", "file_name", hls);
        // The error toast is posted only after the failed request, so the test polls for it
        // instead of checking at once.
        until(() -> "دسترسی غیرمجاز به لینک (403)".equals(ShadowToast.getTextOfLatestToast()));
        server.failNext(500, "error");
        play("type", "hls", "file_name", hls);
        // A status other than 403, here 500, is shown in the generic playback-error message
        // followed by the code.
        until(() -> "خطای پخش: 500".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aChannelFilePlaysFromItsPlaceAndSurvivesAPause() throws Exception {
        byte[] clip = new byte[2000];
        random.nextBytes(clip);
        // Channel files are stored unencrypted at the location for type -1, not the type 1 used
        // for downloads.
        try (FileOutputStream out = new FileOutputStream(Global.getProviderFindFile(app).getFileByType("clip.mp4", -1))) {
            out.write(clip);
        }
        Act_VideoPlayer activity = play("type", "channel", "file_name", "clip.mp4");
        ready(activity);
        assertArrayEquals(clip, activity.player.getLoadedMedia());
        // The only activity opened in this test, so it is index 0.
        ActivityController<Act_VideoPlayer> controller = started.get(0);
        controller.pause().resume();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aRunningAudioServiceIsStoppedFirstOrThePlayerCloses() throws Exception {
        // A running-service entry for PlayerService makes the player believe audio is already
        // playing.
        ActivityManager.RunningServiceInfo audio = new ActivityManager.RunningServiceInfo();
        audio.service = new ComponentName(app, PlayerService.class);
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setServices(Collections.singletonList(audio));

        Act_VideoPlayer stay = play("type", "online", "file_name", server.fileUrl() + "videos/sample.mp4");
        // With audio running, the player asks before taking over, and the dialog's title text is
        // checked verbatim.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("توقف پخش", ((TextView) dialog.findViewById(R.id.tvDialogc_title)).getText().toString());
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
        // Confirming sends PlayerService an ACTION_STOP start intent, and only then does the video
        // become ready.
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals(PlayerService.ACTION_STOP, stop.getAction());
        ready(stay);

        // Feeding that same intent to a real service instance checks that the service stops itself
        // on ACTION_STOP.
        PlayerService service = Robolectric.buildService(PlayerService.class, stop).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());

        Act_VideoPlayer leave = play("type", "online", "file_name", server.fileUrl() + "videos/sample.mp4");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_cancel).performClick();
        // Cancelling the dialog leaves the audio alone and closes the player instead.
        assertTrue(leave.isFinishing());
    }

    @Test
    public void eachSpeedIsAppliedShownStoredAndRestored() throws Exception {
        Act_VideoPlayer activity = play("type", "online", "file_name", server.fileUrl() + "videos/sample.mp4");
        ready(activity);
        TextView speed = activity.findViewById(R.id.tvSpeed);
        assertEquals("1.0x", speed.getText().toString());
        // items[i] pairs with speeds[i]. The list ends on 1.0 so the last pass also checks the
        // gray colour and the reset to normal speed.
        int[] items = {R.id.item_halfpastonex, R.id.item_twopastonex, R.id.item_eightpastonex, R.id.item_twox, R.id.item_onex};
        float[] speeds = {1.5f, 1.2f, 1.8f, 2.0f, 1.0f};
        for (int i = 0; i < items.length; i++) {
            speed.performClick();
            menuItem(activity, items[i]);
            // The label is the float's string form plus "x", so 1.5f shows "1.5x" and 2.0f shows
            // "2.0x".
            assertEquals(speeds[i] + "x", speed.getText().toString());
            assertEquals(speeds[i], activity.player.getPlaybackParameters().speed, 0);
            assertEquals(speeds[i], new ClsSharedPreference(app).getLastSpeedVideoPlayer(), 0);
            // Speeds above 1 are blue and 1.0 is gray, so only the final pass expects gray.
            assertEquals(activity.getColor(speeds[i] > 1 ? R.color.blue_34bedb : R.color.gray_a6a6a6), speed.getCurrentTextColor());
        }
        // A stored speed of 1.8 must be applied, and shown, by the next activity as soon as it is
        // ready.
        new ClsSharedPreference(app).setLastSpeedVideoPlayer(1.8f);
        Act_VideoPlayer again = play("type", "online", "file_name", server.fileUrl() + "videos/sample.mp4");
        ready(again);
        assertEquals("1.8x", ((TextView) again.findViewById(R.id.tvSpeed)).getText().toString());
        assertEquals(1.8f, again.player.getPlaybackParameters().speed, 0);
    }

    /** Taps an item of the popup menu the activity shows. */
    private static void menuItem(Activity activity, int itemId) {
        // The popup menu lives in its own window, so its ListView is searched for in every root
        // view the shadow window manager holds, not in the activity's content.
        for (View root : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow
                .extract(activity.getWindowManager())).getViews()) {
            android.widget.ListView list = findList(root);
            if (list == null) continue;
            for (int position = 0; position < list.getAdapter().getCount(); position++) {
                if (((android.view.MenuItem) list.getAdapter().getItem(position)).getItemId() == itemId) {
                    // A fresh item view is built from the adapter for the click, and the menu id
                    // is passed as the row id.
                    list.performItemClick(list.getAdapter().getView(position, null, list), position, itemId);
                    return;
                }
            }
        }
        // Reached when no window held a row with this id, for example if the menu never opened.
        throw new AssertionError("menu item not shown");
    }

    /**
     * Depth-first search that returns the first ListView it meets, or null when the tree has none.
     */
    private static android.widget.ListView findList(View view) {
        if (view instanceof android.widget.ListView) return (android.widget.ListView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theResizeModeCyclesIsStoredAndRestoredAndTheScreenRotates() throws Exception {
        Act_VideoPlayer activity = play("type", "online", "file_name", server.fileUrl() + "videos/sample.mp4");
        ImageView resize = activity.findViewById(R.id.ivResizeMode);
        PlayerView view = activity.findViewById(R.id.exo_player_view);
        int[] icons = {R.drawable.ic_resize_fix_width, R.drawable.ic_resize_fix_height, R.drawable.ic_resize_fill,
                R.drawable.ic_resize_zoom, R.drawable.ic_resize_fit};
        // Preferences start empty, so the mode starts at 0 and each click moves it one step modulo
        // 5: steps 0 to 4 give modes 1, 2, 3, 4, 0.
        for (int step = 0; step < 5; step++) {
            resize.performClick();
            int mode = (step + 1) % 5;
            assertEquals(mode, view.getResizeMode());
            assertEquals(mode, new ClsSharedPreference(app).getLastResizeMode());
            // icons[step] is the icon for the mode just entered, so fix_width goes with mode 1 and
            // fit with the return to mode 0.
            assertEquals(icons[step], shadowOf(resize.getDrawable()).getCreatedFromResId());
        }
        // After five clicks the mode is back at 0; a sixth stores 1, which a new activity must
        // read on start.
        resize.performClick();
        Act_VideoPlayer again = play("type", "online", "file_name", server.fileUrl() + "videos/sample.mp4");
        assertEquals(1, ((PlayerView) again.findViewById(R.id.exo_player_view)).getResizeMode());

        activity.findViewById(R.id.screen_rotate).performClick();
        // From the default orientation, the first tap asks for sensor portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
        // Pending main-looper work from the first tap runs before the second tap, so the second
        // sees the orientation the first set.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.screen_rotate).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void theWatermarkShowsTheUsersPhoneAndMoves() throws Exception {
        // The stored phone "98*9121234567" is expected on screen as "09121234567": the leading 98*
        // gives way to a 0.
        app.getSharedPreferences("training_pref", Context.MODE_PRIVATE).edit().putString("phone", "98*9121234567").commit();
        Intent intent = new Intent().putExtra("type", "online").putExtra("file_name", server.fileUrl() + "videos/sample.mp4")
                .putExtra("watermarkable", 1);
        // The small video loads before the first layout; the watermark takes the size the view gets then.
        ActivityController<Act_VideoPlayer> controller = Robolectric.buildActivity(Act_VideoPlayer.class, intent).create().start().resume();
        started.add(controller);
        Act_VideoPlayer activity = controller.get();
        ready(activity);
        // Made visible only after the media is ready, so layout, and the watermark's sizing with
        // it, happens after loading.
        controller.visible();
        RelativeLayout frame = activity.findViewById(R.id.rlSizeWaterMark);
        // The frame gets exactly one child, the movable watermark view, once the size is known.
        until(() -> frame.getChildCount() == 1);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals("09121234567", ((WaterMarkMovable) frame.getChildAt(0)).getText());
        View view = activity.findViewById(R.id.exo_player_view);
        // The watermark frame must take the player view's exact width and height, and both must be
        // non-zero.
        until(() -> frame.getWidth() == view.getWidth() && frame.getHeight() == view.getHeight());
        assertTrue(frame.getWidth() > 0 && frame.getHeight() > 0);

        Act_VideoPlayer plain = play("type", "online", "file_name", server.fileUrl() + "videos/sample.mp4");
        ready(plain);
        // Without the watermarkable extra the frame must still be hidden after 200 ms of
        // main-looper time, not just at start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, ((View) plain.findViewById(R.id.rlSizeWaterMark)).getVisibility());
    }

    @Test
    public void thePositionIsResumedAndEachViewingIsCounted() throws Exception {
        download("lesson-2.mp4", "درس دوم", 5, 9000);
        Act_VideoPlayer first = play("file_name", "lesson-2.mp4", "name_file", "درس دوم", "id_file", "f-2");
        ready(first);
        // The test waits until the activity's watch-time list holds at least two entries, by which
        // time at least 1000 ms has played.
        until(() -> Act_VideoPlayer.getArrayTime(first).size() >= 2);
        long watched = first.player.getCurrentPosition();
        assertTrue(watched >= 1000);
        // Destroying the activity is what makes it save the position and the view record read
        // below.
        started.get(0).pause().stop().destroy();

        DbAdapter db = new DbAdapter(app);
        db.open();
        // The saved position is looked up by file_name, not by the display name or id, and is at
        // least the position read before closing.
        assertTrue(Long.parseLong(db.Select_Pos_By_Id("lesson-2.mp4")) >= watched);
        Obj_ViewFile firstView = db.SELECT_ViewFile("user-1", "f-2");
        db.close();
        assertEquals(1, firstView.getCount_view());
        // The first viewing gives a count of 1 and a watch-time list that includes "1".
        assertTrue(firstView.getArrayWatchTime().contains("1"));

        Act_VideoPlayer second = play("file_name", "lesson-2.mp4", "name_file", "درس دوم", "id_file", "f-2");
        ready(second);
        // The second run starts from the saved position, not 0, and closing it raises the count to
        // 2.
        assertTrue(second.player.getCurrentPosition() >= watched);
        started.get(1).pause().stop().destroy();
        db.open();
        assertEquals(2, db.SELECT_ViewFile("user-1", "f-2").getCount_view());
        db.close();

        // A zero-byte download still reaches ready; after destroy the player must be released and
        // the watch percentage stored as "0".
        download("empty.mp4", "خالی", 6, 0);
        Act_VideoPlayer empty = play("file_name", "empty.mp4", "name_file", "خالی", "id_file", "f-3");
        ready(empty);
        SimpleExoPlayer player = empty.player;
        started.get(2).pause().stop().destroy();
        assertTrue(player.isReleased());
        db.open();
        assertEquals("0", db.SELECT_ViewFile("user-1", "f-3").getPercent_watch());
        db.close();
    }

    @Test
    public void theBookmarkPausesAndOpensTheFavouriteWithTheFilesData() throws Exception {
        // The intent carries eleven extras, including favVisibility, which shows the favourite
        // button.
        Intent intent = new Intent().putExtra("type", "online").putExtra("file_name", server.fileUrl() + "videos/sample.mp4")
                .putExtra("favVisibility", true).putExtra("name_file", "درس").putExtra("id_file", "f-9")
                .putExtra("id_course", "c-1").putExtra("name_course", "دوره").putExtra("id_train", "t-1")
                .putExtra("name_train", "آموزش").putExtra("img_file", "i.png").putExtra("course_img", "c.png").putExtra("train_img", "t.png");
        Act_VideoPlayer activity = play(intent);
        ready(activity);
        View favourite = activity.findViewById(R.id.tv_favfile);
        assertEquals(View.VISIBLE, favourite.getVisibility());
        favourite.performClick();
        // Tapping the favourite pauses playback before the favourite screen opens.
        assertFalse(activity.player.getPlayWhenReady());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Dialog_FavFile.class.getName(), opened.getComponent().getClassName());
        // The favourite screen gets 13 extras: the file's data plus type_file "video" and the
        // duration as final_time_file.
        assertEquals(13, opened.getExtras().size());
        assertEquals("c-1", opened.getStringExtra("id_course"));
        assertEquals("video", opened.getStringExtra("type_file"));
        assertEquals(String.valueOf(activity.player.getDuration()), opened.getStringExtra("final_time_file"));
    }

    @Test
    public void aCallPausesTheSecureScreenAndTheSpinnerFollowsTheState() throws Exception {
        Act_VideoPlayer activity = play("type", "online", "file_name", server.fileUrl() + "videos/sample.mp4");
        // FLAG_SECURE is already set before playback is ready, so the window is protected from
        // creation.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        ready(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.pb_loading).getVisibility());
        activity.player.stop();
        // Stopping the player, which puts it back in the idle state, brings the loading spinner
        // back.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pb_loading).getVisibility());
        // Preparing again with the same media source must return to ready.
        activity.player.prepare(activity.player.getMediaSource());
        ready(activity);
        activity.player.setPlayWhenReady(true);
        assertTrue(activity.player.getPlayWhenReady());
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "0912");
        // A ringing call clears playWhenReady, pausing playback.
        assertFalse(activity.player.getPlayWhenReady());
        // A call after the player has closed reaches it no more.
        started.get(0).pause().stop().destroy();
        // Nothing is asserted here; the test passes as long as delivering the call state to the
        // destroyed player raises nothing.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "0912");
    }
}
