package com.h43.jalrarix.pres;

import android.app.Application;
import kotlin.Pair;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Argument type of a plain view model factory, as KodeinViewModelFactory looks it up.
 */
public final class MvvmKt$viewModelFactory$$inlined$factory$1 extends TypeReference<Pair<Application, Object>> {
}
