package com.h43.jalrarix.pres;

import app.viewmodel.MessageAttachmentSendViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the MessageAttachmentSendViewModel that the presentation module binds under its class name.
 */
public final class MessageAttachmentSendViewModelBindingType extends TypeReference<MessageAttachmentSendViewModel> {
}
