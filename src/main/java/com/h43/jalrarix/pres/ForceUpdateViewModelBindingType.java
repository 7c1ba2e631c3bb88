package com.h43.jalrarix.pres;

import app.viewmodel.ForceUpdateViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the ForceUpdateViewModel that the presentation module binds under its class name.
 */
public final class ForceUpdateViewModelBindingType extends TypeReference<ForceUpdateViewModel> {
}
