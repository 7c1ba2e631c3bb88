package com.h43.jalrarix.pres;

import data.PatientDataSource;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the patient data source entry (ScanCardViewModel looks it up with its patient).
 */
public final class ModuleKt$presentationModule$1$invoke$$inlined$bind$default$19 extends TypeReference<PatientDataSource> {
}
