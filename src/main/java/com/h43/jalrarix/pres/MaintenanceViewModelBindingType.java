package com.h43.jalrarix.pres;

import com.h43.jalrarix.pres.viewmodel.impl.MaintenanceViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the MaintenanceViewModel that the presentation module binds under its class name.
 */
public final class MaintenanceViewModelBindingType extends TypeReference<MaintenanceViewModel> {
}
