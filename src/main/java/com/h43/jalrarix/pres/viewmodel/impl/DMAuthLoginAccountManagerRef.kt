/*
 * Kodein key for AccountManager; the subclass holds the type argument past erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.h43.jalrarix.pres.viewmodel.impl

import app.sync.AccountManager

import com.github.salomonbrys.kodein.TypeReference

class DMAuthLoginAccountManagerRef : TypeReference<AccountManager>()
