package com.h43.jalrarix.pres;

import com.h43.jalrarix.pres.viewmodel.impl.RegulatoryLabelViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the RegulatoryLabelViewModel that the presentation module binds under its class name.
 */
public final class RegulatoryLabelViewModelBindingType extends TypeReference<RegulatoryLabelViewModel> {
}
