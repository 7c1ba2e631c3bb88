package com.h43.jalrarix.pres;

import com.h43.jalrarix.pres.viewmodel.impl.BeforeAfterViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the BeforeAfterViewModel that the presentation module binds under its class name.
 */
public final class BeforeAfterViewModelBindingType extends TypeReference<BeforeAfterViewModel> {
}
