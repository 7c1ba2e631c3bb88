@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.net.impl

import com.github.salomonbrys.kodein.TypeReference
import app.network2.RegulatoryDocumentSource

/**
 * The subclass preserves the RegulatoryDocumentSource type argument at runtime for Kodein lookups.
 */
internal class FileRemoteRepositoryImplRegulatoryDocumentSourceRef : TypeReference<RegulatoryDocumentSource>()
