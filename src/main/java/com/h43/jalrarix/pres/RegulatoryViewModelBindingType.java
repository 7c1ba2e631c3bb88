package com.h43.jalrarix.pres;

import com.h43.jalrarix.pres.viewmodel.impl.RegulatoryViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the RegulatoryViewModel that the presentation module binds under its class name.
 */
public final class RegulatoryViewModelBindingType extends TypeReference<RegulatoryViewModel> {
}
