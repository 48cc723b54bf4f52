/*
 * Runs delayed work for one player, chosen by kind. Only kind 1 does anything, and every other
 * kind is ignored.
 */
package garvidor.companyapp.training.Base_Partion;

/**
 * The player's delayed work: 1 adds the watermark view.
 */
public final class VideoRunnable implements Runnable {
    private final Act_VideoPlayer player;
    private final int kind;

    public VideoRunnable(Act_VideoPlayer player, int kind) {
        this.player = player;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) Act_VideoPlayer.addWaterMarkView(player);
    }
}
