/*
 * Carries one redirect_to_platform string; @Keep keeps the class from being shrunk or renamed.
 */
package com.h43.jalrarix.net.impl

import androidx.annotation.Keep

@Keep
data class APIRedirect(val redirect_to_platform:String) {
    companion object
}
