package guardian

/**
 * What the guardian's patient list shows. GuardianPatientListPresenter numbers the states 1 to 5
 * in this order.
 */
enum class PatientListState {
    STATE_NONE,
    STATE_EMPTY,
    STATE_LOADING,
    STATE_NO_TASKS,
    STATE_NO_TASKS_FOUND,
}
