package app.di

import android.app.Application
import app.viewmodel.AccountProfileViewModel
import kotlin.jvm.internal.Lambda

/**
 * Builds the account profile view model of an account (not a doctor account).
 */
class BooleanInvertFactory : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = AccountProfileViewModel(p1 as Application, (p2 as Number).toInt(), false)
}
