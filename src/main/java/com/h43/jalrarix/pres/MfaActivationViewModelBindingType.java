package com.h43.jalrarix.pres;

import app.viewmodel.MfaActivationViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the MfaActivationViewModel that the presentation module binds under its class name.
 */
public final class MfaActivationViewModelBindingType extends TypeReference<MfaActivationViewModel> {
}
