/*
 * Names Pair<*, *> as a Kodein TypeReference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.ui.home

import com.github.salomonbrys.kodein.TypeReference

class JournalConnectedPatientPresenterInstance1 : TypeReference<Pair<*, *>>()
