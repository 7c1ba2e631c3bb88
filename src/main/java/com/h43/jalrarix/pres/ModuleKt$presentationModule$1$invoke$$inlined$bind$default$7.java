package com.h43.jalrarix.pres;

import app.flow2.AccountListPresenter;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type token of the account list presenter entry (presentation module entry 7).
 */
public final class ModuleKt$presentationModule$1$invoke$$inlined$bind$default$7 extends TypeReference<AccountListPresenter> {
}
