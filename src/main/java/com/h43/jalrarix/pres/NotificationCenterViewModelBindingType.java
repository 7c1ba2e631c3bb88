package com.h43.jalrarix.pres;

import com.h43.jalrarix.pres.viewmodel.impl.NotificationCenterViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the NotificationCenterViewModel that the presentation module binds under its class name.
 */
public final class NotificationCenterViewModelBindingType extends TypeReference<NotificationCenterViewModel> {
}
