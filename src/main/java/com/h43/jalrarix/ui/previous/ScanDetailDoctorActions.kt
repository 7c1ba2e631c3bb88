package com.h43.jalrarix.ui.previous

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.viewmodel.ScanDetailDoctorViewModel

/** True while the scan has not loaded (its flow gives null until then). */
val ScanDetailDoctorViewModel.loadingLiveData: LiveData<Boolean>
    get() = scanLiveData.map { it == null }
