package com.h43.jalrarix.pres;

import app.viewmodel.UnlockedBadgeEventViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the UnlockedBadgeEventViewModel that the presentation module binds under its class name.
 */
public final class UnlockedBadgeEventViewModelBindingType extends TypeReference<UnlockedBadgeEventViewModel> {
}
