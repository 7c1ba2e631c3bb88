package com.h43.jalrarix.pres;

import app.status.SyncViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the SyncViewModel that the presentation module binds under its class name.
 */
public final class SyncViewModelBindingType extends TypeReference<SyncViewModel> {
}
