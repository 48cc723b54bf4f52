package garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * One forum topic (extra message_uuid).
 */
public class Act_ForumSingle extends AppCompatActivity {
}
