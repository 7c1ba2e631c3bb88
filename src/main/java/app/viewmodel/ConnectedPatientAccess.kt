package app.viewmodel

import app.model.Patient3
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel

/** The signed-in account of the view model as stored now; null once it is signed out (as [ConnectedViewModel.fetchRecords]). */
suspend fun ConnectedViewModel.fetchPatient(): Patient3? = fetchRecords()
