package garvidor.companyapp.training.Base_Partion.Category_SIngle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A course category (extra product_uuid).
 */
public class Act_Category_Single extends AppCompatActivity {
}
