/*
 * Type token preserving UpdateDeviceScheduler as a generic argument so Kodein can match its
 * binding.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.pres.viewmodel.impl

import com.github.salomonbrys.kodein.TypeReference
import app.data.sync.UpdateDeviceScheduler

class PatientProfileViewModelInstance3 : TypeReference<UpdateDeviceScheduler>() {
}
