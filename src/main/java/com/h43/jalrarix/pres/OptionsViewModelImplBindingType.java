package com.h43.jalrarix.pres;

import com.h43.jalrarix.pres.viewmodel.impl.OptionsViewModelImpl;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the OptionsViewModelImpl that the presentation module binds under its class name.
 */
public final class OptionsViewModelImplBindingType extends TypeReference<OptionsViewModelImpl> {
}
