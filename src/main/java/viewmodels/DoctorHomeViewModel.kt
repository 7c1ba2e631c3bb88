package viewmodels

import android.app.Application
import app.events.ShowPage
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel

/**
 * View model of the doctor home screen (account [accountId]): it only decides which tab page is
 * shown. Pages: 1 dashboard, 2 inbox, 3 account; the screen's handler (app.faq.ActionHandler 13)
 * swaps the fragment when it gets the ShowPage.
 */
class DoctorHomeViewModel(application: Application, accountId: Int) : ConnectedViewModel(application, accountId) {

    fun navigateTo(page: Int) {
        postEvent(ShowPage(page, false))
    }

    /** The bottom menu's name for [navigateTo]: a tap on tab [page] shows that page. */
    fun selectTab(page: Int) = navigateTo(page)
}
