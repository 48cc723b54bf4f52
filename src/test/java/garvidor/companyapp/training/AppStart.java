package garvidor.companyapp.training;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.io.OutputStream;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import standin.StandInServer;

/**
 * The start: mvn -q test -Dtest=AppStart -Dstart=<activity class> [-Dextras=key=value,...].
 * Starts the stand-in server, stores its address as the training app's API address and passes it
 * to the employer section as base_url and file_url, opens the activity with the extras under
 * Robolectric, prints the
 * texts the window shows and saves a picture of it as target/<activity>.png.
 * A value is a String; key:int=5 and key:bool=true give other types. Started with the messaging
 * service, the extras are a push message: its notification is printed and its tap followed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        StandInServer server = startServer();
        try {
            ClsSharedPreference preference = new ClsSharedPreference(RuntimeEnvironment.getApplication());
            Class<?> activityClass = Class.forName(System.getProperty("start"));
            Intent intent = new Intent();
            intent.putExtra("base_url", server.baseUrl());
            intent.putExtra("file_url", server.fileUrl());
            String extras = System.getProperty("extras", "");
            for (String pair : extras.split(",(?=[\\w.:]+=)")) {
                if (!pair.contains("=")) continue;
                String key = pair.substring(0, pair.indexOf('='));
                String value = pair.substring(pair.indexOf('=') + 1).replace("{files}", server.fileUrl());
                if (key.endsWith(":int")) intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
                else if (key.endsWith(":bool")) intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
                else intent.putExtra(key, value);
            }
            if (intent.hasExtra("api_token")) preference.set_api_token(intent.getStringExtra("api_token"));
            if (intent.hasExtra("uuid")) preference.set_uuid(intent.getStringExtra("uuid"));
            if (Service.class.isAssignableFrom(activityClass)) {
                // A push: delivered to the messaging service as FCM's intent, then its tap is followed.
                intent.setAction("com.google.android.c2dm.intent.RECEIVE");
                ((FirebaseMessagingService) Robolectric.setupService((Class<? extends Service>) activityClass)).handleIntent(intent);
                NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
                Notification notification = shadowOf(manager).getAllNotifications().get(0);
                System.out.println("notification: " + notification.extras.get(Notification.EXTRA_TITLE) + " / " + notification.extras.get(Notification.EXTRA_TEXT));
                intent = shadowOf(notification.contentIntent).getSavedIntent();
                System.out.println("tap: " + intent);
                if (intent.getComponent() == null) return;
                activityClass = Class.forName(intent.getComponent().getClassName());
            }
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity((Class<? extends Activity>) activityClass, intent).setup();
            settle();
            View root = controller.get().getWindow().getDecorView();
            printTexts(root);
            root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 360, 640);
            Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            String png = "target/" + activityClass.getSimpleName() + ".png";
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: " + png);
            controller.pause().stop().destroy();
        } finally {
            server.stop();
        }
    }

    /** Starts the stand-in server and stores its addresses as the training app's API and files. */
    public static StandInServer startServer() throws java.io.IOException {
        StandInServer server = StandInServer.start();
        ClsSharedPreference preference = new ClsSharedPreference(RuntimeEnvironment.getApplication());
        preference.setApiUrl(server.apiUrl());
        preference.set_file_url(server.fileUrl());
        return server;
    }

    /** Runs the main looper, frames included, until the condition holds; fails after ten seconds. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in time");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * ButterKnife lets a bound view take one click until a main-looper runnable re-enables clicks;
     * one left pending by an earlier test or step would keep the next click off.
     */
    public static void resetClicks() throws ReflectiveOperationException {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Lets the app's requests reach the server and their answers reach the main thread, while three
     * seconds pass on the main looper's clock (frames and delayed tasks run, as on a device). */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
