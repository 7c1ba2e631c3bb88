/*
 * Keeps the stored accounts in step with the server and with the current session. Account rows are
 * read and written through the local repository on its own dispatcher, and profile info is
 * refreshed through the remote client. Login paths authenticate, store the account, then set the
 * attention flag from the unread count. Remote failures are mapped to SyncStatus values:
 * maintenance, session expiry as Logout, and anything else as Failure. The per-user shared flows
 * in flowsById link reload to observeAccountWithRefresh, and accountIdFlow announces removed
 * accounts to whoever is collecting at that moment.
 */
package app.sync

import app.account.AccountByUserLoader
import app.account.AccountLocalRepository
import app.account.FindAccountByIdBlock
import app.account.SaveAccountBlock
import app.account.MigrationFlagModule
import app.account.MigrationFlagsByAccountQuery
import app.domain.user.MigrationFlagModel
import app.account.PatientLocalRepository
import app.auth2.AuthRepository
import app.sync.IntercomCallbackAdapter as ContinuationCallback
import com.h43.jalrarix.persistence.impl.db.AppDatabase as AccountDatabase
import app.di2.KodeinAwareImpl as AppKodein
import app.logging.ClinicLogger as TagLogger
import app.logging.ClinicLoggerFactory
import app.logging.ClinicLogger
import app.model.Patient3 as Account
import app.model.Doctor as DoctorAccount
import app.model.DSOEmployeeAccount2 as DsoEmployeeAccount
import app.model.GuardianAccount2 as GuardianAccount
import app.model.LocalImage
import app.model.Patient
import app.model.PatientAccount
import app.model.PracticeEmployeeRecord as PracticeEmployeeAccount
import app.model.BasicAccountInfo
import app.auth2.UserProfileLoader
import app.auth2.PracticeUserLoader
import app.auth2.FetchUserProfile
import app.auth2.DsoUserInfoLoader
import app.auth2.PracticeUserInfoLoader
import app.auth2.FetchAccountSettings
import app.auth2.loadTokenCoroutine
import app.auth2.platformLookupContinuation
import auth.UserPlatformLocator
import app.storage.ContinueStep
import app.storage.FlowStep
import app.auth2.MessageCountFetch
import app.account.AccountSessionSaver
import app.auth2.ValidateBearerToken
import app.account.UpdateMigrationFlagsAction
import app.model.ImageInfo as ProfileImage
import app.model.RemoteImage
import app.model.OAuth2 as TokenCredentials
import app.domain.user.MigrationFlagModel as AccountFlag
import io.intercom.android.sdk.Intercom as AnalyticsTracker
import io.intercom.android.sdk.identity.Registration
import app.domain.user.Failure as ApiFailure
import app.domain.user.ServiceUnavailableError as MaintenanceException
import app.domain.user.NetworkError as NetworkException
import app.domain.user.PracticeAppHome as NoticeFlag
import app.domain.user.Prescan as PolicyFlag
import app.network.SessionExpiredException
import app.domain.user.Journal as TermsFlag
import app.domain.user.UnauthorizedError as UnauthorizedException
import app.storage.FileStore
import app.storage.EnvironmentLookup
import app.storage.scanUploadJob
import app.session.IgnoreResultCallback
import app.storage.AccessMode as ImageVariant
import app.session.InvalidToken
import app.session.LoginLinkResult
import app.session.LoginResult
import app.session.LoginSuccess
import app.session.MaintenanceMode
import app.session.NetworkError
import app.storage.CancelResult as SyncStatus
import app.session.UnexpectedError
import app.session.WrongCredentials
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import app.preferences.PreferenceStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.reactive.asFlow
import io.reactivex.Flowable
import io.reactivex.Single
import app.auth2.ConnectedApiRepository
import app.auth2.DMAuthRepository
import java.io.File
import java.util.Random
import java.util.concurrent.CancellationException

/**
 * Dependencies are taken from the Kodein container when the manager is built. The unread-count
 * provider and the analytics client are the exceptions: both are resolved lazily on first use.
 */
class AccountManager(kodein: AppKodein) : KodeinAware {

    override val kodein: Kodein = kodein

