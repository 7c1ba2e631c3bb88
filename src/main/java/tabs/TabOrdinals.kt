package tabs

/** Positions of the doctor home pages (1 dashboard, 2 inbox, 3 account) in its tab bar. */
object TabOrdinals {

    /** The tab position of [page], or -1 for anything that is not one of the three pages. */
    @JvmStatic
    fun indexOf(page: Any?): Int = if (page is Int && page in 1..3) page - 1 else -1
}
