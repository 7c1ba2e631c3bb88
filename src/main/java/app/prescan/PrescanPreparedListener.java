/*
 * Player-prepared listener with two roles chosen by kind. With kind 0 it marks a PrescanActivity
 * as playing; with any other kind it starts the beep player of a BaseStageFragment.
 */
package app.prescan;

import android.media.MediaPlayer;

import com.h43.jalrarix.ui.prescan.PrescanActivity;

import scan.ui.fragment.BaseStageFragment;

public final class PrescanPreparedListener implements MediaPlayer.OnPreparedListener {

    public final int kind;

    /**
     * Stored as Object and cast only inside onPrepared, so a target that does not match kind fails
     * there with ClassCastException rather than at construction.
     */
    public final Object target;

    public PrescanPreparedListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (this.kind) {
            case 0:
                ((PrescanActivity) this.target).setWasPlaying(true);
                break;
            default:
                MediaPlayer player = ((BaseStageFragment) this.target).beepPlayer;
                // beepPlayer may be null, in which case nothing starts.
                if (player != null) {
                    player.start();
                }
                break;
        }
    }

}
