package com.h43.jalrarix.pres;

import app.viewmodel.ScanCenterViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the ScanCenterViewModel that the presentation module binds under its class name.
 */
public final class ScanCenterViewModelBindingType extends TypeReference<ScanCenterViewModel> {
}
