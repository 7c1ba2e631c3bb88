package com.h43.jalrarix.pres;

import com.h43.jalrarix.pres.viewmodel.impl.PatientAppMessageViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the PatientAppMessageViewModel that the presentation module binds under its class name.
 */
public final class PatientAppMessageViewModelBindingType extends TypeReference<PatientAppMessageViewModel> {
}
