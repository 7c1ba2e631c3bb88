package com.h43.jalrarix.pres;

import app.viewmodel.ConnectedListViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the ConnectedListViewModel that the presentation module binds under its class name.
 */
public final class ConnectedListViewModelBindingType extends TypeReference<ConnectedListViewModel> {
}
