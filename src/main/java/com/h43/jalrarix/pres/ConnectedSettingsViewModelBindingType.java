package com.h43.jalrarix.pres;

import app.viewmodel.ConnectedSettingsViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the ConnectedSettingsViewModel that the presentation module binds under its class name.
 */
public final class ConnectedSettingsViewModelBindingType extends TypeReference<ConnectedSettingsViewModel> {
}
