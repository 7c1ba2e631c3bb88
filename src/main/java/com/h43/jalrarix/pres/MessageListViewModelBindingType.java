package com.h43.jalrarix.pres;

import com.h43.jalrarix.pres.viewmodel.impl.MessageListViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the MessageListViewModel that the presentation module binds under its class name.
 */
public final class MessageListViewModelBindingType extends TypeReference<MessageListViewModel> {
}
