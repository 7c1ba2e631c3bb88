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
import app.callback.ContinuationCallback
import app.database.AccountDatabase
import app.di2.KodeinAwareImpl as AppKodein
import app.logging.ClinicLogger as TagLogger
import app.logging.ClinicLoggerFactory
import app.logging.ClinicLogger
import app.model.Patient3 as Account
import app.model.DoctorAccount
import app.model.DSOEmployeeAccount as DsoEmployeeAccount
import app.model.GuardianAccount
import app.model.LocalImage
import app.model.Patient
import app.model.PatientAccount
import app.model.PracticeEmployeeAccount
import app.model.ProfileImage
import app.model.RemoteImage
import app.model.TokenCredentials
import app.network.AccountFlag
import app.network.AnalyticsTracker
import app.domain.user.Failure as ApiFailure
import app.domain.user.ServiceUnavailableError as MaintenanceException
import app.domain.user.NetworkError as NetworkException
import app.network.NoticeFlag
import app.network.PolicyFlag
import app.network.SessionExpiredException
import app.network.TermsFlag
import app.domain.user.UnauthorizedError as UnauthorizedException
import app.query.AccountsQuery
import app.storage.FileStore
import app.storage.EnvironmentLookup
import app.session.IgnoreResultCallback
import app.session.ImageVariant
import app.session.InvalidToken
import app.session.LoginLinkResult
import app.session.LoginResult
import app.session.LoginSuccess
import app.session.MaintenanceMode
import app.session.NetworkError
import app.storage.CancelResult as SyncStatus
import app.session.UnexpectedError
import app.session.WrongCredentials
import app.signup.RegistrationForm
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.reactive.asFlow
import io.reactivex.Flowable
import java.io.File
import java.util.Random
import java.util.concurrent.CancellationException

class AccountManager(kodein: AppKodein) : KodeinAware {

    override val kodein: Kodein = kodein

    private val accountLocalRepository: AccountLocalRepository = kodein.instance()
    private val remoteClient: AuthRepository = kodein.instance()
    private val migrationFlagModule: MigrationFlagModule = kodein.instance()
    private val environmentLookup: EnvironmentLookup = kodein.instance()
    private val registrationService: RegistrationService = kodein.instance()
    private val downloadStoreHolder: FileStore = kodein.instance()
    private val patientLocalRepository: PatientLocalRepository = kodein.instance()
    private val db: AccountDatabase = with("db").instance()

    /**
     * Resolved on first use rather than at construction, like analytics below.
     */
    private val unreadCountProvider: UnreadCountProvider by lazy { kodein.instance<UnreadCountProvider>() }
    private val clinicLogger: ClinicLogger = kodein.instance()
    private val logger: TagLogger = ClinicLoggerFactory.create(this)

    // Emits the id of every user whose account was removed
    val loggedOutUserIds = MutableSharedFlow<Int>()

    private val analytics: AnalyticsTracker by lazy { kodein.instance<AnalyticsTracker>() }
    private val sessionTracker: UserSessionTracker = kodein.instance()

    private val allAccountsQuery: AccountsQuery = accountLocalRepository.accountsQuery()
    // The Room account stream as a coroutine flow
    @Suppress("UNCHECKED_CAST")
    val accountsFlow: Flow<List<Account>> = (accountLocalRepository.observeAccounts() as Flowable<List<Account>>).asFlow()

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

    suspend fun logout(userId: Int) {
        // Unlike a plain removeAccount call, logout also clears the account's stored data.
        removeAccount(userId, clearData = true)
    }

    suspend fun findPatient(userId: Int) = patientLocalRepository.findPatient(userId)

    fun observeAccountPatients(userId: Int) = patientLocalRepository.observeAccountPatients(userId)

