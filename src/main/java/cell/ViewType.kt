package cell

/**
 * Row kinds of the patient list (CellAdapter), in ordinal order of its getItemViewType: guardian
 * patient 0, user patient 1, title section 2, information label 3, progress 4, loading error 5,
 * payment 6, action 7; onCreateViewHolder switches on the ordinal.
 */
enum class ViewType {
    GUARDIAN_PATIENT,
    USER_PATIENT,
    TITLE_SECTION,
    INFORMATION_LABEL,
    PROGRESS,
    LOADING_ERROR,
    PAYMENT,
    ACTION;

    companion object {
        @JvmField
        val ENTRIES: List<ViewType> = entries
    }
}
