package com.h43.jalrarix.pres;

import app.status.StatusViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the StatusViewModel that the presentation module binds under its class name.
 */
public final class StatusViewModelBindingType extends TypeReference<StatusViewModel> {
}
