package com.h43.jalrarix.pres;

import app.viewmodel.EnvironmentLoginViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the EnvironmentLoginViewModel that the presentation module binds under its class name.
 */
public final class EnvironmentLoginViewModelBindingType extends TypeReference<EnvironmentLoginViewModel> {
}
