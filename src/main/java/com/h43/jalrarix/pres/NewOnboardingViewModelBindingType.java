package com.h43.jalrarix.pres;

import app.viewmodel.NewOnboardingViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the NewOnboardingViewModel that the presentation module binds under its class name.
 */
public final class NewOnboardingViewModelBindingType extends TypeReference<NewOnboardingViewModel> {
}
