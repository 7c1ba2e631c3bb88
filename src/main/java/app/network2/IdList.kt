package app.network2

/** Ids written into one path segment, comma separated. */
class IdList(val ids: List<*>) {
    override fun toString(): String = ids.joinToString(",")
}
