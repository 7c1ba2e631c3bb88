/*
 * Holds the support and feedback mail addresses as one value.
 */
package com.h43.jalrarix.data.contact

import androidx.annotation.Keep

@Keep
data class ContactInfo(
    val mailSupport: String,
    val mailFeedback: String,
)
