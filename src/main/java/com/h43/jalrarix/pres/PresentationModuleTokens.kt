@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.pres

import app.di.Cancellable
import app.di.Controller
import app.flow2.AccountListPresenter
import app.flow2.PrescanPresenterImpl
import app.home.JournalFragment
import app.model.Patient
import app.model.PatientIdentity
import app.scan2.BaseScanPresenter
import com.h43.jalrarix.ui.prescan.PrescanActivity
import com.h43.jalrarix.ui.scan.ScanLibActivity
import data.PatientDataSource
import kotlin.Pair
import com.github.salomonbrys.kodein.TypeReference

/*
 * Type tokens of the presentation module entries 7, 8, 9, 14, 17 and 19 (PresentationModuleInit):
 * bind$default$n is the bound type, factory$(2n-1) the argument type and factory$2n the built type.
 */

/** Type token of the account list presenter entry (presentation module entry 7). */
class `ModuleKt$presentationModule$1$invoke$$inlined$bind$default$7` : TypeReference<AccountListPresenter>()

/** Type token of the pre-scan presenter entry (entry 8; PrescanActivity looks it up as PrescanPresenter). */
class `ModuleKt$presentationModule$1$invoke$$inlined$bind$default$8` : TypeReference<PrescanPresenterImpl>()

/** Type token of the pre-scan presenter entry (entry 9; PrescanActivity looks it up as PrescanPresenter). */
class `ModuleKt$presentationModule$1$invoke$$inlined$bind$default$9` : TypeReference<PrescanPresenterImpl>()

/** Type token of the journal presenter entry (JournalFragment looks it up as Controller). */
class `ModuleKt$presentationModule$1$invoke$$inlined$bind$default$14` : TypeReference<Controller>()

/** Type token of the demo scan presenter entry (tag "demo"; ScanLibActivity looks it up). */
class `ModuleKt$presentationModule$1$invoke$$inlined$bind$default$17` : TypeReference<BaseScanPresenter>()

/** Type token of the patient data source entry (ScanCardViewModel looks it up with its patient). */
class `ModuleKt$presentationModule$1$invoke$$inlined$bind$default$19` : TypeReference<PatientDataSource>()

/** Argument type of the account list presenter factory: the screen (AccountListActivity asks with Cancellable). */
class `ModuleKt$presentationModule$1$invoke$$inlined$factory$13` : TypeReference<Cancellable>()

/** Type built by the account list presenter factory. */
class `ModuleKt$presentationModule$1$invoke$$inlined$factory$14` : TypeReference<AccountListPresenter>()

/** Argument type of the pre-scan presenter factory: the screen and its patient. */
class `ModuleKt$presentationModule$1$invoke$$inlined$factory$15` : TypeReference<Pair<PrescanActivity, PatientIdentity>>()

/** Type built by the pre-scan presenter factory. */
class `ModuleKt$presentationModule$1$invoke$$inlined$factory$16` : TypeReference<PrescanPresenterImpl>()

/** Argument type of the pre-scan presenter factory: the screen and its patient. */
class `ModuleKt$presentationModule$1$invoke$$inlined$factory$17` : TypeReference<Pair<PrescanActivity, PatientIdentity>>()

/** Type built by the pre-scan presenter factory. */
class `ModuleKt$presentationModule$1$invoke$$inlined$factory$18` : TypeReference<PrescanPresenterImpl>()

/** Argument type of the journal presenter factory: the fragment and its patient. */
class `ModuleKt$presentationModule$1$invoke$$inlined$factory$27` : TypeReference<Pair<JournalFragment, PatientIdentity>>()

/** Type built by the journal presenter factory. */
class `ModuleKt$presentationModule$1$invoke$$inlined$factory$28` : TypeReference<Controller>()

/** Argument type of the demo scan presenter factory: the screen and its patient. */
class `ModuleKt$presentationModule$1$invoke$$inlined$factory$33` : TypeReference<Pair<ScanLibActivity, PatientIdentity>>()

/** Type built by the demo scan presenter factory. */
class `ModuleKt$presentationModule$1$invoke$$inlined$factory$34` : TypeReference<BaseScanPresenter>()

/** Argument type of the patient data source factory. */
class `ModuleKt$presentationModule$1$invoke$$inlined$factory$37` : TypeReference<Patient>()

/** Type built by the patient data source factory. */
class `ModuleKt$presentationModule$1$invoke$$inlined$factory$38` : TypeReference<PatientDataSource>()
