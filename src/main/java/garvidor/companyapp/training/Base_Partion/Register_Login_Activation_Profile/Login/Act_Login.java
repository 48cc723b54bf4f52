/*
 * Runs the login screen. onCreate injects the API client, builds the presenter around this view,
 * and links the country picker to the code label. A submit saves the phone and country code in
 * fields and hands them to the presenter, with the device's identifiers. The presenter answers
 * through the LoginView callbacks. ShowWait and RemoveWait swap the button for the loading
 * indicator, and each error shows a toast. A successful answer opens the send-method dialog,
 * carrying the saved values.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Dialog.Dialog_WaySendCode;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_Check_Number;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.custom_view.SearchableSpinner;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * The login screen: the phone number and its country code are checked by the server, which
 * answers with the ways the activation code can be sent.
 */
public class Act_Login extends AppCompatActivity implements LoginView {

    ImageView iv_top;
    ImageView iv_logo;
    NestedScrollView nested;
    SearchableSpinner spinner;
    TextView tvCode;
    EditText ed_phone;
    TextView tv_submit;
    AVLoadingIndicatorView pb_submit;
    TextView tvRules;

    @Inject
    public RetrofitApiInterface retrofitApi;
    private LoginPresenter loginPresenter;
    private Unbinder unbinder;
    /**
     * These are saved at submit time, so Response forwards exactly the number that was checked,
     * even if the field is edited while the request runs.
     */
    private String phone, code;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ((Global) getApplication()).getGitHubComponent().inject_login(this);
        unbinder = ButterKnife.bind(this);
        loginPresenter = new LoginPresenter(this, retrofitApi);
        // setOnCodeChanged calls back at once, so the label shows the first country's code from
        // the start; for example, code "98" shows "+98".
        spinner.setOnCodeChanged(countryCode -> tvCode.setText("+" + countryCode));
    }

    void tv_submit() {
        // Only surrounding spaces are removed. The screen does no format check of its own, so a
        // bad number comes back through IncorrectPhone.
        phone = ed_phone.getText().toString().trim();
        code = spinner.getCode();
        // When the Wi-Fi address cannot be read, getMacAddr sends the placeholder
        // "02:00:00:00:00:00" instead.
        loginPresenter.login(phone, code, Global.getMacAddr(), Global.getDeviceId(this), 8);
    }

    void tvRules() {
        Dialog_Custom dialog = new Dialog_Custom(this, null, null);
        dialog.setlisntener(dialog.dismissListener, null);
        dialog.setTitle(getString(R.string.rules_title));
        dialog.setMessag(getString(R.string.rules));
        dialog.setOkText("متوجه شدم");
        dialog.setCancelText("بستن");
        dialog.show();
    }

    @Override
    public void ShowWait() {
        // INVISIBLE keeps the button's space in the layout, so nothing shifts while the indicator
        // is shown in its place.
        tv_submit.setVisibility(View.INVISIBLE);
        pb_submit.setVisibility(View.VISIBLE);
    }

    @Override
    public void RemoveWait() {
        tv_submit.setVisibility(View.VISIBLE);
        pb_submit.setVisibility(View.GONE);
    }

    @Override
    public void Response(Ser_Check_Number response) {
        Intent intent = new Intent(this, Dialog_WaySendCode.class);
        intent.putExtra("mobile", phone);
        // The receiving screen must read these extras under the same keys, including the spelling
        // "counteryCode".
        intent.putExtra("counteryCode", code);
        // The methods travel as a JSON string. Gson skips the transient notClickable and loading
        // fields, so they arrive false on the other side.
        intent.putExtra("activation_methods", new Gson().toJson(response.getActivationMethods()));
        startActivity(intent);
    }

    @Override
    public void IncorrectPhone() {
        Toast.makeText(this, "شماره وارد شده صحیح نمی باشد", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void limitedUser() {
        Toast.makeText(this, "برای ورود به اپلیکیشن 5 دقیقه دیگر تلاش کنید", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBlockedUser() {
        Toast.makeText(this, "حساب کاربری شما توسط مدیریت مسدود شده است", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBlockedDevice() {
        Toast.makeText(this, "تعداد دستگاه های شما بیش از حد مجاز است", Toast.LENGTH_LONG).show();
    }

    @Override
    public void failure_Sending_Sms() {
        Toast.makeText(this, "خطا در ارسال کد فعال سازی!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void OnServerFailure(Ser_Check_Number response) {
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void OnFailure(String message) {
        // The message argument is ignored; a fixed string resource is shown instead.
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // The presenter is told first, while the views are still bound. Then the binding is
        // released, and the framework teardown runs last.
        loginPresenter.onDestroy();
        unbinder.unbind();
        super.onDestroy();
    }
}
