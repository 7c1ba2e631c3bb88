package com.h43.jalrarix.pres;

import app.flow2.PrescanPresenterImpl;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the pre-scan presenter entry (entry 8; PrescanActivity looks it up as PrescanPresenter).
 */
public final class ModuleKt$presentationModule$1$invoke$$inlined$bind$default$8 extends TypeReference<PrescanPresenterImpl> {
}
