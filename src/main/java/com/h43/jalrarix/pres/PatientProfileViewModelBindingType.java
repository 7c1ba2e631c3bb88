package com.h43.jalrarix.pres;

import app.viewmodel.PatientProfileViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the PatientProfileViewModel that the presentation module binds under its class name.
 */
public final class PatientProfileViewModelBindingType extends TypeReference<PatientProfileViewModel> {
}
