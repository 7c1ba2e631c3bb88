package com.h43.jalrarix.pres;

import app.viewmodel.ConnectedSettingsViewModelImpl;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the ConnectedSettingsViewModelImpl that the presentation module binds under its class name.
 */
public final class ConnectedSettingsViewModelImplBindingType extends TypeReference<ConnectedSettingsViewModelImpl> {
}
