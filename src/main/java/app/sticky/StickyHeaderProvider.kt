package app.sticky

import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler

/**
 * A screen whose list rows the sticky layout manager reads for header items.
 */
interface StickyHeaderProvider : StickyHeaderHandler {
    fun adapterData(): ArrayList<*>

    override fun getAdapterData(): List<*> = adapterData()
}
