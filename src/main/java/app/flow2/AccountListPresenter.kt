package app.flow2

import android.content.Intent
import app.args.BundleArgs
import app.di.BasePresenter
import app.di.Cancellable
import app.dispatch6.IntentExtras
import app.model.GuardianAccount2
import app.model.Patient3 as Account
import app.sync.AccountManager
import app.ui3.BaseActivity2
import app.ui3.IntentExtrasAction
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.ui.accountlist.AccountListActivity
import com.h43.jalrarix.ui.home.HomeActivity
import com.h43.jalrarix.ui.login.LoginFlowActivity
import com.h43.jalrarix.ui.patientlist.GuardianPatientListActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first

/**
 * Presenter of the account list (the screen opens it when several accounts are signed in): shows
 * the accounts (AccountListObserver) and opens the one chosen, named by the intent or left alone.
 */
class AccountListPresenter(@JvmField val host: Cancellable) : BasePresenter(host) {

    @JvmField val accountRepository: AccountManager = instance()

    private val activity get() = host as AccountListActivity

    override fun start() {
        super.start()
        activity.launchWhenStarted {
            try {
                accountRepository.accountsFlow.collect { AccountListObserver(this@AccountListPresenter, 1)(it) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AccountListObserver(this@AccountListPresenter, 0)(e)
            }
        }
    }

    /**
     * Opened from a notification: its "userId" names the account (an Int from a push or an upload,
     * a String from a scan reminder's parameters).
     */
    fun loadUserAccount(params: HashMap<*, *>) {
        val userId = params["userId"]?.toString()?.toIntOrNull()
        if (userId != null) findAccount(userId) else checkSyncState()
    }

    fun findAccount(userId: Int) = findAccountFlagged(userId, null)

    fun findAccountFlagged(userId: Int, isNewInstall: Boolean?) {
        // Once: a launch again at each start would open the account again on every return.
        activity.collectFlow {
            accountRepository.accountsFlow.first().firstOrNull { it.accountId == userId }?.let { dispatchEvent(it, isNewInstall) }
        }
    }

    /**
     * Refreshes the accounts behind a progress dialog, then opens the only account left, or goes
     * back to sign-in when none is.
     */
    fun checkSyncState() {
        // Once, when the list opens: a launch again at each start would show the progress dialog
        // and read every account again on every return.
        activity.collectFlow {
            activity.showProgress()
            try {
                accountRepository.accountsFlow.first().forEach { accountRepository.refreshAccountInfo(it) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                lifecycleHelper.log(e)
            } finally {
                activity.dialogHandle?.dismiss()
            }
            val accounts = accountRepository.accountsFlow.first()
            if (accounts.size == 1) {
                dispatchEvent(accounts.first(), null)
            } else if (accounts.isEmpty()) {
                val intent = Intent(activity, LoginFlowActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * A registered account opens its home, a guardian its patient list (as the entry screen opens
     * a lone guardian), a patient account the patient's home.
     */
    suspend fun dispatchEvent(account: Account, isNewInstall: Boolean?) {
        if (account.isRegistered) {
            activity.openHomeForUser(account.accountId)
        } else if (account is GuardianAccount2) {
            val intent = Intent(activity, GuardianPatientListActivity::class.java)
            IntentExtras.putUserId(account.accountId, intent)
            activity.startActivity(intent)
        } else {
            val intent = Intent(activity, HomeActivity::class.java)
            BundleArgs.put(intent, account.toAccount().cacheKey)
            IntentExtrasAction(false, null, 0).invoke(intent)
            activity.startActivity(intent)
        }
    }
}
