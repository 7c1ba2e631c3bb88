package headers

import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler

/**
 * A screen whose list rows the sticky layout manager reads for header items.
 */
interface HeaderItemsProvider : StickyHeaderHandler {
    fun getHeaderItems(): List<*>

    override fun getAdapterData(): List<*> = getHeaderItems()
}
