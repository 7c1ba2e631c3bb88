package com.h43.jalrarix.pres;

import app.viewmodel.MessageDoctorViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the MessageDoctorViewModel that the presentation module binds under its class name.
 */
public final class MessageDoctorViewModelBindingType extends TypeReference<MessageDoctorViewModel> {
}
