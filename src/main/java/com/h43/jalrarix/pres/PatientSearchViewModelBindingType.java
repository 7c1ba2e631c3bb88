package com.h43.jalrarix.pres;

import app.viewmodel.PatientSearchViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the PatientSearchViewModel that the presentation module binds under its class name.
 */
public final class PatientSearchViewModelBindingType extends TypeReference<PatientSearchViewModel> {
}
