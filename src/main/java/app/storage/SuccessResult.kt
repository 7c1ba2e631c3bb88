/*
 * Success result holding an optional QuickReplyList, printed with a Success label.
 */
package app.storage

import app.messaging.QuickReplyList

data class SuccessResult(val responseValue: QuickReplyList?) : ResultBase()
{
    override fun toString(): String
    {
        return "Success(responseValue=$responseValue)"
    }
}
