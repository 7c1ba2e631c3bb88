package com.h43.jalrarix.pres;

import app.viewmodel.DoubleValueViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the DoubleValueViewModel that the presentation module binds under its class name.
 */
public final class DoubleValueViewModelBindingType extends TypeReference<DoubleValueViewModel> {
}
