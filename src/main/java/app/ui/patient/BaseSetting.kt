package app.ui.patient

/**
 * Row kinds of the patient info list (PatientInfoAdapter), in ordinal order of its
 * getItemViewType: scan 0, placeholder 1, empty 2, loading 3, loading error 4, general info 5;
 * onCreateViewHolder switches on the ordinal.
 */
enum class BaseSetting {
    SCAN,
    PLACEHOLDER,
    EMPTY,
    LOADING,
    LOADING_ERROR,
    GENERAL_INFO;

    companion object {
        @JvmField
        val ENTRIES: List<BaseSetting> = entries
    }
}
