/*
 * Shows the account list and uses the launch intent to pick which presenter call starts it. An
 * intent with a params map is treated as opened from a notification: it logs the notification
 * kind, gives the map to the presenter and tracks an appOpened event. Otherwise the go_to_user_id
 * and userId extras choose between finding an account, finding it with the new-install flag, or
 * checking the sync state. showProgress dismisses any dialog held in dialogHandle before showing a
 * new progress dialog that cannot be cancelled.
 */
package com.h43.jalrarix.ui.accountlist

import analytics.AnalyticsEventTracker
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui3.BaseActivity2
import app.ui3.IntentExtrasAction
import com.github.salomonbrys.kodein.android.appKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.h43.jalrarix.ui.home.DoctorHomeActivity
import app.analytics2.AnalyticsTracker as TechnicalLogger
import app.di.Cancellable
import com.h43.jalrarix.ui.accountlist.AccountListBinding as ItemScanRowBinding
import dialogs.DialogHandle
import app.flow2.AccountListPresenter
import app.analytics.client.AnalyticsClient
import app.dispatch6.IntentExtras
import ui.widgets.DialogBuilder

class AccountListActivity : BaseActivity2(), Cancellable {
    lateinit var binding: ItemScanRowBinding

    override val screenName: String = "screen_users"

    override val presenter: AccountListPresenter by injector.with<Cancellable>(this).instance<AccountListPresenter>()

    private val technicalLogger: TechnicalLogger by injector.instance()

    /**
     * Holds the dialog last shown by showProgress so that the next call can dismiss it. It is null
     * until then.
     */
    var dialogHandle: DialogHandle? = null

    /**
     * Unlike the entry screen, this does not finish, so pressing back from home returns to the
     * list.
     */
    fun openHomeForUser(userId: Int) {
        val configure: (Intent) -> Unit = IntentExtrasAction(false, null, 0)
        val homeIntent = Intent(this, DoctorHomeActivity::class.java)
        IntentExtras.putUserId(userId, homeIntent)
        configure(homeIntent)
        startActivity(homeIntent)
    }

    fun showProgress() {
        dialogHandle?.dismiss()
        dialogHandle = DialogBuilder(this).apply {
            progressVisible = true
            cancelable = false
        }.createDialog().apply {
            show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ItemScanRowBinding.inflate(layoutInflater, null, false)

        // Must run before presenter or technicalLogger is read, since both are delegated to the
        // injector.
        injector.inject(appKodein())

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            itemAnimator = DefaultItemAnimator()
        }
        binding.header.run {
            setImage(2131230996)
            setOnImageClicked { finish() }
        }
        setContentView(binding.root)

        if (intent.hasExtra("params")) {
            val intentParams = intent.getSerializableExtra("params") as HashMap<*, *>
            // This is null when LOCAL is missing or is not a Boolean, and null counts as server.
            // So the event is opened_by_local_notif only when LOCAL is true.
            val isLocal = intentParams["LOCAL"] as? Boolean
            val tracker = analytics
            AnalyticsEventTracker.notifyEventEmpty(
                tracker,
                tracker.listeners,
                "opened_by_${if (isLocal ?: false) "local" else "server"}_notif"
            )
            presenter.run {
                start()
                loadUserAccount(intentParams)
            }
            // Keys and values become strings, with null kept as null. The plus below builds a new
            // map in which later pairs replace earlier keys, so the category pair wins over any
            // category key in the params.
            val pushNotificationParams = intentParams.map { (key, value) -> key?.toString() to value?.toString() }
            AnalyticsClient.track(
                "appOpened",
                HashMap(technicalLogger.baseEventParams()) + pushNotificationParams + listOf("category" to "notification")
            )
        } else {
            // -1 marks a missing extra. Both checks below test >= 0, so any negative id counts as
            // absent.
            val userId = intent.getIntExtra("userId", -1)
            val selAccountId = intent.getIntExtra("go_to_user_id", -1)
            val isNewInstall = if (intent.hasExtra("new_install")) {
                intent.extras?.get("new_install") as Boolean?
            } else {
                null
            }

            presenter.run {
                start()
                // go_to_user_id takes priority. With go_to_user_id=5 and userId=3 this calls
                // findAccount(5). With only userId=3 it calls findAccountFlagged(3, isNewInstall).
                // With neither it checks the sync state.
                when {
                    selAccountId >= 0 -> findAccount(selAccountId)
                    userId >= 0 -> findAccountFlagged(userId, isNewInstall)
                    else -> checkSyncState()
                }
            }
        }
    }
}
