/*
 * Type token preserving UserInfoStoreProvider as a generic argument so Kodein can find its
 * binding.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.pres.viewmodel.impl

import com.github.salomonbrys.kodein.TypeReference
import app.sync.UserInfoStoreProvider

class ScanDetailDoctorViewModelInstance2 : TypeReference<UserInfoStoreProvider>() {
}
