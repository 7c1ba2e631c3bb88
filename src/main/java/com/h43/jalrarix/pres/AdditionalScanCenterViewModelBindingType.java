package com.h43.jalrarix.pres;

import com.h43.jalrarix.pres.viewmodel.impl.AdditionalScanCenterViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the AdditionalScanCenterViewModel that the presentation module binds under its class name.
 */
public final class AdditionalScanCenterViewModelBindingType extends TypeReference<AdditionalScanCenterViewModel> {
}
