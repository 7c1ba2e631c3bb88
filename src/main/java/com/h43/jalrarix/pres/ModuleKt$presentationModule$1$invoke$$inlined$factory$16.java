package com.h43.jalrarix.pres;

import app.flow2.PrescanPresenterImpl;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type built by the pre-scan presenter factory.
 */
public final class ModuleKt$presentationModule$1$invoke$$inlined$factory$16 extends TypeReference<PrescanPresenterImpl> {
}
