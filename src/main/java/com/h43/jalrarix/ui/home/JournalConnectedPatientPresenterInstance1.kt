package com.h43.jalrarix.ui.home

import com.github.salomonbrys.kodein.TypeReference
import values.KeyValuePair

/**
 * Named subclass so KeyValuePair survives erasure as the generic argument.
 */
class JournalConnectedPatientPresenterInstance1 : TypeReference<KeyValuePair>()
