package com.h43.jalrarix.pres;

import app.model.Patient;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Argument type of the patient data source factory.
 */
public final class ModuleKt$presentationModule$1$invoke$$inlined$factory$37 extends TypeReference<Patient> {
}