    suspend fun refreshAccountInfo(account: Account): SyncStatus {
        val response = remoteClient.fetchAccountInfo(account)
        val info = response.valueOrNull()
            ?: return when {
                // Maintenance and expired sessions get their own statuses; any other failure,
                // including a missing value, becomes Failure.
                response is ApiFailure && response.error is MaintenanceException -> SyncStatus.Maintenance
                response is ApiFailure && response.error is SessionExpiredException -> SyncStatus.Logout
                else -> SyncStatus.Failure
            }
        // Remote info replaces userId, name, email, isDemo and isActivated; auth, ids, photos and
        // createdAt keep their local values.
        val updated = when (account) {
            is PatientAccount -> PatientAccount(
                info.userId, account.externalId, info.name, account.auth, account.patientId,
                account.photoUrl, account.practiceId, info.email, account.createdAt, info.isDemo,
                info.isActivated,
            )
            is DsoEmployeeAccount -> DsoEmployeeAccount(
                info.userId, account.externalId, info.name, account.auth, account.practiceId,
                account.employeeId, account.photoUrl, info.email, account.organizationIds,
                account.createdAt, info.isDemo, info.isActivated,
            )
            is GuardianAccount -> GuardianAccount(
                info.userId, account.externalId, info.name, account.auth, account.guardianId,
                account.photoUrl, info.email, account.createdAt, info.isDemo, info.isActivated,
            )
            is DoctorAccount -> DoctorAccount(
                info.userId, account.externalId, info.name, account.auth, account.practice,
                account.isAdmin, account.pictureUrl, account.doctorId, account.title, info.email,
                account.createdAt, info.isDemo, info.isActivated,
            )
            is PracticeEmployeeAccount -> PracticeEmployeeAccount(
                info.userId, account.externalId, info.name, account.auth, account.employeeId,
                account.photoUrl, account.practiceIds, info.email, account.createdAt, info.isDemo,
                info.isActivated,
            )
        }
        saveAccount(updated)
        return SyncStatus.Success
    }

    suspend fun updateGuardian(account: GuardianAccount): GuardianAccount {
        val response = remoteClient.updateGuardian(account)
        // The saved result is cast back to GuardianAccount, which assumes saveAccount returns the
        // same account type it was given.
        return saveAccount(response.requireValue()) as GuardianAccount
    }

    suspend fun isDatabaseValid(): Boolean {
        var isValid = false
        // The integrity check runs on the IO dispatcher so it does not block the calling thread.
        withContext(Dispatchers.IO) {
            isValid = db.checkIntegrity()
        }
        return isValid
    }

    suspend fun removeAccount(userId: Int, clearData: Boolean = false, notifyLogout: Boolean = true) {
        val account = findAccount(userId)
        if (account != null) {
            val tracker = sessionTracker
            val isCurrentAccount = tracker.currentAccountId == account.uniqueId
            // Removing the current account resets every tracked id to "NONE" before user
            // properties are refreshed; other accounts only trigger the refresh.
            if (isCurrentAccount) {
                tracker.currentAccountId = "NONE"
                tracker.currentPatientId = "NONE"
                tracker.currentPracticeId = "NONE"
                tracker.currentDoctorId = "NONE"
                tracker.userProperties.refresh()
            } else {
                tracker.userProperties.refresh()
            }
            downloadStoreHolder.deleteAccountFiles(account)
        }
        // Orphan cleanup, analytics unregistering and the local delete run even when no stored
        // account matches userId.
        downloadStoreHolder.deleteOrphanFiles()
        analytics.unregisterUser(userId.toString())
        accountLocalRepository.deleteAccount(userId, clearData)
        if (notifyLogout) {
            // Without replay, only collectors already subscribed to loggedOutUserIds receive this
            // id.
            loggedOutUserIds.emit(userId)
        }
    }

    suspend fun sendPasswordReset(email: String) {
        remoteClient.sendPasswordReset(email)
    }

    suspend fun requestRefresh(userId: Int) {
        // A MutableSharedFlow with no replay drops emissions made while nobody collects, so a
        // refresh requested before observeAccountState is collected is lost.
        flowsById.getOrPut(userId) { MutableSharedFlow() }.emit(Unit)
    }

    suspend fun withAccount(userId: Int, action: suspend (Account) -> Any?): SyncStatus {
        val account = findAccount(userId) ?: return SyncStatus.Logout
        // A missing account and a null result from action both map to Logout. An action that
        // answers with a Result (a remote call) maps its failure as the calls above do.
        return when (val result = action(account)) {
            is SyncStatus -> result
            is Result<*> -> when (result.exceptionOrNull()) {
                null -> SyncStatus.Success
                is MaintenanceException -> SyncStatus.Maintenance
                is SessionExpiredException -> SyncStatus.Logout
                else -> SyncStatus.Failure
            }
            else -> SyncStatus.Logout
        }
    }

