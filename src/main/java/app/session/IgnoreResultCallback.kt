package app.session

import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomStatusCallback

/**
 * Status callback for AccountManager's support-chat registration, whose result nobody waits for.
 */
object IgnoreResultCallback : IntercomStatusCallback {
    override fun onSuccess() = Unit

    override fun onFailure(intercomError: IntercomError) = Unit
}
