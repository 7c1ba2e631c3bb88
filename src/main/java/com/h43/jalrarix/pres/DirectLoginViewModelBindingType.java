package com.h43.jalrarix.pres;

import app.viewmodel.DirectLoginViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the DirectLoginViewModel that the presentation module binds under its class name.
 */
public final class DirectLoginViewModelBindingType extends TypeReference<DirectLoginViewModel> {
}
