package garvidor.companyapp.training.Base_Partion.Blog.BlogSingle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A blog post (extra product_uuid).
 */
public class Act_BlogSingle extends AppCompatActivity {
}
