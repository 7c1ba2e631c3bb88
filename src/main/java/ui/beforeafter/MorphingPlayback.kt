package ui.beforeafter

import android.net.Uri
import app.player2.VideoPlayer
import java.io.File

/** Plays [video] (the downloaded morphing video) as the player's one source: it starts once prepared. */
internal fun VideoPlayer.load(video: File) = setSources(Uri.fromFile(video))
