/*
 * Type token carrying ConfigProvider in its superclass so Kodein can resolve it at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.pres.viewmodel.impl

import com.github.salomonbrys.kodein.TypeReference
import app.domain.user.ConfigProvider

class PatientProfileViewModelInstance4 : TypeReference<ConfigProvider>() {
}
