package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model;

/**
 * The answer to an update of the user's device data.
 */
public class Ser_User_Update {

    private boolean status;
    private String message;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
