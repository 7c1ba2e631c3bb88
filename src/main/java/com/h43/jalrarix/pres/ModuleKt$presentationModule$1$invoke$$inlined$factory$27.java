package com.h43.jalrarix.pres;

import app.home.JournalFragment;
import app.model.PatientIdentity;
import kotlin.Pair;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Argument type of the journal presenter factory: the fragment and its patient.
 */
public final class ModuleKt$presentationModule$1$invoke$$inlined$factory$27 extends TypeReference<Pair<JournalFragment, PatientIdentity>> {
}
