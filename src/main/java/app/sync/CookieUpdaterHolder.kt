package app.sync

import app.account.AccountLocalRepository
import app.di2.KodeinAwareImpl
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance

/**
 * Gives SystemHeadersInterceptor (type 1) the account store through which the cookies that a
 * base-host response sets replace the cookie that its request carried.
 */
class CookieUpdaterHolder(override val kodein: KodeinAwareImpl) : KodeinAware {
    val injector: AccountLocalRepository = kodein.instance<AccountLocalRepository>()
}
