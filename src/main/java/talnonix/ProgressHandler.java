/*
 * A Handler with two roles, chosen by the constructor used. The controller constructor (mode 0)
 * runs a main-looper refresh loop. Each message 0 updates the seek bar, time labels and playing
 * indicator of a weakly held MediaController, then reposts itself after 16 ms. This continues
 * while the controller exists, has a player, is not paused and is visible (visibility 0). The
 * no-argument constructor (mode 1) dispatches dialog messages: codes -1 to -3 call the listener in
 * msg.obj, and code 1 dismisses the dialog in msg.obj.
 */
package talnonix;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.SeekBar;
import android.widget.TextView;

import app.binding.ControlViews;
import formatting.TimeFormatter;
import app.player2.BasePlaylistPlayer;
import app.player2.MasterPlaylistPlayer;

import com.h43.scanlib.ui.view.MediaController;

import java.lang.ref.WeakReference;

public final class ProgressHandler extends Handler {
	/**
	 * In mode 1 this is read as the dialog handed to button listeners. Neither constructor sets it
	 * for that mode.
	 */
	public WeakReference controllerRef;
	public final int mode;

	public ProgressHandler() {
		super();
		this.mode = 1;
	}

	public ProgressHandler(MediaController controller) {
		super(Looper.getMainLooper());
		this.mode = 0;
		// Held weakly so queued messages do not keep the controller alive. Once it is collected,
		// the loop stops.
		this.controllerRef = new WeakReference<>(controller);
	}

	@Override // android.os.Handler
	public final void handleMessage(Message msg) {
		switch (this.mode) {
			case 0:
				if (msg.what == 0) {
					MediaController controller = (MediaController) this.controllerRef.get();
					if (controller != null && controller.mediaPlayer != null && !controller.paused && controller.getVisibility() == 0) {
						MasterPlaylistPlayer it = controller.mediaPlayer;
						int duration = 0;
						if (!(it == null)) {
							BasePlaylistPlayer it2 = (BasePlaylistPlayer) it;
							int pos = ((MasterPlaylistPlayer) it2).getGlobalPosition();
							duration = ((MasterPlaylistPlayer) it2).timeline.totalDuration;
							long progress = 1000;
							ControlViews access = controller.views;
							if (duration > 0) {
								// Scales the position to 0..1000 in long arithmetic so pos × 1000
								// cannot overflow an int. For example, pos 30000 of a 120000 ms
								// total gives 250. With a zero total the bar is left as it was.
								progress = (((long) pos) * progress) / ((long) duration);
								((SeekBar) access.progressBar).setProgress((int) progress);
							}
							((TextView) access.currentTimeText).setText(TimeFormatter.format(pos));
							String formatted = TimeFormatter.format(duration);
							((TextView) access.durationText).setText(formatted);
							MediaPlayer current = it2.currentPlayer();
							controller.setPlaying(current != null ? current.isPlaying() : false);
						}
						// If any condition above fails, nothing is reposted and the loop ends
						// until message 0 is sent again.
						sendMessageDelayed(obtainMessage(0), 16);
					}
				} else {
					super.handleMessage(msg);
				}
				break;
			default:
				switch (msg.what) {
					case -3:
					case -2:
					case -1:
						DialogInterface.OnClickListener dfii
							= (android.content.DialogInterface.OnClickListener) msg.obj;
						WeakReference d = this.controllerRef;
						dfii.onClick((DialogInterface) d.get(), msg.what);
						break;
					case 1:
						DialogInterface di
							= (android.content.DialogInterface) msg.obj;
						di.dismiss();
						break;
				}
		}
	}
}
