package com.h43.jalrarix.pres;

import app.di.Cancellable;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Argument type of the account list presenter factory: the screen (AccountListActivity asks with Cancellable).
 */
public final class ModuleKt$presentationModule$1$invoke$$inlined$factory$13 extends TypeReference<Cancellable> {
}
