package app.util3

import android.content.Context
import android.media.MediaPlayer

/*
 * The sound cue of a scene page (VideoSceneFragment): a MediaPlayer loaded once per view and
 * played on each cue, under the names the page calls.
 */

/** Sets the raw sound [rawId] as this player's source and prepares it (MediaHelper.setRawDataSource). */
fun MediaPlayer.loadClip(context: Context?, rawId: Int) {
    MediaHelper.setRawDataSource(this, context!!, rawId)
}

/** Plays the loaded sound; [onComplete] runs when it has played to its end (MediaHelper.play). */
fun MediaPlayer.playClip(onComplete: (() -> Unit)?) = MediaHelper.play(this, onComplete)
