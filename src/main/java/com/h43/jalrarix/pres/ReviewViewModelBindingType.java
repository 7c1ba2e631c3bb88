package com.h43.jalrarix.pres;

import app.viewmodel.ReviewViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the ReviewViewModel that the presentation module binds under its class name.
 */
public final class ReviewViewModelBindingType extends TypeReference<ReviewViewModel> {
}
