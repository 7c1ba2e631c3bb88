@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.pres

import com.github.salomonbrys.kodein.TypeReference
import filepresenters.SaveFilePresenter
import model.MessageStoreKey
import store.MessageStore
import views.SaveFileView

/*
 * Type tokens of the presentation module entries 16 and 20 (PresentationModuleInit), named as in
 * PresentationModuleTokens.kt.
 */

/** Type token of the save-file presenter entry (SaveFileActivity looks it up with itself). */
class `ModuleKt$presentationModule$1$invoke$$inlined$bind$default$16` : TypeReference<SaveFilePresenter>()

/** Type token of the message store entry (MessageAttachmentFactory looks it up by key). */
class `ModuleKt$presentationModule$1$invoke$$inlined$bind$default$20` : TypeReference<MessageStore>()

class `ModuleKt$presentationModule$1$invoke$$inlined$factory$31` : TypeReference<SaveFileView>()

class `ModuleKt$presentationModule$1$invoke$$inlined$factory$32` : TypeReference<SaveFilePresenter>()

class `ModuleKt$presentationModule$1$invoke$$inlined$factory$39` : TypeReference<MessageStoreKey>()

class `ModuleKt$presentationModule$1$invoke$$inlined$factory$40` : TypeReference<MessageStore>()
