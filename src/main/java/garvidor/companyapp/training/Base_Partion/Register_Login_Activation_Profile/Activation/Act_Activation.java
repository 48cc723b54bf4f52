package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Activation;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen where the sent activation code is entered.
 */
public class Act_Activation extends AppCompatActivity {
}
