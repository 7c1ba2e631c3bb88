package com.h43.jalrarix.pres.viewmodel.impl.base;

import android.app.Application;
import kotlin.Pair;
import androidx.lifecycle.SavedStateHandle;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Argument type of a connected patient view model with saved state, as SavedStateKodeinViewModelFactory looks it up.
 */
public final class ConnectedPatientViewModel$Companion$connectedPatientStateViewModelFactory$$inlined$factory$1 extends TypeReference<Pair<Application, Pair<SavedStateHandle, Object>>> {
}
