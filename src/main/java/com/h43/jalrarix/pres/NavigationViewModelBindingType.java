package com.h43.jalrarix.pres;

import app.viewmodel.NavigationViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the NavigationViewModel that the presentation module binds under its class name.
 */
public final class NavigationViewModelBindingType extends TypeReference<NavigationViewModel> {
}
