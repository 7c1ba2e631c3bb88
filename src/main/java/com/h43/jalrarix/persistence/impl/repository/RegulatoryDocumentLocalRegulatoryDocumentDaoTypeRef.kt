/*
 * Kodein TypeReference for RegulatoryDocumentDao, which lets the injector match a binding of that
 * DAO by its full runtime type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.persistence.impl.repository

import app.persistence.dao.RegulatoryDocumentDao

import com.github.salomonbrys.kodein.TypeReference

class RegulatoryDocumentLocalRegulatoryDocumentDaoTypeRef : TypeReference<RegulatoryDocumentDao>()
