package inbox

/** The doctor home's inbox page (tab 2): the doctor's patient list with search. */
typealias InboxFragment = cell.PatientListFragment
