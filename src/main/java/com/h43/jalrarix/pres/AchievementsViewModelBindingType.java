package com.h43.jalrarix.pres;

import app.viewmodel.AchievementsViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the AchievementsViewModel that the presentation module binds under its class name.
 */
public final class AchievementsViewModelBindingType extends TypeReference<AchievementsViewModel> {
}
