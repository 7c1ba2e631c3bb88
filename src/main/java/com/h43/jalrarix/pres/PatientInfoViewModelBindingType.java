package com.h43.jalrarix.pres;

import app.viewmodel.PatientInfoViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the PatientInfoViewModel that the presentation module binds under its class name.
 */
public final class PatientInfoViewModelBindingType extends TypeReference<PatientInfoViewModel> {
}
