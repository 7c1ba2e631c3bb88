package resources

import android.content.Context

/** Reads a string resource given by its name; null for a null name or one the app lacks. */
object ResourceLookup {
    fun lookup(context: Context, name: String?): String? {
        if (name == null) return null
        val id = context.resources.getIdentifier(name, "string", context.packageName)
        return if (id == 0) null else context.getString(id)
    }
}
