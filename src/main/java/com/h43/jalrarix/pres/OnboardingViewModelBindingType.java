package com.h43.jalrarix.pres;

import app.viewmodel.OnboardingViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the OnboardingViewModel that the presentation module binds under its class name.
 */
public final class OnboardingViewModelBindingType extends TypeReference<OnboardingViewModel> {
}
