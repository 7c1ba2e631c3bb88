package com.h43.jalrarix.pres;

import app.viewmodel.DrawOnPictureViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the DrawOnPictureViewModel that the presentation module binds under its class name.
 */
public final class DrawOnPictureViewModelBindingType extends TypeReference<DrawOnPictureViewModel> {
}
