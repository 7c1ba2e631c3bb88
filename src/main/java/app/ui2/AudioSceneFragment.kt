/*
 * Adds a second, slave playlist player for background audio on top of the base media page. The
 * slave player is built in onCreate after the base player exists. applyMediaState first runs the
 * base logic, then turns the ListConfig sub-items into URIs, links the slave to the master player
 * and loads them. onDestroy unlinks the slave and frees its tracks before the base releases the
 * master.
 */
package app.ui2

import android.os.Bundle
import app.logging.DefaultConfig
import app.player2.SlavePlaylistPlayer
import app.ui.config.FlagConfig
import app.ui.config.ListConfig
import app.util3.MediaSourceFactory

abstract class AudioSceneFragment : BaseSceneFragment() {
    lateinit var audioPlayer: SlavePlaylistPlayer

    final override fun applyMediaState(config: FlagConfig) {
        super.applyMediaState(config)
        when(config){
            is ListConfig -> {
                val context = requireContext()
                // A null sub-item list returns early, so no slave is linked.
                val items = config.subItems?:return
                val bgm = items.map {
                    MediaSourceFactory.buildUri(context,it.toInt())
                }
                // An empty list also returns before setSlave, so the master stays without a slave.
                if(bgm.isEmpty()) return
                player.setSlave(audioPlayer)
                audioPlayer.setSources(*bgm.toTypedArray())
            }
            else -> {

            }
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        audioPlayer = SlavePlaylistPlayer(requireContext(),false,
            DefaultConfig.DEFAULT)
    }

    final override fun onDestroy() {
        // The slave link is removed first, then every track is released and the list is emptied,
        // and only after that does super release the master player.
        player.setSlave(null)
        val audio = audioPlayer
        val tracks = audio.tracks
        for (track in tracks) {
            audio.releaseTrack(track)
        }
        tracks.clear()
        super.onDestroy()
    }
}
