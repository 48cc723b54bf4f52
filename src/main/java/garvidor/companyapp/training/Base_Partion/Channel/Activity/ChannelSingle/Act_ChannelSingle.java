package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A channel (extra uuid).
 */
public class Act_ChannelSingle extends AppCompatActivity {
}
