package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.Single;

import androidx.appcompat.app.AppCompatActivity;

/**
 * One support question (extra question_uuid).
 */
public class Act_Support_Single extends AppCompatActivity {
}
