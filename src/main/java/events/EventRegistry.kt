package events

import com.squareup.otto.Bus

/**
 * The app's event bus (Otto, main thread): a screen registers itself when it starts
 * (VideoActivity.onStart) to receive the events it subscribes to.
 */
object EventRegistry : Bus()
