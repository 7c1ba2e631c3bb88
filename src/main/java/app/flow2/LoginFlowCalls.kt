package app.flow2

import app.events.LoginViewModel
import com.h43.jalrarix.ui.login.LoginFlowActivity

/** The login screen's view model under the name the custom-url callback reads. */
val LoginFlowActivity.presenter: LoginViewModel
    get() = viewModel

