package com.h43.jalrarix.pres;

import app.viewmodel.AttachmentDetailViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the AttachmentDetailViewModel that the presentation module binds under its class name.
 */
public final class AttachmentDetailViewModelBindingType extends TypeReference<AttachmentDetailViewModel> {
}
