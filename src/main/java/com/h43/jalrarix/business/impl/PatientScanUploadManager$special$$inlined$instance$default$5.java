package com.h43.jalrarix.business.impl;

import app.sync.PatientScanRepository;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the patient's scan repository that ScanUploadManager looks up.
 */
public final class PatientScanUploadManager$special$$inlined$instance$default$5 extends TypeReference<PatientScanRepository> {
}
