/*
 * Subclassing captures ConfigProvider at runtime so Kodein can look that binding up by type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.pres.viewmodel.impl

import app.domain.user.ConfigProvider

import com.github.salomonbrys.kodein.TypeReference

class AttachmentDetailConfigRef : TypeReference<ConfigProvider>()