    private val accountLocalRepository: AccountLocalRepository = kodein.instance()
    val remoteClient: AuthRepository = kodein.instance()
    private val migrationFlagModule: MigrationFlagModule = kodein.instance()
    private val environmentLookup: EnvironmentLookup = kodein.instance()
    private val registrationService: DMAuthRepository = kodein.instance()
    private val downloadStoreHolder: FileStore = kodein.instance()
    val accountStore: PatientLocalRepository = kodein.instance()
    private val db: AccountDatabase = kodein.instance()

    // The "db" preferences, where DatabaseModule records a deleted database ("deleted_db_flag").
    val preferences: PreferenceStorage = with("db").instance()

    /**
     * Lazy, so the container is asked for this repository only when withAttentionFlag first needs
     * an unread count.
     */
    private val unreadCountProvider: ConnectedApiRepository by lazy { kodein.instance<ConnectedApiRepository>() }
    /**
     * A logger bound to this class through Kodein; revokeSession reports the errors it swallows
     * here.
     */
    private val clinicLogger: ClinicLogger = kodein.with<Class<*>>(javaClass).instance()
    private val logger: TagLogger = ClinicLoggerFactory.create(this)

    // Emits the id of every user whose account was removed
    @JvmField
    val accountIdFlow = MutableSharedFlow<Int>()

    /**
     * Resolved on first use, at the first removeAccount or storeAccount call.
     */
    private val analytics: AnalyticsTracker by lazy { AnalyticsTracker.client() }
    /**
     * Its userNumber holds the current account id as a string, which removeAccount compares
     * against to detect the current account.
     */
    private val sessionTracker: UserSessionTracker = kodein.instance()

    /**
     * firstOrError yields the first list the account stream emits. Each subscription subscribes to
     * the stream again, so logoutAll reads the list as it is at call time. If the stream completes
     * without a value, the Single errors.
     */
    @Suppress("UNCHECKED_CAST")
    private val allAccountsQuery: Single<List<Account>> = (accountLocalRepository.observeAccounts() as Flowable<List<Account>>).firstOrError()
    // The Room account stream as a coroutine flow
    @Suppress("UNCHECKED_CAST")
    val accountsFlow: Flow<List<Account>> = (accountLocalRepository.observeAccounts() as Flowable<List<Account>>).asFlow()

    /**
     * One refresh flow per user id, created on demand by reload or observeAccountWithRefresh.
     * Entries are only ever added in this class, so both callers share the same flow for a given
     * user.
     */
    private val flowsById = mutableMapOf<Int, MutableSharedFlow<Unit>>()
    private val cache = mutableMapOf<Int, Any>()

    // The stored account of userId, read on the repository's dispatcher; null when none is stored.
    suspend fun findAccount(userId: Int): Account? = withContext(
        accountLocalRepository.dispatcher,
        FindAccountByIdBlock(accountLocalRepository, userId, null) as suspend CoroutineScope.() -> Account?
    )

    // Saves the account row on the repository's dispatcher and returns it as read back
    suspend fun saveAccount(account: Account): Account = withContext(
        accountLocalRepository.dispatcher,
        SaveAccountBlock(accountLocalRepository, account, null) as suspend CoroutineScope.() -> Account
    )

    /** The account's pending update (SyncCoordinator.markSynced): its info read again from the server. */
    suspend fun processPendingUpdate(userId: Int) {
        // With no stored row for userId nothing happens and no request is made.
        val account = findAccount(userId) ?: return
        // The returned SyncStatus is discarded, so callers cannot tell whether the refresh failed.
        refreshAccountInfo(account)
    }

    /** The form ConnectedViewModel's deleteCacheJob syncs its account in: [processPendingUpdate]. */
    suspend fun syncAccount(userId: Int) = processPendingUpdate(userId)

    /**
     * Makes account [userId] the current one: the session tracker (analytics identity, request
     * headers) names it; with [refresh] its info is read again from the server first.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun selectAccount(userId: Int, refresh: Boolean, isPendingWorkflow: Boolean) {
        // An unknown userId leaves the session tracker untouched.
        val account = findAccount(userId) ?: return
        // A failed refresh does not stop the selection; the tracker is updated either way.
        if (refresh) refreshAccountInfo(account)
        sessionTracker.updateUser(account)
    }

    /**
     * Removal announces the id on accountIdFlow, because notifyLogout keeps its default of true.
     */
    suspend fun logout(userId: Int) {
        removeAccount(userId, clearData = true)
    }

