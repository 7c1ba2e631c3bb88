package com.h43.jalrarix.pres;

import app.flow2.AccountListPresenter;
import com.github.salomonbrys.kodein.TypeReference;

/**
 * Type built by the account list presenter factory.
 */
public final class ModuleKt$presentationModule$1$invoke$$inlined$factory$14 extends TypeReference<AccountListPresenter> {
}
