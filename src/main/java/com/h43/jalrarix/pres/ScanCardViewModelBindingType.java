package com.h43.jalrarix.pres;

import app.viewmodel.ScanCardViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the ScanCardViewModel that the presentation module binds under its class name.
 */
public final class ScanCardViewModelBindingType extends TypeReference<ScanCardViewModel> {
}