    /**
     * Delegates straight to the patient store with both ids.
     */
    suspend fun findPatient(userId: Int, accountId: Int) = accountStore.findPatient(userId, accountId)

    fun observeAccountPatients(userId: Int) = accountStore.observeAccountPatients(userId)

    /**
     * Loads the user profile through executeRequest for the account's kind. The five basic fields
     * are copied onto the stored account, which is then saved. For example, an ApiFailure carrying
     * SessionExpiredException returns Logout and saves nothing.
     */
    suspend fun refreshAccountInfo(account: Account): SyncStatus {
        val response = remoteClient.executeRequest(account.kind, UserProfileLoader(remoteClient, account))
        // A null value ends the method. Only ApiFailure responses are inspected; any other
        // response without a value gives Failure.
        val info = response.valueOrNull() as BasicAccountInfo?
            ?: return when {
                response is ApiFailure && response.error is MaintenanceException -> SyncStatus.Maintenance
                response is ApiFailure && response.error is SessionExpiredException -> SyncStatus.Logout
                else -> SyncStatus.Failure
            }
        // Each of the five known subtypes gets the same five fields from the profile. Any other
        // subtype is saved back unchanged, but the method still reports Success.
        val updated = when (account) {
            is PatientAccount -> account.copy(
                roleId = info.id, fullName = info.fullName, email = info.email,
                mfaEnabled = info.mfaEnabled, mfaEligible = info.mfaEligible,
            )
            is DsoEmployeeAccount -> account.copy(
                roleId = info.id, fullName = info.fullName, email = info.email,
                mfaEnabled = info.mfaEnabled, mfaEligible = info.mfaEligible,
            )
            is GuardianAccount -> account.copy(
                roleId = info.id, fullName = info.fullName, email = info.email,
                mfaEnabled = info.mfaEnabled, mfaEligible = info.mfaEligible,
            )
            is DoctorAccount -> account.copy(
                roleId = info.id, fullName = info.fullName, email = info.email,
                mfaEnabled = info.mfaEnabled, mfaEligible = info.mfaEligible,
            )
            is PracticeEmployeeAccount -> account.copy(
                roleId = info.id, fullName = info.fullName, email = info.email,
                mfaEnabled = info.mfaEnabled, mfaEligible = info.mfaEligible,
            )
            else -> account
        }
        // The copy is saved and then Success is returned; the saved row itself is not returned to
        // the caller.
        saveAccount(updated)
        return SyncStatus.Success
    }

    /**
     * getOrThrow throws on a failed load, so nothing is saved in that case. The result is cast to
     * Account before saving and back to GuardianAccount afterwards; a different subtype would
     * throw ClassCastException.
     */
    suspend fun syncGuardianAccount(account: GuardianAccount): GuardianAccount {
        val response = remoteClient.withDispatcher(PracticeUserLoader(remoteClient, account.auth))
        return saveAccount(response.getOrThrow() as Account) as GuardianAccount
    }

    /**
     * Opening the writable database and checking its integrity touch the disk, so both run on the
     * IO dispatcher. isValid stays false unless the check reports the file as intact.
     */
    suspend fun isDatabaseValid(): Boolean {
        var isValid = false
        withContext(Dispatchers.IO) {
            isValid = db.openHelper.writableDatabase.isDatabaseIntegrityOk
        }
        return isValid
    }

    suspend fun removeAccount(userId: Int, clearData: Boolean = false, notifyLogout: Boolean = true) {
        val account = findAccount(userId)
        if (account != null) {
            val tracker = sessionTracker
            // Both sides are compared as strings, with accountId converted by toString.
            val isCurrentAccount = tracker.userNumber == account.accountId.toString()
            // Removing the current account resets every tracked user field to "NONE".
            if (isCurrentAccount) {
                tracker.userNumber = "NONE"
                tracker.userName = "NONE"
                tracker.userBranch = "NONE"
                tracker.userRole = "NONE"
            }
            // Runs only when a stored row was found, because the file store needs the account
            // itself.
            downloadStoreHolder.scanUploadJob(account)
        }
        // Analytics logout and the local delete run even when no stored account matches userId.
        analytics.logout()
        // Takes only userId, so it runs even when findAccount returned null.
        withContext(accountLocalRepository.dispatcher) { AccountSessionSaver(accountLocalRepository, userId, false).save() }
        // With notifyLogout false the removal is silent and no collector sees the id.
        if (notifyLogout) {
            // Without replay, only collectors already subscribed to accountIdFlow receive this
            // id.
            accountIdFlow.emit(userId)
        }
    }

