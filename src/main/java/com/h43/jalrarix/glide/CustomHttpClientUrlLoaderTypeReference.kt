package com.h43.jalrarix.glide

import network.HttpCallFactory

import com.github.salomonbrys.kodein.TypeReference

/**
 * Subclassing keeps HttpCallFactory readable at runtime despite generic erasure.
 */
class CustomHttpClientUrlLoaderTypeReference : TypeReference<HttpCallFactory>()
