package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * One discussion (extra message_uuid).
 */
public class Act_DiscussSingle extends AppCompatActivity {
}
