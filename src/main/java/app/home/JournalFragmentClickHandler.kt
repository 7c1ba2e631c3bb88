package app.home

/**
 * Click actions of the journal's cells set by the presenter's card binding. Kind 6 is the header's
 * back button on a guardian's view of a patient's journal: it leaves that journal.
 */
class JournalFragmentClickHandler(private val fragment: JournalFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            6 -> fragment.requireActivity().finish()
        }
    }
}
