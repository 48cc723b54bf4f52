package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;

/**
 * The answer to an update of the user's device data.
 */
public class Ser_User_Update extends Ser_Status_Change {
}
