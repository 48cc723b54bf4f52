package garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A training (extra product_uuid).
 */
public class Act_Training_Single extends AppCompatActivity {
}
