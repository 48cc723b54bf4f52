package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The questions about a course (extra product_uuid).
 */
public class Act_Support extends AppCompatActivity {
}
