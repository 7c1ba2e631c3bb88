/*
 * Handles clicks on a MediaController's buttons, with one class serving three buttons chosen by
 * the mode given at construction. Mode 0 toggles playback on the controller's playlist player and
 * then updates the controller's playing indicator. Mode 1 runs the controller's close callback,
 * and any other mode runs its skip callback. Each callback runs only when it is set.
 */
package talnonix;

import android.media.MediaPlayer;
import android.view.View;

import kotlin.jvm.functions.Function0;
import app.player2.BasePlaylistPlayer;
import app.player2.MasterPlaylistPlayer;

import com.h43.scanlib.ui.view.MediaController;

public final class ControllerClickListener implements View.OnClickListener {
    public final int mode;
    public final MediaController controller;

    public ControllerClickListener(MediaController mediaController, int i) {
        this.mode = i;
        this.controller = mediaController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // An unknown mode falls through to the skip action rather than failing.
        switch (this.mode) {
            case 0:
                MediaController controller = this.controller;
                MasterPlaylistPlayer aligner = controller.mediaPlayer;
                if (aligner != null) {
                    BasePlaylistPlayer basePlaylistPlayer = (BasePlaylistPlayer) aligner;
                    MediaPlayer cur;
                    // Playback is judged from the current underlying MediaPlayer. When there is
                    // none, the player counts as stopped, so the click calls play.
                    if ((cur = basePlaylistPlayer.currentPlayer()) != null ? cur.isPlaying() : false) {
                        basePlaylistPlayer.pause();
                    } else {
                        MasterPlaylistPlayer masterPlaylistPlayer = (MasterPlaylistPlayer) aligner;
                        masterPlaylistPlayer.play();
                    }
                    MediaPlayer cur1;
                    // The state is read again after pause or play rather than assumed, so the
                    // indicator shows what the player now reports.
                    controller.setPlaying((cur1 = basePlaylistPlayer.currentPlayer()) != null ? cur1.isPlaying() : false);
                    return;
                }
                return;
            case 1:
                MediaController controller2 = this.controller;
                Function0 action = controller2.closeButtonListener;
                // A null callback makes the click do nothing.
                if (action != null) {
                    action.invoke();
                    return;
                }
                return;
            default:
                MediaController controller3 = this.controller;
                Function0 action2 = controller3.skipButtonListener;
                if (action2 != null) {
                    action2.invoke();
                    return;
                }
                return;
        }
    }
}
