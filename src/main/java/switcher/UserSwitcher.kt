package switcher

import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import app.action2.ActionHandler
import app.pelnelix.UserSwitcherHelper
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel
import observers.ObserverWrapper

/**
 * The account switcher of a connected screen. Once bound, UserSwitcherHelper answers the view
 * model's switcher events (accounts dialog, login, account list, patient list) with the screen's
 * context, and hands the account chosen in the dialog back to the view model.
 */
class UserSwitcher(
    contextProvider: () -> Any?,
    layoutInflaterProvider: () -> Any?,
    userIdProvider: () -> Any?,
    loggerProvider: () -> Any?,
) {
    val context: Lazy<Context> = lazy { contextProvider() as Context }
    val layoutInflater: Lazy<LayoutInflater> = lazy { layoutInflaterProvider() as LayoutInflater }
    val userId: Lazy<Number> = lazy { userIdProvider() as Number }
    val logger: Lazy<Any?> = lazy(loggerProvider)

    /** Set by [bindViewModel]; the helper's account choice goes to it. */
    var viewModel: ConnectedViewModel? = null
        private set

    fun bindViewModel(viewModel: ActionHandler, owner: LifecycleOwner) {
        val connected = viewModel as ConnectedViewModel
        this.viewModel = connected
        connected.eventLiveData2.observe(owner, ObserverWrapper(UserSwitcherHelper(this, 0)))
    }
}
