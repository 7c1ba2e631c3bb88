package com.h43.jalrarix.pres;

import app.viewmodel.ScanUploadViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the ScanUploadViewModel that the presentation module binds under its class name.
 */
public final class ScanUploadViewModelBindingType extends TypeReference<ScanUploadViewModel> {
}
