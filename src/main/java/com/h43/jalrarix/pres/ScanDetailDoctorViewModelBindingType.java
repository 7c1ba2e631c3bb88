package com.h43.jalrarix.pres;

import app.viewmodel.ScanDetailDoctorViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the ScanDetailDoctorViewModel that the presentation module binds under its class name.
 */
public final class ScanDetailDoctorViewModelBindingType extends TypeReference<ScanDetailDoctorViewModel> {
}
