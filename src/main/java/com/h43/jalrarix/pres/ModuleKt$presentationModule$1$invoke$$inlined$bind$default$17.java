package com.h43.jalrarix.pres;

import app.scan2.BaseScanPresenter;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the demo scan presenter entry (tag "demo"; ScanLibActivity looks it up).
 */
public final class ModuleKt$presentationModule$1$invoke$$inlined$bind$default$17 extends TypeReference<BaseScanPresenter> {
}
