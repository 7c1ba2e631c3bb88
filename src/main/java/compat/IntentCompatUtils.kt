package compat

import android.content.Intent
import android.os.Build
import java.io.Serializable

/**
 * Reads a Serializable extra of the given class: the typed call from API 33, the untyped one
 * before (a value of another class then fails where the caller casts it).
 */
object IntentCompatUtils {

    @JvmStatic
    fun <T : Serializable> getSerializableExtra(intent: Intent, name: String, clazz: Class<T>): T? =
        if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(name, clazz)
        } else {
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            intent.getSerializableExtra(name) as T?
        }
}