    fun observeAccount(userId: Int): Flow<Account?> = accountLocalRepository.observeAccount(userId)

    // Marks a successful login as needing attention unless the counter reports nothing pending
    suspend fun withAttentionFlag(result: LoginResult): LoginResult {
        if (result !is LoginSuccess) {
            return result
        }
        return try {
            val unreadCount = unreadCountProvider.messageCounter.countUnread(result.account)
            // Only a count of exactly 0 clears the flag; a null count is treated as needing
            // attention, just like a positive one.
            LoginSuccess(result.account, unreadCount == null || unreadCount > 0)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            result
        }
    }

    fun observeAccountState(userId: Int, skipInitialRefresh: Boolean): Flow<LoginResult?> {
        // This is the same per-user flow that requestRefresh emits into, so refreshes reach every
        // observer of this user.
        val refreshEvents = flowsById.getOrPut(userId) { MutableSharedFlow() }.asSharedFlow()
        var triggers: Flow<Unit> = refreshEvents
        val accountResults = observeAccount(userId).map { account -> account?.let { LoginSuccess(it, false) } }
        if (!skipInitialRefresh) {
            // The leading Unit lets combine produce a first value as soon as the account row is
            // read, without waiting for a refresh event.
            triggers = flow {
                emit(Unit)
                emitAll(refreshEvents)
            }
        }
        // combine emits nothing until both sources have emitted once, so with skipInitialRefresh
        // no state arrives until requestRefresh is called for this user. After that, every account
        // change or refresh event re-runs withAttentionFlag.
        return combine(accountResults, triggers) { result, _ -> result?.let { withAttentionFlag(it) } }
    }

    suspend fun deletePatients(patients: List<Patient>) {
        for (patient in patients) {
            // Patients without a localId are skipped.
            patient.localId?.let { patientLocalRepository.deletePatient(it) }
        }
    }

    suspend fun storeAccount(account: Account): Account {
        val saved = saveAccount(account)
        downloadStoreHolder.createAccountFolder(saved)
        // The analytics registration result is ignored, so a failure there does not affect storing
        // the account.
        analytics.registerUser(saved.userId.toString(), saved.externalId, IgnoreResultCallback)
        return saved
    }

    suspend fun logoutAll() {
        // Suspends until the query delivers its result once through the callback, then removes
        // each account it listed.
        val accounts = suspendCancellableCoroutine<List<Account>> { continuation ->
            allAccountsQuery.subscribe(ContinuationCallback(continuation, null))
        }
        for (account in accounts) {
            // Uses removeAccount's defaults, so unlike logout the account data is not cleared, and
            // each removal is announced on loggedOutUserIds.
            removeAccount(account.userId)
        }
    }

    suspend fun completeLogin(account: Account): LoginResult {
        return LoginSuccess(storeAccount(account), false)
    }

    suspend fun loginWithLink(code: String): LoginResult {
        try {
            val link = remoteClient.fetchLoginLink(code).requireValue()
            val url = environmentLookup.resolve(link.path)
            return LoginLinkResult(url, link.token)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return when {
                e is UnauthorizedException || e is SessionExpiredException -> InvalidToken
                e is NetworkException -> NetworkError
                e is MaintenanceException -> MaintenanceMode
                else -> UnexpectedError
            }
        }
    }

    suspend fun getProfileImage(userId: Int, variant: ImageVariant): ProfileImage? {
        val account = findAccount(userId)
        return if (account != null) profileImageFor(account, variant) else null
    }

    fun profileImageFor(account: Account, variant: ImageVariant): ProfileImage? {
        val file = profileImageFile(account, variant)
        // A local file takes priority; only DoctorAccount has a remote picture url to fall back
        // to, and other types get null.
        val pictureUrl = (account as? DoctorAccount)?.pictureUrl
        return if (file.exists()) {
            LocalImage(file)
        } else if (pictureUrl != null) {
            RemoteImage(pictureUrl, account.auth)
        } else {
            null
        }
    }

