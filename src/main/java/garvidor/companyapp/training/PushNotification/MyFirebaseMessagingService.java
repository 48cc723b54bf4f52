/*
 * Receives Firebase Cloud Messaging pushes and shows the app's own notification in place of the
 * one Firebase posts. handleIntent logs the extras and lets the base class dispatch the intent. It
 * then cancels Firebase's tagged notifications and copies the payload into fields with parseData.
 * notif reads those fields to build a notification whose tap target is chosen by action_type. The
 * fields, context and sharedPreference are shared state that handleIntent must set before notif
 * runs. onNewToken reports a new push token to the server through Retrofit, but only when an API
 * address is stored.
 */
package garvidor.companyapp.training.PushNotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.galnoto.employer.uiLayer.ui.main.EmployerActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import garvidor.companyapp.training.Base_Partion.Bascket.Comment.Act_CommentProduct;
import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.Act_BlogSingle;
import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelComment.Act_ChannelComment;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle.Act_ChannelSingle;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle.Act_ForumSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle.Act_DiscussSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message.Act_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.Act_Support;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.Single.Act_Support_Single;
import garvidor.companyapp.training.Base_Partion.Reagent.Act_Reagent_Fragment;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Update;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Network.ApiClient;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

import webinar.single.WebinarSingleActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Inject
    public RetrofitApiInterface retrofitApi;
    /**
     * Per-message state: parseData fills these fields and notif reads them, so they only describe
     * the message currently being handled.
     */
    public String title, actionType, link = "", body, imageUrl;
    /**
     * pushId serves as both the notification id and the PendingIntent request code. It is 0 when
     * id_push is absent, so each such notification replaces the previous one.
     */
    public int pushId;
    public Context context;
    private DbAdapter dbAdapter;
    private ClsSharedPreference sharedPreference;

    /**
     * A blocking download that returns null on any IOException, including a malformed address,
     * because MalformedURLException is an IOException. decodeStream also returns null when the
     * bytes are not an image. The connection is disconnected in finally on every path.
     */
    public static Bitmap getBitmapFromURL(String strURL) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(strURL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            // try-with-resources closes the stream before finally disconnects the connection.
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * Each message starts from empty fields, so a key missing from it keeps nothing of an earlier
     * message: no action type opens Splash. id_push arrives as a string and is parsed to an int.
     */
    private void parseData(Bundle bundle) {
        title = body = imageUrl = null;
        actionType = link = "";
        pushId = 0;
        // Title and body come from the notification payload under the gcm.notification. prefix;
        // image, action_type, link and id_push come from the data payload.
        if (bundle.containsKey("gcm.notification.title"))
            title = (String) bundle.get("gcm.notification.title");
        if (bundle.containsKey("gcm.notification.body"))
            body = (String) bundle.get("gcm.notification.body");
        if (bundle.containsKey("image"))
            imageUrl = (String) bundle.get("image");
        if (bundle.containsKey("action_type"))
            actionType = (String) bundle.get("action_type");
        if (bundle.containsKey("link"))
            link = (String) bundle.get("link");
        // id_push arrives as a decimal string such as "17", which becomes the int used as both the
        // notification id and the request code.
        if (bundle.containsKey("id_push"))
            pushId = Integer.parseInt((String) bundle.get("id_push"));
    }

    // Cancels the notifications that Firebase posted on its own (tagged "FCM-Notification").
    private void removeFirebaseOrigianlNotificaitons() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null)
            return;

        // Only this app's active notifications are listed, so nothing posted by other apps is
        // touched.
        StatusBarNotification[] barNotifications = notificationManager.getActiveNotifications();
        if (barNotifications == null)
            return;

        for (StatusBarNotification statusBarNotification : barNotifications) {
            Log.d("FCM StatusBarNon", "tag/id: " + statusBarNotification.getTag() + " / " + statusBarNotification.getId());
            String tag = statusBarNotification.getTag();
            int id = statusBarNotification.getId();

            // Matching uses a substring of the tag, and cancel needs both the tag and the id to
            // hit the exact notification.
            if (tag != null && tag.contains("FCM-Notification")) {
                notificationManager.cancel(tag, id);
            }
        }
    }

    /**
     * Display work happens in handleIntent; this override only records the context.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        Log.i("TAG", "onMessageReceived: ");

        context = this;
    }

    @Override
    public void handleIntent(Intent intent) {
        Log.d("FCM", "handleIntent");
        // The extras are read before super.handleIntent, so the same bundle feeds both the key
        // dump and parseData.
        Bundle dataClone = intent.getExtras();
        if (dataClone != null) {
            for (String x : dataClone.keySet())
                Log.d("FCM", "Key: " + x + " Value: " + dataClone.get(x));
        }

        super.handleIntent(intent);
        // This runs after super.handleIntent, so any notification Firebase posted while handling
        // this intent is already active and can be cancelled before the app posts its own.
        removeFirebaseOrigianlNotificaitons();

        // A new token is not a message: super.handleIntent has passed it to onNewToken.
        if (dataClone == null || "com.google.firebase.messaging.NEW_TOKEN".equals(intent.getAction()))
            return;

        parseData(dataClone);
        context = this;

        // This must be set before notif, because several branches there check isLoggedIn.
        sharedPreference = new ClsSharedPreference(this);

        dbAdapter = new DbAdapter(context);

        // Any exception thrown while building or posting the notification is caught here, so it is
        // only printed and the message is dropped.
        try {
            notif(pushId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and posts one notification for the parsed message. id is reused as the PendingIntent
     * request code, so each message keeps its own pending intent.
     */
    public void notif(int id) {
        // A fixed prefix plus the app_name resource; the same text serves as both the channel id
        // and the channel's visible name.
        String CHANNEL_ID = "اعلان " + context.getResources().getString(R.string.app_name);
        NotificationCompat.Builder mBuilder;
        if (imageUrl == null) {
            mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID).setSmallIcon(R.drawable.ic_placholder)
                    .setContentTitle(title).setContentText(body).setChannelId(CHANNEL_ID);
        } else {
            // getBitmapFromURL runs twice, one download for the large icon and one for the
            // expanded picture. A failed download leaves that image null.
            mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID).setSmallIcon(R.drawable.ic_placholder)
                    .setContentTitle(title).setContentText(body).setChannelId(CHANNEL_ID)
                    .setLargeIcon(getBitmapFromURL(imageUrl)).setStyle(new NotificationCompat.BigPictureStyle()
                            .bigPicture(getBitmapFromURL(imageUrl)));
        }
        // Priority, sound and vibration set on the builder apply before Android 8.0; from 8.0 on,
        // the channel's importance governs them.
        mBuilder.setPriority(Notification.PRIORITY_MAX);
        mBuilder.setAutoCancel(true);
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        mBuilder.setSound(uri);
        // The pattern alternates off and on in milliseconds, starting with a wait: 1000 off, 1000
        // on, 1000 off, 1000 on, 1000 off, which gives two one-second buzzes.
        long[] pattern = {1000, 1000, 1000, 1000, 1000};
        mBuilder.setVibrate(pattern);

        Intent intent;
        PendingIntent pendingIntent = null;

        // Each case picks a target and puts link under the extra name that target reads:
        // product_uuid, message_uuid, uuid, question_uuid or messageTitle_uuid. For example,
        // actionType "forum" with link "abc" opens Act_ForumSingle with message_uuid "abc".
        switch (actionType) {
            case "course":
                intent = new Intent(context, Act_Course_Single_New.class);
                intent.putExtra("product_uuid", link);
                pendingIntent = PendingIntent.getActivity(this, id, intent, Global.getFlag());
                mBuilder.setContentIntent(pendingIntent);
                break;
            case "ads":
            case "my_ads":
            case "ad_single":
                // A logged-in user reaches EmployerActivity with the stored API address, file
                // address, api token and uuid, so that screen can call the server itself. Anyone
                // else gets Splash.
                if (sharedPreference.isLoggedIn()) {
                    intent = new Intent(context, EmployerActivity.class);
                    intent.putExtra("action_type", actionType).putExtra("action_uuid", link)
                            .putExtra("base_url", sharedPreference.getApiUrl()).putExtra("file_url", sharedPreference.get_file_url())
                            .putExtra("api_token", sharedPreference.get_api_token()).putExtra("uuid", sharedPreference.get_uuid())
                            .putExtra("version_app", 8);
                    pendingIntent = PendingIntent.getActivity(this, id, intent, Global.getFlag());
                } else {
                    intent = new Intent(context, Splash.class);
                    pendingIntent = PendingIntent.getActivity(this, id, intent, Global.getFlag());
                }
                mBuilder.setContentIntent(pendingIntent);
                break;
            case "blogSingle": {
                intent = new Intent(context, Act_BlogSingle.class);
                intent.putExtra("product_uuid", link);
                pendingIntent = PendingIntent.getActivity(this, id, intent, Global.getFlag());
                mBuilder.setContentIntent(pendingIntent);
                break;
            }
            case "category":
                intent = new Intent(context, Act_Category_Single.class);
                intent.putExtra("product_uuid", link);
                pendingIntent = PendingIntent.getActivity(this, id, intent, Global.getFlag());
                mBuilder.setContentIntent(pendingIntent);
                break;
            case "training":
            case "comment":
                intent = new Intent(context, Act_Training_Single.class);
                intent.putExtra("product_uuid", link);
                pendingIntent = PendingIntent.getActivity(this, id, intent, Global.getFlag());
                mBuilder.setContentIntent(pendingIntent);
                break;
            case "shopproduct": {
                intent = new Intent(context, Act_ShopProductSingle.class);
                intent.putExtra("product_uuid", link);
                pendingIntent = PendingIntent.getActivity(this, id, intent, Global.getFlag());
                mBuilder.setContentIntent(pendingIntent);
                break;
            }
            // These three types go through Act_Getpush, which reads the same action_type and link
            // extras, routes, and finishes itself.
            case "quizList":
            case "quizSingle":
            case "dictionary":
                intent = new Intent(context, Act_Getpush.class);
                intent.putExtra("action_type", actionType);
                intent.putExtra("link", link);

                pendingIntent = PendingIntent.getActivity(this, id, intent, Global.getFlag());
                mBuilder.setContentIntent(pendingIntent);
                break;
            case "commentshopproduct":
                if (sharedPreference.isLoggedIn()) {
                    intent = new Intent(context, Act_CommentProduct.class);
                    intent.putExtra("product_uuid", link);
                    pendingIntent = PendingIntent.getActivity(this, id, intent, Global.getFlag());
                    mBuilder.setContentIntent(pendingIntent);
                } else {
                    intent = new Intent(context, Splash.class);
                    pendingIntent = PendingIntent.getActivity(this, id, intent, Global.getFlag());
                    mBuilder.setContentIntent(pendingIntent);
                }
                break;
            case "forum":
                intent = new Intent(context, Act_ForumSingle.class);
                intent.putExtra("message_uuid", link);
                pendingIntent = PendingIntent.getActivity(this, id, intent, Global.getFlag());
                mBuilder.setContentIntent(pendingIntent);
                break;
            // "singlechannel" checks login and otherwise sends the user to Splash, while
            // "channelSingle" below opens the same screen with no check.
            case "singlechannel":
                if (sharedPreference.isLoggedIn()) {
                    intent = new Intent(context, Act_ChannelSingle.class);
                    intent.putExtra("uuid", link);
                    pendingIntent = PendingIntent.getActivity(this, id, intent, Global.getFlag());
                    mBuilder.setContentIntent(pendingIntent);
                } else {
                    intent = new Intent(context, Splash.class);
                    pendingIntent = PendingIntent.getActivity(this, id, intent, Global.getFlag());
                    mBuilder.setContentIntent(pendingIntent);
                }
                break;
            case "channelSingle":
                intent = new Intent(context, Act_ChannelSingle.class);
                intent.putExtra("uuid", link);
                pendingIntent = PendingIntent.getActivity(this, id, intent, Global.getFlag());
                mBuilder.setContentIntent(pendingIntent);
                break;
            case "webinarSingle":
                intent = new Intent(context, WebinarSingleActivity.class);
                intent.putExtra("product_uuid", link);
                pendingIntent = PendingIntent.getActivity(this, id, intent, Global.getFlag());
                mBuilder.setContentIntent(pendingIntent);
                break;
            case "discuss":
                intent = new Intent(context, Act_DiscussSingle.class);
                intent.putExtra("message_uuid", link);
                pendingIntent = PendingIntent.getActivity(this, id, intent, Global.getFlag());
                mBuilder.setContentIntent(pendingIntent);
                break;
            case "commentchannelpost":
                if (sharedPreference.isLoggedIn()) {
                    intent = new Intent(context, Act_ChannelComment.class);
                    intent.putExtra("messageTitle_uuid", link);
                    pendingIntent = PendingIntent.getActivity(this, id, intent, Global.getFlag());
                    mBuilder.setContentIntent(pendingIntent);
                } else {
                    intent = new Intent(context, Splash.class);
                    pendingIntent = PendingIntent.getActivity(this, id, intent, Global.getFlag());
                    mBuilder.setContentIntent(pendingIntent);
                }
                break;
            // No link is passed for this type; the message screen opens without an item id.
            case "message":
                if (sharedPreference.isLoggedIn()) {
                    intent = new Intent(context, Act_Message.class);

                } else {
                    intent = new Intent(context, Splash.class);
                }
                pendingIntent = PendingIntent.getActivity(this, id, intent, Global.getFlag());
                mBuilder.setContentIntent(pendingIntent);
                break;
            case "product_support_single":
                intent = new Intent(context, Act_Support_Single.class);
                intent.putExtra("question_uuid", link);
                pendingIntent = PendingIntent.getActivity(this, id, intent, Global.getFlag());
                mBuilder.setContentIntent(pendingIntent);
                break;
            case "product_support_list":
                intent = new Intent(context, Act_Support.class);
                intent.putExtra("product_uuid", link);
                pendingIntent = PendingIntent.getActivity(this, id, intent, Global.getFlag());
                mBuilder.setContentIntent(pendingIntent);
                break;
            case "reagent":
                if (sharedPreference.isLoggedIn()) {
                    intent = new Intent(context, Act_Reagent_Fragment.class);
                    pendingIntent = PendingIntent.getActivity(this, id, intent, Global.getFlag());
                } else {
                    intent = new Intent(context, Splash.class);
                    pendingIntent = PendingIntent.getActivity(this, id, intent, Global.getFlag());
                }
                mBuilder.setContentIntent(pendingIntent);
                break;
            case "close":
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(""));
                pendingIntent = PendingIntent.getActivity(this, id, intent, Global.getFlag());
                mBuilder.setContentIntent(pendingIntent);
                break;
            // Same scheme rule as Act_Getpush, applied to a copy, so the link field keeps the raw
            // value.
            case "linksite": {
                String protocol = "http://";
                String protocol_https = "https://";
                String siteLink = link;
                if (!siteLink.startsWith(protocol) && !siteLink.startsWith(protocol_https)) {
                    siteLink = protocol + siteLink;
                }

                URL url = null;
                try {
                    url = new URL(siteLink);
                } catch (MalformedURLException e) {
                    Log.v("myApp", "bad url entered");
                }
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
                pendingIntent = PendingIntent.getActivity(this, id, intent, Global.getFlag());
                mBuilder.setContentIntent(pendingIntent);
                break;
            }

            // A bare name becomes a telegram.me address, while a full http or https link is used
            // as given. No package is set, so the system chooses the handler when the notification
            // is tapped.
            case "telegram": {
                String telegramLink = link;
                if (!telegramLink.startsWith("https://") && !telegramLink.startsWith("http://")) {
                    telegramLink = "http://telegram.me/" + telegramLink;
                }
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(telegramLink));
                pendingIntent = PendingIntent.getActivity(this, id, intent, Global.getFlag());
                mBuilder.setContentIntent(pendingIntent);
                break;
            }

            case "instagram": {
                Uri instagramUri = Uri.parse("http://instagram.com/_u/" + link);
                intent = new Intent(Intent.ACTION_VIEW, instagramUri);
                intent.setPackage("com.instagram.android");
                try {
                    // A PendingIntent does not look for its activity, so a missing app is found here.
                    if (intent.resolveActivity(getPackageManager()) == null) throw new ActivityNotFoundException();
                    pendingIntent = PendingIntent.getActivity(this, id, intent, Global.getFlag());
                    mBuilder.setContentIntent(pendingIntent);
                } catch (ActivityNotFoundException e) {
                    // The fallback drops both the package and the "_u/" segment, leaving a plain
                    // profile address that any viewer can open.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + link));
                    pendingIntent = PendingIntent.getActivity(this, id, intent, Global.getFlag());
                    mBuilder.setContentIntent(pendingIntent);
                }
                break;
            }
            case "openapp":
                intent = new Intent(context, Splash.class);
                pendingIntent = PendingIntent.getActivity(this, id, intent, Global.getFlag());
                mBuilder.setContentIntent(pendingIntent);
                break;
            // Unknown types land here, and so does a message without action_type, because
            // parseData leaves it as "".
            default:
                intent = new Intent(context, Splash.class);
                pendingIntent = PendingIntent.getActivity(this, id, intent, Global.getFlag());
                mBuilder.setContentIntent(pendingIntent);
                break;
        }
        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // for Android 8.0 (API 26)

        if (Build.VERSION.SDK_INT >= 26) {
            CharSequence channelName = CHANNEL_ID;
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, channelName, importance);
            mNotifyMgr.createNotificationChannel(channel);
        }
        // Posting with an id that is already showing replaces that notification instead of adding
        // a second one.
        mNotifyMgr.notify(id, mBuilder.build());
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        sharedPreference = new ClsSharedPreference(this);
        // The token is sent only when an API address is stored. The value from Global.getMacAddr()
        // fills the os parameter, and forceUpdate is 0.
        if (!sharedPreference.getApiUrl().equals(""))

            Send_PushToken(sharedPreference.get_api_token(), sharedPreference.get_uuid(), token, Global.getDeviceModel(this), Global.getMacAddr(), 0);
    }

    /**
     * Builds a Retrofit client from the stored API address on every call and sends the token
     * asynchronously; nothing is retried or stored. sharedPreference must already be set, which
     * onNewToken does before calling this.
     */
    public void Send_PushToken(String api_token, String uuid, final String push_token, String model, String os, int forceUpdate) {
        Log.i("Send_PushToken: ", push_token);

        Call<Ser_User_Update> call;
        call = ApiClient.getClient(sharedPreference.getApiUrl()).create(RetrofitApiInterface.class).Send_PushTokenService(
                api_token, uuid, push_token, model, os, forceUpdate, 8);

        call.enqueue(new Callback<Ser_User_Update>() {
            @Override
            public void onResponse(Call<Ser_User_Update> call_update, Response<Ser_User_Update> response) {
                // The callbacks only log: the token on a response with a body, the throwable on
                // failure.
                if (response != null && response.body() != null) {
                    Log.e("faaaal", push_token);
                }
            }

            @Override
            public void onFailure(Call<Ser_User_Update> call, Throwable t) {
                Log.e("faaaal", t.toString());
            }
        });
    }
}
