package viewmodels

import android.app.Application
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel

/**
 * View model of the guardian profile screen (GuardianProfileActivity, account [accountId]): the
 * screen only hosts the settings' MfaFragment, so it needs nothing beyond the connected account's
 * state the base screen observes.
 */
class GuardianProfileViewModelImpl(application: Application, accountId: Int) : ConnectedViewModel(application, accountId)
