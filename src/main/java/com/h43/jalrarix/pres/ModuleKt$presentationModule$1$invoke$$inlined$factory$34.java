package com.h43.jalrarix.pres;

import app.scan2.BaseScanPresenter;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type built by the demo scan presenter factory.
 */
public final class ModuleKt$presentationModule$1$invoke$$inlined$factory$34 extends TypeReference<BaseScanPresenter> {
}
