package com.h43.jalrarix.pres;

import com.h43.jalrarix.pres.viewmodel.impl.RecordVideoViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the RecordVideoViewModel that the presentation module binds under its class name.
 */
public final class RecordVideoViewModelBindingType extends TypeReference<RecordVideoViewModel> {
}
