package app.events

import android.net.Uri

/**
 * An update-screen navigation action that carries the URI of the APK to install.
 */
data class InstallApk(val apkUri: Uri) : NavigationAction2()
