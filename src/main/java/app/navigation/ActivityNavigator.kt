package app.navigation

import android.app.Activity

/** Leaves a screen: the activity finishes and the one below shows again. */
object ActivityNavigator {
    @JvmStatic
    fun exit(activity: Activity) {
        activity.finish()
    }
}
