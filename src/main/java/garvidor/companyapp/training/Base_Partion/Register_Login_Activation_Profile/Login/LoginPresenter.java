/*
 * Fetches the list of verification methods for a phone number and routes the reply to LoginView by
 * HTTP status. login shows a wait state, runs verification_method_list on the io scheduler and
 * returns on the main thread. The subscription joins a CompositeDisposable that onDestroy
 * disposes, dropping any pending result.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_Check_Number;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

public class LoginPresenter {

    private final LoginView loginView;
    private Context context;
    private CompositeDisposable compositeDisposable;
    private RetrofitApiInterface retrofitApiInterface;

    public LoginPresenter(LoginView loginView, RetrofitApiInterface retrofitApiInterface) {
        this.loginView = loginView;
        this.retrofitApiInterface = retrofitApiInterface;
        this.compositeDisposable = new CompositeDisposable();
    }

    public void login(String phone, final String code, String mac, String deviceId, int platform_id) {
        loginView.ShowWait();
        // The last argument is always 8, and it is sent along with the caller's platform_id.
        retrofitApiInterface.verification_method_list(code, phone, mac, deviceId, platform_id, 8)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Check_Number>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Check_Number> response) {
                        // The wait state is removed first, so every status ends it.
                        loginView.RemoveWait();

                        // There is no branch for 400 here, so that status reaches OnServerFailure.
                        // Non-2xx bodies are null under Retrofit, so OnServerFailure can receive
                        // null.
                        if (response.code() == 406)
                            loginView.IncorrectPhone();
                        else if (response.code() == 413)
                            loginView.limitedUser();
                        else if (response.code() == 401)
                            loginView.onBlockedUser();
                        else if (response.code() == 201 || response.code() == 200)
                            loginView.Response(response.body());
                        else if (response.code() == 409)
                            loginView.onBlockedDevice();
                        else if (response.code() == 502)
                            loginView.failure_Sending_Sms();
                        else {
                            loginView.OnServerFailure(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures end up here, and the wait state is cleared
                        // as in onNext.
                        loginView.RemoveWait();
                        loginView.OnFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Call this from the view's teardown; any login started after it is disposed as soon as it
     * subscribes.
     */
    public void onDestroy() {
        compositeDisposable.dispose();
    }
}
