package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelComment;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The comments of a channel post (extra messageTitle_uuid).
 */
public class Act_ChannelComment extends AppCompatActivity {
}
