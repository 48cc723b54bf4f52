/*
 * Lists what the login screen is told: ShowWait and RemoveWait surround a request, and each
 * remaining method reports one outcome.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login;

import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_Check_Number;

/**
 * The outcomes of LoginPresenter.login, one callback each.
 */
public interface LoginView {
    void ShowWait();

    void RemoveWait();

    void IncorrectPhone();

    void limitedUser();

    void onBlockedUser();

    void onBlockedDevice();

    void failure_Sending_Sms();

    void Response(Ser_Check_Number response);

    void OnServerFailure(Ser_Check_Number response);

    void OnFailure(String message);
}
