/*
 * Wraps an email string in an inline value class that is Parcelable, so it can be put into a
 * Parcel.
 */
package app.domain.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@JvmInline
@Parcelize
value class Email(
    val value: String,
) : Parcelable
