/*
 * Kodein key for MessageV2Repository, keeping the generic argument available at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.pres.viewmodel.impl

import app.sync.MessageV2Repository

import com.github.salomonbrys.kodein.TypeReference

class AttachmentDetailMessageV2Ref : TypeReference<MessageV2Repository>()
