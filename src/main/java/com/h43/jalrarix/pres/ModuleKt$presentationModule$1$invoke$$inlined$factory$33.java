package com.h43.jalrarix.pres;

import app.model.PatientIdentity;
import com.h43.jalrarix.ui.scan.ScanLibActivity;
import kotlin.Pair;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Argument type of the demo scan presenter factory: the screen and its patient.
 */
public final class ModuleKt$presentationModule$1$invoke$$inlined$factory$33 extends TypeReference<Pair<ScanLibActivity, PatientIdentity>> {
}