    /**
     * Whatever loadTokenCoroutine returns is discarded; any exception it throws reaches the
     * caller.
     */
    suspend fun sendPasswordReset(email: String) {
        loadTokenCoroutine(remoteClient, email)
    }

    /**
     * With no buffer, emit also suspends until each active collector of this user's flow has
     * received the signal.
     */
    suspend fun reload(userId: Int) {
        // A MutableSharedFlow with no replay drops emissions made while nobody collects, so a
        // refresh requested before observeAccountWithRefresh is collected is lost.
        flowsById.getOrPut(userId) { MutableSharedFlow() }.emit(Unit)
    }

    /**
     * Maps the action's answer to a status. For example, Result.failure(MaintenanceException)
     * gives Maintenance, Result.success of any value gives Success, and a plain Unit falls through
     * to Logout.
     */
    suspend fun withAccount(userId: Int, action: suspend (Account) -> Any?): SyncStatus {
        val account = findAccount(userId) ?: return SyncStatus.Logout
        // A missing account and a null result from action both map to Logout. An action that
        // answers with a Result (a remote call) maps its failure as the calls above do.
        return when (val result = action(account)) {
            is SyncStatus -> result
            is Result<*> -> when (result.exceptionOrNull()) {
                // Success is decided only by the absence of an exception; the Result's value is
                // not looked at.
                null -> SyncStatus.Success
                is MaintenanceException -> SyncStatus.Maintenance
                is SessionExpiredException -> SyncStatus.Logout
                else -> SyncStatus.Failure
            }
            else -> SyncStatus.Logout
        }
    }

    // The user id of the stored account a push message is addressed to: the account whose role is
    // toRole and whose role id is toId; null when no stored account matches.
    suspend fun findAccountId(toId: String?, toRole: String?): Int? =
        accountsFlow.first().firstOrNull { it.kind.role == toRole && it.age.toString() == toId }?.accountId

    /**
     * A fresh value is mapped from every list the stream emits, so observers see repeats even when
     * this account did not change. The value is null while the list lacks userId.
     */
    fun observeAccount(userId: Int): Flow<Account?> = accountsFlow.map { accounts -> accounts.firstOrNull { it.accountId == userId } }

    // Marks a successful login as needing attention unless the counter reports nothing pending
    suspend fun withAttentionFlag(result: LoginResult): LoginResult {
        // Failures pass through untouched, so their flag stays whatever the caller built.
        if (result !is LoginSuccess) {
            return result
        }
        return try {
            // Asks for the unread count with the account's age and kind.
            val unreadCount = MessageCountFetch(unreadCountProvider, result.account.age, result.account.kind)
            // For example, a count of 0 gives false, while a count of 3 or a null count gives
            // true.
            LoginSuccess(result.account, unreadCount == null || unreadCount > 0)
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the caller still cancels it; this is the same exception
            // type coroutines use for cancellation.
            throw e
        } catch (e: Throwable) {
            // Any other failure keeps the login, with the attention flag it already had.
            result
        }
    }

    /**
     * Emits the account's profile image, read with ImageVariant.READ, or null once the account is
     * gone. It re-emits whenever the account list or the user's refresh flow fires.
     */
    fun observeAccountWithRefresh(userId: Int, skipInitialRefresh: Boolean): Flow<ProfileImage?> {
        // This is the same per-user flow that reload emits into, so refreshes reach every
        // observer of this user.
        val refreshEvents = flowsById.getOrPut(userId) { MutableSharedFlow() }.asSharedFlow()
        // When skipInitialRefresh is true, only reload signals drive the image reads.
        var triggers: Flow<Unit> = refreshEvents
        val accountResults = observeAccount(userId)
        // The extra leading Unit lets combine emit as soon as the first account list arrives.
        if (!skipInitialRefresh) {
            // The flow is cold, so each collection emits its own leading Unit and then subscribes
            // to the shared events.
            triggers = flow {
                emit(Unit)
                emitAll(refreshEvents)
            }
        }
        // combine emits nothing until both sources have emitted once, so with skipInitialRefresh
        // no state arrives until reload is called for this user. After that, every account
        // change or refresh event reads the account's profile image again.
        return combine(accountResults, triggers) { account, _ -> account?.let { profileImageFor(it, ImageVariant.READ) } }
    }

