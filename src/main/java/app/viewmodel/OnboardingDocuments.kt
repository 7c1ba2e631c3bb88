package app.viewmodel

import app.sync.RegulatoryDocumentRepository

/** The documents the onboarding still has to show: the account's unsigned ones, as OnboardingViewModel reads them. */
fun RegulatoryDocumentRepository.observeStatus(accountId: Int) = observeUnsignedDocuments(accountId)
