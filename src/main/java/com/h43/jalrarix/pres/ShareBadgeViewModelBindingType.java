package com.h43.jalrarix.pres;

import app.viewmodel.ShareBadgeViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the ShareBadgeViewModel that the presentation module binds under its class name.
 */
public final class ShareBadgeViewModelBindingType extends TypeReference<ShareBadgeViewModel> {
}
