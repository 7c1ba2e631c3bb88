package com.h43.jalrarix.business.impl;

import app.sync.UploadStateMachine;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the patient's upload machine (UploadStateMachine, its scan repository) that ScanUploadManager looks up.
 */
public final class PatientScanUploadManager$special$$inlined$instance$default$5 extends TypeReference<UploadStateMachine> {
}
