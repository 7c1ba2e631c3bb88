package app.flow2

import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel
import com.h43.jalrarix.ui.home.HomeActivity

/**
 * The regulatory documents answered Logout: the home screen's view model ends the session, as
 * every connected view model does on a Logout result (onDisconnected).
 */
fun HomePresenter.logout() {
    ((view as HomeActivity).viewModel as ConnectedViewModel).onDisconnected()
}
