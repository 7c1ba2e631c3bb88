package com.h43.jalrarix.pres;

import app.viewmodel.ObservableViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the ObservableViewModel that the presentation module binds under its class name.
 */
public final class ObservableViewModelBindingType extends TypeReference<ObservableViewModel> {
}
