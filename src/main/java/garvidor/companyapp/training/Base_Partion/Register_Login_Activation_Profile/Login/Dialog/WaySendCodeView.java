/*
 * Lists what the send-code screen is told during a request. A loading pair surrounds the request,
 * and each server outcome, including an expired session, has its own callback.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Dialog;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;

/**
 * The outcomes of WaySendCodePresenter.sendVerificationCode, one callback each.
 */
public interface WaySendCodeView {
    void showLoading(String type);

    void hideLoading();

    void IncorrectPhone();

    void limitedUser();

    void onBlockedUser();

    void expireSession();

    void onBlockedDevice();

    void failure_Sending_Sms();

    void response(Ser_Status_Change response);

    void onServerFailure(Ser_Status_Change response);

    void onFailure(String msg);
}