    suspend fun createPatientAccount(account: Account): SyncStatus {
        val response = remoteClient.fetchPatientProfile(account.auth)
        val profile = response.valueOrNull()
            ?: return when {
                response is ApiFailure && response.error is MaintenanceException -> SyncStatus.Maintenance
                response is ApiFailure && response.error is SessionExpiredException -> SyncStatus.Logout
                else -> SyncStatus.Failure
            }
        val auth = account.auth
        val patientAccount = PatientAccount(
            auth.userId, "FAKE_ID", profile.name, auth, profile.patientId, null, profile.practiceId,
            profile.email, account.createdAt, account.isDemo, account.isActivated,
        )
        saveAccount(patientAccount)
        return SyncStatus.Success
    }

    suspend fun createDsoEmployeeAccount(account: Account, practiceId: Int): SyncStatus {
        val response = remoteClient.fetchDsoEmployee(account.auth, practiceId)
        val profile = response.valueOrNull()
            ?: return when {
                response is ApiFailure && response.error is MaintenanceException -> SyncStatus.Maintenance
                response is ApiFailure && response.error is SessionExpiredException -> SyncStatus.Logout
                else -> SyncStatus.Failure
            }
        val auth = account.auth
        val employeeAccount = DsoEmployeeAccount(
            auth.userId, profile.externalId, profile.name, auth, null, profile.employeeId, null,
            profile.email, listOf(profile.organization.id), account.createdAt, account.isDemo,
            account.isActivated,
        )
        saveAccount(employeeAccount)
        return SyncStatus.Success
    }

    fun profileImageFile(account: Account, variant: ImageVariant): File {
        return if (account is GuardianAccount) {
            // Guardian images are keyed by account name, all other accounts by uniqueId.
            downloadStoreHolder.imageFile(account.name.toString(), variant)
        } else {
            downloadStoreHolder.imageFile(account.uniqueId, variant)
        }
    }

    suspend fun findPatients(userId: Int) = AccountByUserLoader(patientLocalRepository, userId).load()

    // The account's migration flags not shown yet, read on the IO dispatcher
    suspend fun getFlags(userId: Int): List<MigrationFlagModel> = withContext(
        Dispatchers.IO,
        MigrationFlagsByAccountQuery(migrationFlagModule, userId, null) as suspend CoroutineScope.() -> List<MigrationFlagModel>
    )

    suspend fun createPracticeEmployeeAccount(account: Account): SyncStatus {
        val response = remoteClient.fetchPracticeEmployee(account.auth)
        val profile = response.valueOrNull()
            ?: return when {
                response is ApiFailure && response.error is MaintenanceException -> SyncStatus.Maintenance
                response is ApiFailure && response.error is SessionExpiredException -> SyncStatus.Logout
                else -> SyncStatus.Failure
            }
        val auth = account.auth
        val employeeAccount = PracticeEmployeeAccount(
            auth.userId, "FAKE_ID", profile.name, auth, profile.employeeId, null, profile.practiceIds,
            profile.email, account.createdAt, account.isDemo, account.isActivated,
        )
        saveAccount(employeeAccount)
        return SyncStatus.Success
    }

    // Picks a random user id that no stored account uses yet
    suspend fun generateUniqueId(): Int {
        // nextInt(Int.MAX_VALUE) yields 0 to Int.MAX_VALUE - 1, so ids are never negative.
        var candidate = Random().nextInt(Int.MAX_VALUE)
        // Only the first emission of the accounts flow is checked; if the flow completes empty,
        // the first draw is returned unchecked.
        val accounts = accountsFlow.firstOrNull()
        if (accounts != null) {
            val userIds = accounts.map { it.accountId }
            while (userIds.contains(candidate)) {
                candidate = Random().nextInt(Int.MAX_VALUE)
            }
        }
        return candidate
    }

    fun isAutomaticLogoutEnabled(): Boolean {
        // Reads false when the preference has never been set.
        return accountLocalRepository.accountPreferences.preference("automatic_logout_flag") { false }.get() as Boolean
    }

    fun isProLogoutEnabled(): Boolean {
        return accountLocalRepository.accountPreferences.preference("automatic_logout_dental_pro_flag") { false }.get() as Boolean
    }

