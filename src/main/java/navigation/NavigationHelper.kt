package navigation

import android.app.Activity

/** Navigation of one screen; holds the activity it starts screens from. */
class NavigationHelper(val activity: Activity)
