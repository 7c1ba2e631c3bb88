package base

import android.app.Application

/** Base of the app's Application class (DMApp). */
abstract class BaseApplication : Application()