    /**
     * Deletes one patient at a time, each with a single-id list scoped to its backing account's
     * id.
     */
    suspend fun deletePatients(patients: List<Patient>) {
        for (patient in patients) {
            // Patients without a persistenceId are skipped.
            patient.persistenceId?.let { accountStore.deletePatients(listOf(patient.userId), patient.backingAccount.accountId) }
        }
    }

    /**
     * The row is saved first, so the folder path and analytics id come from the row as read back.
     */
    suspend fun storeAccount(account: Account): Account {
        val saved = saveAccount(account)
        // mkdirs returns false when the folder already exists; that result is ignored.
        File(downloadStoreHolder.accountPath(saved)).mkdirs()
        // The user is identified to analytics by accountId; IgnoreResultCallback discards the
        // outcome.
        analytics.loginIdentifiedUser(Registration.create().withUserId(saved.accountId.toString()), IgnoreResultCallback)
        return saved
    }

    suspend fun logoutAll() {
        // Bridges the Rx Single to a coroutine; ContinuationCallback receives the Single's result.
        val accounts = suspendCancellableCoroutine<List<Account>> { continuation ->
            allAccountsQuery.subscribe(ContinuationCallback(continuation))
        }
        // Accounts are removed one after another, each waiting for its accountIdFlow emission.
        for (account in accounts) {
            // Uses removeAccount's defaults, so unlike logout the account data is not cleared, and
            // each removal is announced on accountIdFlow.
            removeAccount(account.accountId)
        }
    }

    /**
     * The attention flag starts false; login and loginWithToken replace it through
     * withAttentionFlag.
     */
    suspend fun completeLogin(account: Account): LoginResult {
        return LoginSuccess(storeAccount(account), false)
    }

    // The sign-in step for email on the saved environment: the environment that the backend's
    // platform locator names for the user, with the login flow it gives. Failures are mapped
    // (withDispatcher's ApiErrorMapper) as for the password step.
    suspend fun loginAccount(email: String): FlowStep {
        // getOrThrow throws on a failed lookup, so loginAccount returns a step only for a located
        // user.
        val locator = remoteClient.withDispatcher { remoteClient.platformLookupContinuation(email) }.getOrThrow() as UserPlatformLocator
        // The locator's platform name is turned into an environment id for the step.
        return ContinueStep(environmentLookup.getEnvironmentId(locator.platformName), locator.loginType)
    }

    suspend fun getProfileImage(userId: Int, variant: ImageVariant): ProfileImage? {
        val account = findAccount(userId)
        // Null both for an unknown user and for an account that has no image.
        return if (account != null) profileImageFor(account, variant) else null
    }

    /**
     * Uses the same file path as profileImageFile, so the image written there is the one found
     * here.
     */
    fun profileImageFor(account: Account, variant: ImageVariant): ProfileImage? {
        val file = profileImageFile(account, variant)
        // A local file takes priority; only PatientAccount has a remote avatar url to fall back
        // to, and other types get null.
        val pictureUrl = (account as? PatientAccount)?.avatar
        // A local file wins even when the patient also has an avatar url.
        return if (file.exists()) {
            LocalImage(file)
        } else if (pictureUrl != null) {
            RemoteImage(pictureUrl, account.kind)
        } else {
            null
        }
    }

