/*
 * Sorts tooth-step keys. Type 5 yields a fixed order of four known keys; otherwise the anchor, or
 * failing that the type, picks a comparator that moves "-in" keys to one end.
 */
package app.tooth.support

import app.capture.Anchor
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware

class ToothSortingModule(override val kodein: Kodein): KodeinAware {

    fun sortTeeth(list: List<Any?>, type: Int, anchor: Anchor?): List<Any?> {
        return when {
            // Fixed order; the "-in" entry goes first unless anchored last.
            type==5 -> {
                val isLast = anchor == Anchor.Last
                // Emits each known key at most once and drops any other input entries.
                buildList<Any?> {
                    val ends = "h-o-c-in" in list
                    if (!isLast && ends) add("h-o-c-in")
                    if ("h-c-c" in list) add("h-c-c")
                    if ("h-o-c" in list) add("h-o-c")
                    if ("h-oc-f" in list) add("h-oc-f")
                    if (isLast && ends) add("h-o-c-in")
                }
            }

            // The anchor takes precedence over the type. With no anchor, types 3 and 4 put "-in"
            // keys last and all other types put them first.
            anchor == Anchor.Last -> list.sortedWith(ToothOrderComparator(1))
            anchor == Anchor.First -> list.sortedWith(ToothOrderComparator(2))
            else -> if (type==3 || type==4) list.sortedWith(ToothOrderComparator(3))
                else list.sortedWith(ToothOrderComparator(4))
        }
    }
}
