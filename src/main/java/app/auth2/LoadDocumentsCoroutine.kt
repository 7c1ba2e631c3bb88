/*
 * Fetches the regulatory documents for the user's environment and credentials, keeps only
 * API.Document entries, drops entries with a repeated type key, and maps the rest to domain
 * documents.
 */
package app.auth2

import app.model.Auth
import app.util3.ImageShadowUtils.singletonMapOf
import com.h43.jalrarix.net.API

internal suspend fun loadDocumentsCoroutine(repository: ConnectedApiRepository, auth: Auth) =
        repository.apiFactory.getApi(auth.env).getRegulatoryDocuments(singletonMapOf(auth.credentials))
            .regulatory_document_revision_locales.asSequence()
            .filterIsInstance<API.Document>()
            .distinctBy(DocumentTypeGetter)
            .map(DocumentMapper)
            .toList()
