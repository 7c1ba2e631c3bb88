package com.h43.jalrarix.pres;

import app.viewmodel.SelectionViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the SelectionViewModel that the presentation module binds under its class name.
 */
public final class SelectionViewModelBindingType extends TypeReference<SelectionViewModel> {
}
