/*
 * ScreenAction carrying the Uri that is to be shared.
 */
package app.events

import android.net.Uri

data class Share(val sharedUri:Uri):ScreenAction
