package app.flow2

class RefreshWhenReadyJob(private val owner: GuardianPatientListPresenter) {
  suspend operator fun invoke() {
    val i = owner
    // While more remains to sync, the list is rebuilt instead of merging.
    if (i.hasMoreToSync) {
      i.buildList()
    } else {
      i.mergeAccountState()
    }
  }
}
