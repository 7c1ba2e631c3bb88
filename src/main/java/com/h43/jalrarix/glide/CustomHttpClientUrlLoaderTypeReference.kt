/*
 * Captures okhttp3.Call.Factory as a Kodein type token, so bindings can use its full type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.glide

import okhttp3.Call.Factory as HttpCallFactory

import com.github.salomonbrys.kodein.TypeReference

class CustomHttpClientUrlLoaderTypeReference : TypeReference<HttpCallFactory>()
