package garvidor.companyapp.training.Base_Partion.Splash;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher screen; a push can hand it value_link and type_link.
 */
public class Splash extends AppCompatActivity {
}
