package garvidor.companyapp.training.Base_Partion.Reagent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The user's referrals.
 */
public class Act_Reagent_Fragment extends AppCompatActivity {
}
