/*
 * Picks the entry screen's next destination from the locally stored account records. Online, it
 * keeps only records whose cache key has a stored scan with a capture, orders them with
 * PatientComparator and takes the first; offline it chooses none. The chosen record's registration
 * flag selects the branch, and having no record sends the user to the account list. Each branch
 * casts the presenter's scope to EnterActivity, so this presenter must be attached to that
 * activity.
 */
package app.flow2

import android.content.Intent
import android.os.Parcelable
import app.common.PatientComparator
import app.di.BasePresenter
import app.di.Observable
import app.args.BundleArgs
import app.tooth.support.EventEntry
import app.tooth.support.EventSink
import app.ui3.IntentExtrasAction
import app.sync.ScanStore
import app.sync.AccountSyncManager
import com.h43.jalrarix.ui.EnterActivity
import com.h43.jalrarix.ui.accountlist.AccountListActivity
import com.h43.jalrarix.ui.home.HomeActivity
import java.io.Serializable

/**
 * Routes the entry screen to one of three places: an account screen, the home screen for a
 * patient, or the account list. EnterActivity starts it through loadCurrentAccount
 * (EnterAccountCoroutine).
 */
class EnterRouter(view: Observable) : BasePresenter(view) {
    suspend fun routeByAccount(isOffline: Boolean, accountManager: AccountSyncManager, friendStore: ScanStore) {
        val activeAccount = if (!isOffline) {
            val records = accountManager.localStore.fetch()
            records
                .filter { record ->
                    val scan = friendStore.fetchScan(record.cacheKey)
                    // A record is dropped both when no scan is stored under its cache key and when
                    // the stored scan's capture is null.
                    scan?.capture != null
                }
                .sortedWith(PatientComparator())
                .firstOrNull()
        } else {
            null
        }
        // Null when no record was chosen, so the when below has exactly three outcomes: true,
        // false and null.
        val isAccountRegistered = activeAccount?.let { it.backingAccount.isRegistered }
        when (isAccountRegistered) {
            true -> {
                (scope as EnterActivity).openHomeForUser(activeAccount!!.backingAccount.accountId)
            }
            false -> {
                // The not-null assertion holds because isAccountRegistered can only be false when
                // activeAccount is non-null.
                val identity = activeAccount!!.cacheKey
                val activity = scope as EnterActivity
                val options = IntentExtrasAction(false, null, 0)
                val intent = Intent(activity, HomeActivity::class.java)
                // Unlike the registered branch, the home screen receives the record's cache key,
                // not an account id.
                BundleArgs.put(intent, identity)
                options.invoke(intent)
                activity.startActivity(intent)
                // Finishing removes the entry screen so it is not left beneath the next one.
                activity.finish()
            }
            null -> {
                val activity = scope as EnterActivity
                val intent = Intent(activity, AccountListActivity::class.java)
                val params = ArrayList<EventSink>()
                // The hasExtra guards keep absent extras from being forwarded with their -1 or
                // false defaults.
                if (activity.intent.hasExtra("userId")) {
                    params.add(EventEntry("userId", activity.intent.getIntExtra("userId", -1)))
                }
                if (activity.intent.hasExtra("new_install")) {
                    params.add(EventEntry("new_install", activity.intent.getBooleanExtra("new_install", false)))
                }
                // Forward the extras received by the entry screen to the account list
                for (param in params) {
                    if (param is EventEntry) {
                        val value = param.value
                        val key = param.key
                        // Only Int and Boolean values are added above; a value matching none of
                        // these types is skipped.
                        when (value) {
                            is Boolean -> intent.putExtra(key, value)
                            is String -> intent.putExtra(key, value)
                            is Int -> intent.putExtra(key, value)
                            is Long -> intent.putExtra(key, value)
                            is Serializable -> intent.putExtra(key, value)
                            is Parcelable -> intent.putExtra(key, value)
                        }
                    }
                }
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }
}
