/*
 * Sends the request that asks the server to deliver a verification code and maps the HTTP status
 * of the reply to one WaySendCodeView callback. The call runs on the io scheduler and results
 * arrive on the Android main thread. Each subscription joins a CompositeDisposable that onDestroy
 * disposes, after which pending results are dropped.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Dialog;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

public class WaySendCodePresenter {
    private RetrofitApiInterface retrofitApiInterface;
    private final WaySendCodeView waySendCodeView;
    /**
     * Once disposed, a CompositeDisposable disposes anything added later right away, so requests
     * made after onDestroy never report back.
     */
    private CompositeDisposable compositeDisposable;

    public WaySendCodePresenter(WaySendCodeView waySendCodeView, RetrofitApiInterface retrofitApiInterface) {
        this.waySendCodeView = waySendCodeView;
        this.retrofitApiInterface = retrofitApiInterface;
        this.compositeDisposable = new CompositeDisposable();
    }

    public void onDestroy() {
        compositeDisposable.dispose();
    }

    public void sendVerificationCode(String phone, final String code, final String type, String deviceId, String mac, int platform_id, int stateSubmitType) {
        // The loading state is shown on the caller's thread before the request starts.
        waySendCodeView.showLoading(type);
        // store_number takes stateSubmitType before platform_id, the reverse of this method's
        // parameter order.
        retrofitApiInterface.store_number(phone, code, type, deviceId, mac, stateSubmitType, platform_id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        // Loading is hidden first, so every status below leaves the rows tappable
                        // again.
                        waySendCodeView.hideLoading();
                        // For example, 413 calls limitedUser, 200 or 201 calls response with the
                        // body, and any unlisted code such as 500 calls onServerFailure. Retrofit
                        // returns a null body() for non-2xx replies, so that callback can receive
                        // null.
                        if (response.code() == 406)
                            waySendCodeView.IncorrectPhone();
                        else if (response.code() == 413)
                            waySendCodeView.limitedUser();
                        else if (response.code() == 401)
                            waySendCodeView.onBlockedUser();
                        else if (response.code() == 400)
                            waySendCodeView.expireSession();
                        else if (response.code() == 201 || response.code() == 200)
                            waySendCodeView.response(response.body());
                        else if (response.code() == 409)
                            waySendCodeView.onBlockedDevice();
                        else if (response.code() == 502)
                            waySendCodeView.failure_Sending_Sms();
                        else
                            waySendCodeView.onServerFailure(response.body());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only transport or parsing failures arrive here; HTTP error statuses come
                        // through onNext because the result is wrapped in Response.
                        Log.e("onError in getInfo", "" + e.getMessage());
                        waySendCodeView.hideLoading();
                        waySendCodeView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
