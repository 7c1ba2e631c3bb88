package com.h43.jalrarix.pres;

import app.viewmodel.AppViewModelFactory;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the AppViewModelFactory that the presentation module binds under its class name.
 */
public final class AppViewModelFactoryBindingType extends TypeReference<AppViewModelFactory> {
}
