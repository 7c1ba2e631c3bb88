package com.h43.jalrarix.pres;

import app.viewmodel.ScanDetailViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the ScanDetailViewModel that the presentation module binds under its class name.
 */
public final class ScanDetailViewModelBindingType extends TypeReference<ScanDetailViewModel> {
}
