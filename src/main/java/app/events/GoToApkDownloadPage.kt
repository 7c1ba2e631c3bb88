/*
 * A NavigationAction2 variant whose only value is the Uri of the APK download website.
 */
package app.events

import android.net.Uri

data class GoToApkDownloadPage(
    val apkWebsiteUri: Uri
): NavigationAction2()
