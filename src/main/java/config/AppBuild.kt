package config

/** The app's build number (the manifest declares no versionCode, so the installed one is 0). */
object AppBuild {
    const val VERSION_CODE = 0
}
