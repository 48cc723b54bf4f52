/*
 * Turns a push payload into navigation: it reads action_type and link from the launching intent's
 * extras, opens the matching screen, app or web page, then closes itself. Notifications that
 * MyFirebaseMessagingService builds for quizList, quizSingle and dictionary point here with those
 * two extras.
 */
package garvidor.companyapp.training.PushNotification;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.net.MalformedURLException;
import java.net.URL;

import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class Act_Getpush extends AppCompatActivity {

    /**
     * The activity itself, kept as the Context that the Global navigation helpers and explicit
     * intents receive.
     */
    private Context contInst;
    private ClsSharedPreference sharedPreference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getpush);
        contInst = this;

        sharedPreference = new ClsSharedPreference(this);

        // When launched without extras, nothing is routed and the activity stays open on its
        // layout.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();

            String app_name = bundle.getString("app_name");
            // The app's own messaging service sends no app_name, so a push without one is routed,
            // and so is one naming this app. For any other value nothing is started and the
            // activity stays open.
            if (app_name == null || app_name.equals("bakhtiari")) {
                String action_type = bundle.getString("action_type");
                String action_link = bundle.getString("link");

                show_push(action_type ,action_link);
            }
        }
    }

    /**
     * Each case starts at most one destination, and finish() then runs for every case, so this
     * screen is not left on the back stack. For example, action_type "quizSingle" with link "42"
     * calls Global.goToQuizSingle with 42 and then closes.
     */
    private void show_push(String action_type, String action_link) {
        Intent intent = null;
        switch (action_type) {
            case "quizList":
                Global.goToQuizList(contInst);
                break;
            case "quizSingle":
                // link must hold a decimal number here, such as "42"; any other text makes
                // parseInt throw.
                Global.goToQuizSingle(contInst, Integer.parseInt(action_link));
                break;
            case "dictionary":
                Global.goToDictionary(contInst);
                break;
            case "openapp":
                intent = new Intent(contInst, Splash.class);
                startActivity(intent);
                break;
            case "instagram":
                // The "_u/" form, bound by setPackage, targets the Instagram app. When no activity
                // accepts it, startActivity throws and the plain profile address opens in whatever
                // handles VIEW.
                Uri uri = Uri.parse("http://instagram.com/_u/" + action_link);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.instagram.android");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://instagram.com/" + action_link)));
                }
                break;
            case "telegram":
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://telegram.me/" + action_link));
                // Same fallback shape as Instagram: the package-bound intent is tried first, then
                // the same address with no package.
                intent.setPackage("org.telegram.messenger");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://telegram.me/" + action_link)));
                }
                break;
            case "linksite": {
                String protocol = "http://";
                if (!action_link.startsWith(protocol) && !action_link.startsWith("https://")) {
                    action_link = protocol + action_link;
                }
                URL url = null;
                try {
                    url = new URL(action_link);
                } catch (MalformedURLException e) {

                }
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())));
                break;
            }
            // Nothing is started here; the activity only finishes.
            case "close":
                break;
            default:
                // Unknown types pass both values on to Splash as type_link and value_link.
                intent = new Intent(contInst, Splash.class);
                intent.putExtra("value_link", action_link);
                intent.putExtra("type_link", action_type);
                startActivity(intent);
                break;
        }
        finish();

    }
}
