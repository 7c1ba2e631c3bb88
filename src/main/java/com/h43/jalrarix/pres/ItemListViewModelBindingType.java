package com.h43.jalrarix.pres;

import app.viewmodel.ItemListViewModel;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the ItemListViewModel that the presentation module binds under its class name.
 */
public final class ItemListViewModelBindingType extends TypeReference<ItemListViewModel> {
}
