/*
 * Captures JournalPresenter as a Kodein TypeReference so its generic type survives erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.ui.home

import com.github.salomonbrys.kodein.TypeReference
import app.flow2.JournalPresenter

class JournalConnectedPatientPresenterInstance2 : TypeReference<JournalPresenter>()
