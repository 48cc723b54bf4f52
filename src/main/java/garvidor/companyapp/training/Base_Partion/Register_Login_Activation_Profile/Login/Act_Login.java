package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The login screen.
 */
public class Act_Login extends AppCompatActivity {
}