    /**
     * Fetches the profile for the account's kind and copies three fields from the passed account
     * into it before saving. All other fields come from the server, and failures map as in
     * refreshAccountInfo.
     */
    suspend fun createPatientAccount(account: Account): SyncStatus {
        val response = remoteClient.withDispatcher { FetchUserProfile(remoteClient, account.kind).invoke() }
        val profile = response.valueOrNull() as PatientAccount?
            ?: return when {
                response is ApiFailure && response.error is MaintenanceException -> SyncStatus.Maintenance
                response is ApiFailure && response.error is SessionExpiredException -> SyncStatus.Logout
                else -> SyncStatus.Failure
            }
        val patientAccount = profile.copy(
            loginDate = account.birthDate, mfaEligible = account.isActive, mfaEnabled = account.isDeleted,
        )
        saveAccount(patientAccount)
        return SyncStatus.Success
    }

    /**
     * Same flow as createPatientAccount, using the DSO user loader and the DSO employee type.
     */
    suspend fun createDsoEmployeeAccount(account: Account, practiceId: Int): SyncStatus {
        val response = remoteClient.withDispatcher(DsoUserInfoLoader(remoteClient, account.kind))
        val profile = response.valueOrNull() as DsoEmployeeAccount?
            ?: return when {
                response is ApiFailure && response.error is MaintenanceException -> SyncStatus.Maintenance
                response is ApiFailure && response.error is SessionExpiredException -> SyncStatus.Logout
                else -> SyncStatus.Failure
            }
        val employeeAccount = profile.copy(
            loginDate = account.birthDate, mfaEligible = account.isActive, mfaEnabled = account.isDeleted,
        )
        saveAccount(employeeAccount)
        return SyncStatus.Success
    }

    /**
     * Guardian avatars are keyed by the account's name as a string; every other type is keyed by
     * accountId.
     */
    fun profileImageFile(account: Account, variant: ImageVariant): File {
        return if (account is GuardianAccount) {
            downloadStoreHolder.getAvatarFile(account.name.toString(), variant)
        } else {
            downloadStoreHolder.getAvatarFile(account.accountId.toString(), variant)
        }
    }

    /**
     * Runs the loader for userId on the IO dispatcher and returns its result.
     */
    suspend fun getSources(userId: Int) = withContext(Dispatchers.IO) { AccountByUserLoader(accountStore, userId).load() }

    // The account's migration flags not shown yet, read on the IO dispatcher
    suspend fun getFlags(userId: Int): List<MigrationFlagModel> = withContext(
        Dispatchers.IO,
        MigrationFlagsByAccountQuery(migrationFlagModule, userId, null) as suspend CoroutineScope.() -> List<MigrationFlagModel>
    )

    /**
     * Same flow as createDsoEmployeeAccount, using the practice user loader and the practice
     * employee type.
     */
    suspend fun createPracticeEmployeeAccount(account: Account): SyncStatus {
        val response = remoteClient.withDispatcher(PracticeUserInfoLoader(remoteClient, account.kind))
        val profile = response.valueOrNull() as PracticeEmployeeAccount?
            ?: return when {
                response is ApiFailure && response.error is MaintenanceException -> SyncStatus.Maintenance
                response is ApiFailure && response.error is SessionExpiredException -> SyncStatus.Logout
                else -> SyncStatus.Failure
            }
        val employeeAccount = profile.copy(
            loginDate = account.birthDate, mfaEligible = account.isActive, mfaEnabled = account.isDeleted,
        )
        saveAccount(employeeAccount)
        return SyncStatus.Success
    }

    // Picks a random user id that no stored account uses yet
    suspend fun generateUniqueId(): Int {
        // nextInt(Int.MAX_VALUE) draws from 0 to Int.MAX_VALUE - 1, so the id is never negative.
        var candidate = Random().nextInt(Int.MAX_VALUE)
        // Waits for the first list the stream emits; if the stream ends without one, no collision
        // check is made.
        val accounts = accountsFlow.firstOrNull()
        if (accounts != null) {
            val userIds = accounts.map { it.accountId }
            // Redraws until the id is free. For example, with stored ids [5, 9], a draw of 9 is
            // replaced and a draw of 12 is kept.
            while (userIds.contains(candidate)) {
                candidate = Random().nextInt(Int.MAX_VALUE)
            }
        }
        return candidate
    }

    fun isAutomaticLogoutEnabled(): Boolean {
        // Read from the account preferences on every call; the flag counts as false until
        // something stores it.
        return accountLocalRepository.accountPreferences.preference("automatic_logout_flag") { false }.get() as Boolean
    }

