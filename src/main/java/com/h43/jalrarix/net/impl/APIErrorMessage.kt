/*
 * Holds a single error message string; @Keep protects it from code shrinking.
 */
package com.h43.jalrarix.net.impl

import androidx.annotation.Keep

@Keep
data class APIErrorMessage(val message:String) {
    companion object
}
