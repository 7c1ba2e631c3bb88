/*
 * Connects the controller's seek bar to its playlist player. Touching the bar pauses the refresh
 * loop. Each user move seeks and rewrites the time labels. Releasing the bar resumes the loop by
 * reposting message 0 to the controller's handler.
 */
package talnonix;

import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;

import app.binding.ControlViews;
import formatting.TimeFormatter;
import app.player2.MasterPlaylistPlayer;

import com.h43.scanlib.ui.view.MediaController;

public final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
	public final MediaController controller;

	public ProgressSeekListener(MediaController controller) {
		this.controller = controller;
	}

	@Override // android.widget.SeekBar.OnSeekBarChangeListener
	public final void onProgressChanged(SeekBar seekBar, int progress,
		boolean fromUser) {
		MediaController controller = this.controller;
		MasterPlaylistPlayer aligner = controller.mediaPlayer;
		if (aligner == null) {
			return;
		}
		// Progress set by the refresh loop arrives with fromUser false and must not seek, or
		// playback would jump back to each refresh.
		if (!fromUser) {
			return;
		}
		int duration = ((MasterPlaylistPlayer) aligner).timeline.totalDuration;
		// Maps the 0..1000 bar value back to milliseconds. For example, 250 on a 120000 ms
		// timeline seeks to 30000.
		int newposition = (int) (((long) progress * duration) / 1000L);
		controller.seekTo(newposition);
		ControlViews access = controller.views;
		((TextView) access.currentTimeText).setText(TimeFormatter.format(newposition));
		String formatted = TimeFormatter.format(duration);
		((TextView) access.durationText).setText(formatted);
	}

	@Override // android.widget.SeekBar.OnSeekBarChangeListener
	public final void onStartTrackingTouch(SeekBar seekBar) {
		// Paused stops the refresh loop from overwriting the bar while the user drags.
		controller.paused = true;
	}

	@Override // android.widget.SeekBar.OnSeekBarChangeListener
	public final void onStopTrackingTouch(SeekBar seekBar) {
		MediaController controller = this.controller;
		controller.paused = false;
		if (controller.mediaPlayer != null) {
			Handler handler = controller.playerListener;
			// Removing any queued message first keeps a single refresh loop running.
			handler.removeMessages(0);
			handler.sendEmptyMessage(0);
		}
	}
}
