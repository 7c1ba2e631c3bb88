package com.h43.jalrarix.pres;

import app.viewmodel.DashboardViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the DashboardViewModel that the presentation module binds under its class name.
 */
public final class DashboardViewModelBindingType extends TypeReference<DashboardViewModel> {
}
