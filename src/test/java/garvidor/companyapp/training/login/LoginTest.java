package garvidor.companyapp.training.login;

import static garvidor.companyapp.training.AppStart.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Activation.Act_Activation;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Dialog.Dialog_WaySendCode;
import garvidor.companyapp.training.R;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = garvidor.companyapp.training.AppStart.startServer();
        // Resets the click state kept by AppStart so each test starts from a clean state.
        garvidor.companyapp.training.AppStart.resetClicks();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Act_Login submit(String phone) throws Exception {
        Act_Login login = Robolectric.buildActivity(Act_Login.class).setup().get();
        ((EditText) login.findViewById(R.id.edtMobileNum)).setText(phone);
        login.findViewById(R.id.tv_submit).performClick();
        return login;
    }

    /** Submits the phone, waits for the answer and returns the latest toast. */
    private static String toastAfter(Activity activity, String phone) throws Exception {
        ((EditText) activity.findViewById(R.id.edtMobileNum)).setText(phone);
        activity.findViewById(R.id.tv_submit).performClick();
        // While a request runs, the button is invisible and a progress bar shows, so its return to
        // VISIBLE means the answer was handled.
        until(() -> activity.findViewById(R.id.tv_submit).getVisibility() == View.VISIBLE);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aKnownPhoneOpensTheChoiceOfHowTheCodeIsSent() throws Exception {
        Act_Login login = submit("9121234567");
        // The default country shows as "+98", but the intent below carries "98" without the plus.
        assertEquals("+98", ((TextView) login.findViewById(R.id.tvCode)).getText().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.pb_submit).getVisibility());
        assertEquals(View.INVISIBLE, login.findViewById(R.id.tv_submit).getVisibility());
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(Dialog_WaySendCode.class.getName(), next.getComponent().getClassName());
        assertEquals("9121234567", next.getStringExtra("mobile"));
        assertEquals("98", next.getStringExtra("counteryCode"));
        // The methods are passed on as a JSON string: three of them, the first being "sms".
        JsonArray methods = JsonParser.parseString(next.getStringExtra("activation_methods")).getAsJsonArray();
        assertEquals("sms", methods.get(0).getAsJsonObject().get("type").getAsString());
        assertEquals(3, methods.size());
        // The progress bar is gone once the answer has been handled.
        assertEquals(View.GONE, login.findViewById(R.id.pb_submit).getVisibility());
    }

    @Test
    public void eachRefusalOfThePhoneHasItsMessage() throws Exception {
        Act_Login login = Robolectric.buildActivity(Act_Login.class).setup().get();
        // Each phone below draws its own refusal, each shown as its own toast.
        assertEquals("شماره وارد شده صحیح نمی باشد", toastAfter(login, "12345"));
        assertEquals("حساب کاربری شما توسط مدیریت مسدود شده است", toastAfter(login, "9120000401"));
        assertEquals("تعداد دستگاه های شما بیش از حد مجاز است", toastAfter(login, "9120000409"));
        assertEquals("خطا در ارسال کد فعال سازی!", toastAfter(login, "9120000502"));
        assertEquals(login.getString(R.string.error_server_Failure), toastAfter(login, "9120000500"));
        // The server counts three requests for this phone, and the fourth is refused with the
        // five-minute wait message.
        for (int i = 0; i < 3; i++) toastAfter(login, "9127654321");
        assertEquals(3, server.phoneRequests.get("9127654321").intValue());
        assertEquals("برای ورود به اپلیکیشن 5 دقیقه دیگر تلاش کنید", toastAfter(login, "9127654321"));
        // With the server stopped, the transport failure shows errorserver rather than
        // error_server_Failure.
        server.stop();
        assertEquals(login.getString(R.string.errorserver), toastAfter(login, "9121234567"));
    }

    @Test
    public void anotherCountrysCodeIsShownAndSent() throws Exception {
        Act_Login login = Robolectric.buildActivity(Act_Login.class).setup().get();
        login.findViewById(R.id.countrySelector).performClick();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The country list sits somewhere inside the dialog's decor view, so it is searched for.
        ListView countries = findList(dialog.getWindow().getDecorView());
        shadowOf(countries).performItemClick(1);
        // Item 1 switches the shown code to "+93" with Afghanistan's name, and the request sends
        // "93".
        assertEquals("+93", ((TextView) login.findViewById(R.id.tvCode)).getText().toString());
        assertEquals("افغانستان", ((TextView) login.findViewById(R.id.countrySelector)).getText().toString());
        ((EditText) login.findViewById(R.id.edtMobileNum)).setText("701234567");
        login.findViewById(R.id.tv_submit).performClick();
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("93", shadowOf(login).getNextStartedActivity().getStringExtra("counteryCode"));
    }

    private static ListView findList(View view) {
        // Depth-first search returning the first ListView found, or null when the tree holds none.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theRulesShowInTheAppsDialog() {
        Act_Login login = Robolectric.buildActivity(Act_Login.class).setup().get();
        login.findViewById(R.id.tvRules).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The rules dialog shows R.string.rules, and its OK button dismisses it.
        assertEquals(login.getString(R.string.rules), ((TextView) dialog.findViewById(R.id.tvDialogc_desc)).getText().toString());
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
        assertFalse(dialog.isShowing());
    }

    private Dialog_WaySendCode choice(String phone) throws Exception {
        Act_Login login = submit(phone);
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(Dialog_WaySendCode.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    private static View row(Dialog_WaySendCode dialog, int position) {
        RecyclerView list = dialog.findViewById(R.id.rvList);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        // Laid out at a fixed 2000 high rather than the measured height, so every method row gets
        // a holder.
        list.layout(0, 0, 600, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aChosenMethodSendsTheCodeAndOpensTheActivation() throws Exception {
        Dialog_WaySendCode dialog = choice("9121234567");
        assertEquals("تماس صوتی", ((TextView) row(dialog, 1).findViewById(R.id.tvName)).getText().toString());
        // The tapped row 1 (voice call) shows its spinner and row 0 does not; tapping another row
        // while it is pending only shows "Please Wait".
        row(dialog, 1).findViewById(R.id.llClick).performClick();
        assertEquals(View.VISIBLE, row(dialog, 1).findViewById(R.id.loading).getVisibility());
        assertEquals(View.GONE, row(dialog, 0).findViewById(R.id.loading).getVisibility());
        row(dialog, 0).findViewById(R.id.llClick).performClick();
        assertEquals("Please Wait", ShadowToast.getTextOfLatestToast());

        until(dialog::isFinishing);
        // On success the dialog finishes and opens activation with the code "+98", plus sign
        // included, and type "call", which the server also recorded.
        Intent next = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Act_Activation.class.getName(), next.getComponent().getClassName());
        assertEquals("9121234567", next.getStringExtra("mobile"));
        assertEquals("+98", next.getStringExtra("code"));
        assertEquals("call", next.getStringExtra("type"));
        assertEquals("کد تایید ارسال گردید", ShadowToast.getTextOfLatestToast());
        assertEquals("call", server.sentCodes.get("9121234567")[0]);
    }

    @Test
    public void eachRefusalOfTheSendingHasItsMessage() throws Exception {
        Dialog_WaySendCode dialog = choice("9121234567");
        Intent intent = dialog.getIntent();
        // Clearing both maps makes the server forget this login, so sending is refused as an
        // expired session, the spinner hides again and nothing is sent.
        server.sentCodes.clear();
        server.phoneRequests.clear();
        row(dialog, 0).findViewById(R.id.llClick).performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(View.GONE, row(dialog, 0).findViewById(R.id.loading).getVisibility());
        assertEquals("سشن شما منقضی شده است، مجدد شماره خود را وارد کنید.", ShadowToast.getTextOfLatestToast());
        assertTrue(server.sentCodes.isEmpty());

        // An unknown "fax" method with the phone request restored gets its own refusal, and the
        // dialog stays open.
        intent.putExtra("activation_methods", "[{\"type\":\"fax\",\"name\":\"فکس\",\"color\":\"#FFFFFF\",\"icon\":\"icons/fax.png\"}]");
        server.phoneRequests.put("9121234567", 1);
        Dialog_WaySendCode unknown = Robolectric.buildActivity(Dialog_WaySendCode.class, intent).setup().get();
        row(unknown, 0).findViewById(R.id.llClick).performClick();
        until(() -> "روش ارسال انتخاب‌شده در دسترس نیست".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(unknown.isFinishing());
    }
}
