package com.h43.jalrarix.glide

import app.dispatch6.DbUtil

/**
 * Declares no members, so all behaviour comes from DbUtil.
 */
class DMAppGlideModule : DbUtil()
