/*
 * Lists the activation methods handed over in the starting intent and, when one is tapped, asks
 * the server to send a verification code by that method. onCreate reads the mobile number, the
 * country code and a serialized method list from the intent, then gives the list to
 * WaySendCodeAdapter. Taps go to WaySendCodePresenter, which reports back through the
 * WaySendCodeView methods here. showLoading and hideLoading change flags on the adapter's own list
 * items, then redraw. A successful status opens Act_Activation and closes this screen.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Activation.Act_Activation;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_Check_Number;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.ICallBack;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

public class Dialog_WaySendCode extends AppCompatActivity implements WaySendCodeView {
    @BindView(R.id.rvList)
    public RecyclerView rvList;
    private Context contInst;
    private WaySendCodePresenter waySendCodePresenter;
    private ClsSharedPreference sharedPreference;
    private WaySendCodeAdapter adapter;
    private String mobile, counteryCode, type;
    private List<Ser_Check_Number.ActivationMethods> list_activation_methods;

    @Inject
    public RetrofitApiInterface retrofitApi;

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is wrapped so ViewPump's inflation interceptors apply to every view
        // this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_way_send_code);

        ((Global) getApplication()).getGitHubComponent().inject_dialog_waySendCode(this);

        // Binding must follow setContentView so rvList can be found; initAdapter below depends on
        // it.
        ButterKnife.bind(this);

        contInst = this;

        // getStringExtra gives null for a missing extra, and that null is passed on to the request
        // unchanged.
        mobile = getIntent().getStringExtra("mobile");
        counteryCode = getIntent().getStringExtra("counteryCode");
        list_activation_methods = Global.convertStringToListOk(getIntent().getStringExtra("activation_methods"), Ser_Check_Number.ActivationMethods[].class);
        sharedPreference = new ClsSharedPreference(contInst);

        // The presenter is built only after the inject call above, because retrofitApi is filled
        // in by that injection.
        waySendCodePresenter = new WaySendCodePresenter(this, retrofitApi);

        initAdapter();
    }

    @Override
    protected void onDestroy() {
        // A request still in flight is cancelled, so its answer no longer reaches this screen.
        waySendCodePresenter.onDestroy();
        super.onDestroy();
    }

    private void initAdapter() {

        adapter = new WaySendCodeAdapter(this);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        adapter.setData(list_activation_methods);

        rvList.setLayoutManager(mLayoutManager);

        rvList.setHasFixedSize(true);

        rvList.setAdapter(adapter);

        adapter.setOnClickListenerObject(new ICallBack<Ser_Check_Number.ActivationMethods>() {
            @Override
            public void callBack(Ser_Check_Number.ActivationMethods item) {

                // The adapter calls this only for rows not marked not-clickable, so no new request
                // starts while one is pending.
                llSend(item.getType());

            }
        });

    }


    @Override
    public void IncorrectPhone() {
        Toast.makeText(contInst, "شماره وارد شده صحیح نمی باشد", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void expireSession() {
        Toast.makeText(contInst, "سشن شما منقضی شده است، مجدد شماره خود را وارد کنید.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void failure_Sending_Sms() {
        Toast.makeText(contInst, "خطا در ارسال کد فعال سازی!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void hideLoading() {
        // Clears both flags on every row, so all methods can be tapped again and no spinner stays
        // visible after any outcome.
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.getData().get(i).setNotClickable(false);
            adapter.getData().get(i).setLoading(false);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void limitedUser() {
        Toast.makeText(contInst, "برای ورود به اپلیکیشن 5 دقیقه دیگر تلاش کنید", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBlockedDevice() {

        Toast.makeText(contInst, "تعداد دستگاه های شما بیش از حد مجاز است", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBlockedUser() {

        Toast.makeText(contInst, "حساب کاربری شما توسط مدیریت مسدود شده است", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailure(String msg) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure(Ser_Status_Change response) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void response(Ser_Status_Change response) {
        Toast toast;
        // type holds the method of the last request sent from llSend, so the activation screen
        // receives the method that was actually used.
        if (response.getStatus()) {

            Intent intent = new Intent(this, Act_Activation.class);
            intent.putExtra("mobile", mobile);
            intent.putExtra("code", "+" + counteryCode);
            intent.putExtra("type", type);
            startActivity(intent);

            // finish() takes this screen off the back stack, so going back from the activation
            // screen does not return here.
            finish();

            toast = Toast.makeText(contInst, "کد تایید ارسال گردید", Toast.LENGTH_SHORT);
        } else {
            // The empty-string concatenation turns a missing message into the text "null" instead
            // of failing.
            toast = Toast.makeText(contInst, "" + response.getMessage(), Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    @Override
    public void showLoading(String type) {

        // Every row is locked and only the row whose type matches shows a spinner. For example,
        // with rows of type "sms" and "call" and a request for "call", only the second row spins.
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.getData().get(i).setNotClickable(true);
            adapter.getData().get(i).setLoading(false);

            if (adapter.getData().get(i).getType().equals(type))
                adapter.getData().get(i).setLoading(true);
        }

        adapter.notifyDataSetChanged();

    }

    public void llSend(String type) {
        // Without a network connection nothing is sent and no message is shown.
        if (Global.NetworkConnection(contInst)) {
            // The type is stored before the request so response() can pass it to the activation
            // screen.
            this.type = type;
            // Following the presenter's parameter order, 8 is platform_id and 0 is
            // stateSubmitType.
            waySendCodePresenter.sendVerificationCode(mobile, counteryCode, type, Global.getDeviceId(contInst), Global.getMacAddr(), 8, 0);
        }
    }
}
