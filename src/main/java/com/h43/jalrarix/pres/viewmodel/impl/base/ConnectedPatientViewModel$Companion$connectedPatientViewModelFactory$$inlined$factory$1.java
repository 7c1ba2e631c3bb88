package com.h43.jalrarix.pres.viewmodel.impl.base;

import android.app.Application;
import kotlin.Pair;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Argument type of a connected patient view model factory, as KodeinViewModelFactory looks it up.
 */
public final class ConnectedPatientViewModel$Companion$connectedPatientViewModelFactory$$inlined$factory$1 extends TypeReference<Pair<Application, Object>> {
}
