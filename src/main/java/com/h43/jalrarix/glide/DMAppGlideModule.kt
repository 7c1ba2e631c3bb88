package com.h43.jalrarix.glide

import com.bumptech.glide.module.AppGlideModule

/**
 * Declares no members, so all behaviour comes from AppGlideModule.
 */
class DMAppGlideModule : AppGlideModule()
