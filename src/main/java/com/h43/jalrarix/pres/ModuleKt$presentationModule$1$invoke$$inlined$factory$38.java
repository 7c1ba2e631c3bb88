package com.h43.jalrarix.pres;

import data.PatientDataSource;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type built by the patient data source factory.
 */
public final class ModuleKt$presentationModule$1$invoke$$inlined$factory$38 extends TypeReference<PatientDataSource> {
}