    fun isProLogoutEnabled(): Boolean {
        // Same as isAutomaticLogoutEnabled, with its own key and a false default.
        return accountLocalRepository.accountPreferences.preference("automatic_logout_dental_pro_flag") { false }.get() as Boolean
    }

    suspend fun syncGuardianPatients(userId: Int) {
        val account = findAccount(userId)
        // Throws IllegalArgumentException for a missing or non-guardian account, before any
        // network call.
        require(account is GuardianAccount) { "Account should be a guardian account" }
        val patients = fetchGuardianPatients(account)
        // Saving runs inside the try so that a failure partway through can undo what was written.
        try {
            for (patient in patients) {
                // Each patient the server lists is written over its stored row (same user under
                // the guardian's account).
                accountStore.savePatient(patient, false)
            }
        } catch (e: Exception) {
            // Roll back the locally created patients unless the coroutine was cancelled
            if (e !is CancellationException) {
                // deletePatients skips patients without a persistenceId, so only those carrying
                // one are removed.
                deletePatients(patients)
            }
            // The original exception reaches the caller after the rollback, cancellation included.
            throw e
        }
    }

    /**
     * Credential failures become result values instead of exceptions; only cancellation
     * propagates.
     */
    suspend fun login(username: String, password: String): LoginResult {
        val result: LoginResult = try {
            // A failed authentication throws, so completeLogin runs only for an authenticated
            // account.
            val account = remoteClient.authenticate(username, password)
            completeLogin(account)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            when {
                // An expired session during password login is reported as WrongCredentials.
                e is UnauthorizedException || e is SessionExpiredException -> WrongCredentials
                e is NetworkException -> NetworkError
                e is MaintenanceException -> MaintenanceMode
                else -> UnexpectedError
            }
        }
        // Runs for failures too, but withAttentionFlag hands those back unchanged.
        return withAttentionFlag(result)
    }

    /**
     * Same as login, except credential failures map to InvalidToken.
     */
    suspend fun loginWithToken(userId: Int, token: String): LoginResult {
        val result: LoginResult = try {
            val account = remoteClient.authenticateWithId(userId, token)
            completeLogin(account)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            when {
                // With a token, both an unauthorized error and an expired session count as an
                // invalid token.
                e is UnauthorizedException || e is SessionExpiredException -> InvalidToken
                e is NetworkException -> NetworkError
                e is MaintenanceException -> MaintenanceMode
                else -> UnexpectedError
            }
        }
        return withAttentionFlag(result)
    }

    /**
     * Every failure except cancellation is logged and swallowed, so callers never see an error.
     */
    suspend fun revokeSession(userId: Int) {
        try {
            // An unknown user returns inside the try, without any remote call.
            val account = findAccount(userId) ?: return
            val credentials = account.kind.credentials
            // Only token credentials are validated; every other credential type skips straight to
            // the settings call.
            if (credentials is TokenCredentials) {
                ValidateBearerToken(registrationService, credentials.idToken.value, credentials.refreshToken.value).run()
            }
            // Invoked for every found account, token-based or not; its result is discarded.
            FetchAccountSettings(remoteClient, account).invoke()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            clinicLogger.log(e)
        }
    }

    /**
     * An empty list gives null, so no write happens. Each known flag type is rebuilt with its
     * version and true, and other types are dropped. For example, one TermsFlag plus an unknown
     * flag writes one flag, while only unknown flags still writes an empty list.
     */
    suspend fun setAccountFlags(userId: Int, flags: List<AccountFlag>) {
        val acknowledged = flags.takeIf { it.isNotEmpty() }?.mapNotNull { flag ->
            when (flag) {
                is TermsFlag -> TermsFlag(flag.version, true)
                is PolicyFlag -> PolicyFlag(flag.version, true)
                is NoticeFlag -> NoticeFlag(flag.version, true)
                else -> null
            }
        }
        if (acknowledged != null) {
            // A fresh ArrayList of the rebuilt flags is passed to the update, which runs on the IO
            // dispatcher.
            withContext(Dispatchers.IO, UpdateMigrationFlagsAction(migrationFlagModule, userId, ArrayList(acknowledged), null) as suspend CoroutineScope.() -> Any?)
        }
    }
}
