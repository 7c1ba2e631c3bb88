package com.h43.jalrarix.pres;

import app.viewmodel.AppointmentViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the AppointmentViewModel that the presentation module binds under its class name.
 */
public final class AppointmentViewModelBindingType extends TypeReference<AppointmentViewModel> {
}
