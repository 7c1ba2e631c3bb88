package com.h43.jalrarix.pres;

import app.viewmodel.ScanDetailViewModel2;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the ScanDetailViewModel2 that the presentation module binds under its class name.
 */
public final class ScanDetailViewModel2BindingType extends TypeReference<ScanDetailViewModel2> {
}
