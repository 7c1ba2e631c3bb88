/*
 * Plays a second playlist that its master drives. Its only step of its own is at preparation: if
 * it finishes after the master, it calls master.advance, and with no master linked it does
 * nothing.
 */
package app.player2;

import android.content.Context;

import app.logging.ClinicLogger;

import java.util.List;

public final class SlavePlaylistPlayer extends BasePlaylistPlayer {
    public MasterPlaylistPlayer master;

    public SlavePlaylistPlayer(Context context, boolean screenOn, ClinicLogger logger) {
        super(context, screenOn, logger);
    }

    @Override
    public final void onAllPrepared(List players) {
        MasterPlaylistPlayer master = this.master;
        if (master != null) {
            boolean masterReady = master.allPrepared();
            if (masterReady) {
                master.advance();
            }
        }

    }
}
