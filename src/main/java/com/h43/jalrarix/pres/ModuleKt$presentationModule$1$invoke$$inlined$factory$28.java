package com.h43.jalrarix.pres;

import app.di.Controller;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type built by the journal presenter factory.
 */
public final class ModuleKt$presentationModule$1$invoke$$inlined$factory$28 extends TypeReference<Controller> {
}
