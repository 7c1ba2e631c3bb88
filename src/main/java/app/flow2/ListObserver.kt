/*
 * Turns list results into the rows shown by the guardian patient list, framing received items with
 * a title section and a footer, then asks the presenter to redraw.
 */
package app.flow2

import app.model.InformationLabel
import app.model.LabeledSubjectItem
import app.model.ListFooter
import app.model.TitleSection

/**
 * Index 0 ignores load errors; any other index rebuilds the patient list from the received items.
 */
class ListObserver(private val presenter: GuardianPatientListPresenter, private val index: Int) : (Any?) -> Unit {
    override operator fun invoke(value: Any?) {
        when (index) {
            0 -> Unit
            else -> {
                @Suppress("UNCHECKED_CAST")
                val items = value as List<LabeledSubjectItem>?
                with(presenter) {
                    mutableList.clear()
                    if (items != null) {
                        // Example: three items give five rows (title, the three items, footer), an
                        // empty list gives title, info label and footer, and null leaves the list
                        // empty but still refreshes it.
                        mutableList.add(TitleSection(5))
                        if (items.isEmpty()) mutableList.add(InformationLabel(2))
                        else mutableList.addAll(items)
                        mutableList.add(ListFooter)
                    }
                    refreshList()
                }
            }
        }
    }
}
