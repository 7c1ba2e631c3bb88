package com.h43.jalrarix.pres;

import app.di.Controller;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the journal presenter entry (JournalFragment looks it up as Controller).
 */
public final class ModuleKt$presentationModule$1$invoke$$inlined$bind$default$14 extends TypeReference<Controller> {
}
