package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The user's messages.
 */
public class Act_Message extends AppCompatActivity {
}
