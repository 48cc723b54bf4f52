package garvidor.companyapp.training.Base_Partion;

import android.view.View;

/**
 * The player's click handlers: 0 stops the audio service and plays, 1 keeps the audio and closes,
 * 2 opens the speed menu.
 */
public final class VideoActionListener implements View.OnClickListener {
    private final Act_VideoPlayer player;
    private final int kind;

    public VideoActionListener(Act_VideoPlayer player, int kind) {
        this.player = player;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                Act_VideoPlayer.stopAudioAndInit(player, view);
                return;
            case 1:
                Act_VideoPlayer.cancelAndFinish(player, view);
                return;
            case 2:
                Act_VideoPlayer.showSpeedMenu(player, view);
                return;
        }
    }
}
