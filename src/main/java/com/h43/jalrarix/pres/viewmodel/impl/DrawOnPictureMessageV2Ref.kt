/*
 * Captures MessageV2Repository as the runtime type argument of a Kodein lookup key.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.pres.viewmodel.impl

import app.sync.MessageV2Repository

import com.github.salomonbrys.kodein.TypeReference

class DrawOnPictureMessageV2Ref : TypeReference<MessageV2Repository>()