    suspend fun syncGuardianPatients(userId: Int) {
        val account = findAccount(userId)
        // Throws IllegalArgumentException when the account is missing or is not a guardian.
        require(account is GuardianAccount) { "Account should be a guardian account" }
        val patients = patientLocalRepository.createGuardianPatients(account)
        try {
            val linkedPatients = remoteClient.linkPatients(account, patients).requireValue()
            for ((patient, accessToken, linkInfo) in linkedPatients) {
                // Linked patients are saved as synced: pending scan, upload and error state are
                // cleared and uploadProgress is reset to -1.
                patientLocalRepository.savePatient(
                    patient.copy(
                        pendingScanId = null,
                        pendingScanDate = null,
                        failedUploads = 0,
                        linkInfo = linkInfo,
                        accessToken = accessToken,
                        isLocalOnly = false,
                        lastError = null,
                        needsSync = false,
                        uploadProgress = -1,
                    ),
                    false,
                )
            }
        } catch (e: Exception) {
            // Roll back the locally created patients unless the coroutine was cancelled
            if (e !is CancellationException) {
                // Patients created above are deleted on any non-cancellation failure; the
                // exception is rethrown either way.
                deletePatients(patients)
            }
            throw e
        }
    }

    suspend fun login(username: String, password: String): LoginResult {
        val result: LoginResult = try {
            val account = remoteClient.login(username, password)
            completeLogin(account)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            when {
                // Rejected credentials map to WrongCredentials here, while loginWithToken maps the
                // same exceptions to InvalidToken.
                e is UnauthorizedException || e is SessionExpiredException -> WrongCredentials
                e is NetworkException -> NetworkError
                e is MaintenanceException -> MaintenanceMode
                else -> UnexpectedError
            }
        }
        return withAttentionFlag(result)
    }

    suspend fun register(form: RegistrationForm, email: String, password: String): LoginResult {
        val result: LoginResult = try {
            val credentials = registrationService.api.register(
                form.firstName, form.lastName, email, form.phone, form.country, password, form.language,
            )
            // The user id is chosen locally before the remote login and is passed to it.
            val userId = generateUniqueId()
            val account = remoteClient.loginWithCredentials(credentials, userId)
            completeLogin(account)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            when {
                e is UnauthorizedException || e is SessionExpiredException -> WrongCredentials
                e is NetworkException -> NetworkError
                e is MaintenanceException -> MaintenanceMode
                else -> UnexpectedError
            }
        }
        return withAttentionFlag(result)
    }

    suspend fun loginWithToken(userId: Int, token: String): LoginResult {
        val result: LoginResult = try {
            val account = remoteClient.loginWithToken(userId, token)
            completeLogin(account)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            when {
                e is UnauthorizedException || e is SessionExpiredException -> InvalidToken
                e is NetworkException -> NetworkError
                e is MaintenanceException -> MaintenanceMode
                else -> UnexpectedError
            }
        }
        return withAttentionFlag(result)
    }

    suspend fun revokeSession(userId: Int) {
        try {
            val account = findAccount(userId) ?: return
            val credentials = account.auth.credentials
            // Only token credentials are revoked with the registration service; remote logout runs
            // for every credential type.
            if (credentials is TokenCredentials) {
                registrationService.revoke(credentials)
            }
            remoteClient.logout(account)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Failures are logged and not thrown, so callers continue even if revocation or logout
            // fails.
            clinicLogger.logError(e)
        }
    }

    suspend fun acknowledgeFlags(userId: Int, flags: List<AccountFlag>) {
        // An empty list becomes null and nothing is saved; unknown flag types are dropped and
        // known ones are rewritten as acknowledged.
        val acknowledged = flags.takeIf { it.isNotEmpty() }?.mapNotNull { flag ->
            when (flag) {
                is TermsFlag -> TermsFlag(flag.key, true)
                is PolicyFlag -> PolicyFlag(flag.key, true)
                is NoticeFlag -> NoticeFlag(flag.key, true)
                else -> null
            }
        }
        if (acknowledged != null) {
            migrationFlagModule.saveFlags(userId, acknowledged)
        }
    }
}
