package com.h43.jalrarix.business.impl;

import app.model.PatientIdentity;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the patient that ScanUploadManager binds its scan repository lookup to.
 */
public final class PatientScanUploadManager$special$$inlined$with$1 extends TypeReference<PatientIdentity> {
}
