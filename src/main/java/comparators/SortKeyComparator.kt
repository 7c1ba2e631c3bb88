package comparators

import java.io.File

/**
 * The order TrimCacheJob deletes recent cached files in when they exceed the size cap: least
 * recently modified first (FileStore.getAttachmentFile refreshes a file's modification time on each
 * request, so this drops the files requested longest ago). [kind] is the lambda-group kind the job
 * passes (7, the only one built).
 */
class SortKeyComparator(@JvmField val kind: Int) : Comparator<File> {
    override fun compare(a: File, b: File): Int = a.lastModified().compareTo(b.lastModified())
}
