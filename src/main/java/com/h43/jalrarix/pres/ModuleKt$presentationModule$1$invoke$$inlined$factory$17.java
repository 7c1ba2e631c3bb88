package com.h43.jalrarix.pres;

import app.model.PatientIdentity;
import com.h43.jalrarix.ui.prescan.PrescanActivity;
import kotlin.Pair;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Argument type of the pre-scan presenter factory: the screen and its patient.
 */
public final class ModuleKt$presentationModule$1$invoke$$inlined$factory$17 extends TypeReference<Pair<PrescanActivity, PatientIdentity>> {
}
