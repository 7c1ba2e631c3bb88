package com.h43.jalrarix.pres.viewmodel.impl.base;

import android.app.Application;
import kotlin.Pair;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Argument type of a connected view model factory, as KodeinViewModelFactory looks it up.
 */
public final class ConnectedViewModel$Companion$connectedViewModelFactory$$inlined$factory$1 extends TypeReference<Pair<Application, Object>> {
}
