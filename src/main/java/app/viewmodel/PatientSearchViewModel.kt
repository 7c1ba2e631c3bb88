package app.viewmodel

import android.app.Application
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.action2.ActionHandler
import app.events.BaseEvent
import app.events.ErrorState
import app.events.PatientItems
import app.events.SearchError
import app.filter.TokenMatcher
import app.flow2.KeyedComparator
import app.lambda.SwitchLambda
import app.model.ProgressItem as LoadMore
import app.model.LoadingError
import app.model.TitleSection
import app.storage.CancelResult
import app.storage.StorageDefaults
import app.sync.AccountSyncManager
import app.sync.AccountTypeSync
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import util.createScope
import java.text.Collator
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CancellationException

// A 'class' in Kotlin is a blueprint for objects
class PatientSearchViewModel(
    // Application is a reference to the entire app,
    // used for accessing resources, context, etc.
    application: Application,

    // Identifies the current user session.
    sessionId: Int,
) : ConnectedViewModel(application, sessionId), ActionHandler {

	// A 'Collator' is a utility used for rules of string comparison
	// based on language and locale.
	//
	// A 'val' declares a property that cannot be
	// reassigned once it has a value.
	private val collator3: Collator = Collator.getInstance().apply {

		// Primary strength: only the base letters are compared.
		strength = Collator.PRIMARY
	}

	// Source data mapped through 'ItemPredicates.RESULT_PRESENT',
	// observable by the UI.
	val patientsFlow: androidx.lifecycle.LiveData<*> = sourceLiveData.map(
		ItemPredicates.RESULT_PRESENT
	)

	// The current screen state, observable by the UI.
	val stateLiveData = androidx.lifecycle.MutableLiveData<BaseEvent>()

	// Stores the current search query input by the user.
	var searchText: String? = null
		/**
		 * searchText changes only through setQuery, which also restarts the search.
		 */
		private set

	// Scope in which the search coroutines run.
	private val searchScope: CoroutineScope

	// Upper bound of the allowed search length.
	private val maxChars: Int =
		StorageDefaults.RANGE.last

	// Collator used to sort the results.
	private val icuCollator: android.icu.text.Collator = android.icu.text.Collator.getInstance().apply {
		// Primary strength ignores case and accents, so "Émile" and "emile" compare equal.
		strength = android.icu.text.Collator.PRIMARY
	}

	// Paging token of the next result page; null when there is none.
	private var nextToken: String? = null

	// A boolean variable indicating the search has reached its end.
	private var exhausted: Boolean = false

	// A boolean variable indicating if the system is currently fetching data.
	private var loading: Boolean = false

	// The search has reached its last page (EndlessScrollListener asks before loading more).
	val endReached: Boolean get() = exhausted

	// A page is being fetched (EndlessScrollListener asks before loading more).
	val isLoading: Boolean get() = loading

	init {

		// Sets up the search scope on top of the ViewModel scope.
		searchScope = viewModelScope.createScope()

		searchScope.launch(block = ValidateScanResultContinuation(this))
	}

	// Loads the next page for the current query and posts the resulting state.
	// A non-empty query whose length lies outside the allowed range is not searched.
	suspend fun runSearch() {

		val trimmedQuery = getTrimmedQuery()

		// A null or empty query skips the length check and searches without a filter.
		if (!trimmedQuery.isNullOrEmpty()) {
			// 'codePointCount' computes the number of Unicode code points (not just characters).
			val len = trimmedQuery.codePointCount(0, trimmedQuery.length)

			val lengthRange = StorageDefaults.RANGE

			// Length is in code points: "ab😀" has length 4 but counts as 3.
			if (len > lengthRange.last || lengthRange.first > len) {
				// Only a query that is too short is reported to the user.
				if (len < lengthRange.first) {
					postState(
						ErrorState(SearchError.SearchNotEnoughChar)
					)
				}
				return
			}
		}

		val cancelResult: CancelResult = fetchPage(nextToken, trimmedQuery)

		// Ordinal 0 is 'Success'; ordinals 2 and 3 need an upload or a download.
		val error: SearchError? = when (cancelResult.ordinal) {

			0 -> null

			2 -> {
				startUpload()
				// The search still reports an error, so the list ends with a loading error item.
				SearchError.Other
			}

			3 -> {
				startDownload()
				SearchError.Maintenance
			}

			else -> SearchError.Other
		}

		// This handles the result of the search and updates the state.
		handleResult(trimmedQuery, error)
	}

	// Synchronizes the session's account and starts an upload or a download when needed.
	suspend fun fetchPatients() {

		try {

			val cancelResult = dataSource.withAccount(accountId) { AccountTypeSync(dataSource)(it) }

			when (cancelResult.ordinal) {
				2 -> startUpload()

				3 -> startDownload()
			}

		} catch (e: CancellationException) {
			// The coroutine's cancellation is rethrown so the catch below does not stop it; on the
			// JVM kotlinx's CancellationException is this class.
			throw e
		} catch (e: Exception) {
			// Other failures are ignored.
		}
	}

	// Resets paging, synchronizes all data of the session and shows the "load more" item.
	// Parameter:
	// - 'refresh': Starts loading results right away.
	suspend fun reloadResults(refresh: Boolean) {

		// LoadMore is shown again until a fetch reports that there is no next page.
		exhausted = false

		// Paging starts again from the first page.
		nextToken = null

		(remoteSource as AccountSyncManager).syncAll(accountId, true)

		// Only the LoadMore item is posted until new results arrive.
		val item = Collections.singletonList(LoadMore)

		postState(PatientItems(item))

		if (refresh) {
			startLoading()
		}
	}

	// Returns the search query, or null if it is missing or blank.
	fun getTrimmedQuery(): String? =
		searchText?.let { if (it.isBlank()) null else it }

	// Marks the search as loading and starts it.
	fun startLoading() {
		// postState clears this flag on every posted state, including errors.
		loading = true

		searchScope.launch(block = SaveScanResultContinuation(this))
	}

	// Posts the given state to the UI and ends loading.
	private fun postState(event: BaseEvent) {
		stateLiveData.value = event
		loading = false
	}

	// This function restarts the search operation when the query is updated.
	private fun restartSearch() {
		val coroutineScope: CoroutineScope = searchScope

		// Cancel the coroutines that are still running in the scope.
		coroutineScope.coroutineContext.cancelChildren()

		coroutineScope.launch(block = UploadStateIdle(this))
	}

	// This function sets the search query and initiates a new search if the query is different.
	// Parameter:
	// - 'query': The new search query string. A blank query is stored as null.
	fun setQuery(query: String?) {
		// Null and blank input both become null, so switching from empty to whitespace starts no
		// search.
		val newQuery = if (query.isNullOrBlank()) null else query.takeIf { it.isNotBlank() }

		// If the current query is different from the new one, update the query and start a new search.
		if (newQuery != getTrimmedQuery()) {
			this.searchText = newQuery
			restartSearch()
		}
	}

	// Builds the state for the search results and posts it.
	// Parameters:
	// - 'query': The search string entered by the user.
	// - 'error': An optional search error that indicates any issues with the search.
	@JvmName("handleResult")
	internal suspend fun handleResult(query: String?, error: SearchError?) {
		val patientList = searchPatients(query)

		// No state is posted when the patients are not available.
		if (patientList == null) {
			startUpload()
		} else {
			val data: BaseEvent = when {
				patientList.isEmpty() -> {
					// Without a given error, the error depends on whether a query was entered.
					ErrorState(
						error ?: when {
							// No query was entered, so there is no patient at all.
							query.isNullOrEmpty() -> SearchError.NoPatient
							// A query was entered, but no patient matched it.
							else -> SearchError.SearchNoResult
						}
					)
				}
				else -> {
					// The title goes first; at most one trailing item follows, an error taking
					// precedence over LoadMore.
					patientList.add(0, TitleSection(1))
					if (error != null) {
						// The flag is true only for a maintenance error.
						patientList.add(LoadingError(error == SearchError.Maintenance))
					} else if (!exhausted) {
						patientList.add(LoadMore)
					}
					PatientItems(patientList)
				}
			}
			postState(data)
		}
	}

	// Fetches a page of search results for the given paging token.
	// Parameters:
	// - 'nextToken': A token used to page through search results.
	// - 'query': The search query.
	suspend fun fetchPage(
		nextToken: String?,
		query: String?
	): CancelResult {
		val (cancelResult, nextTokenValue) = (remoteSource as AccountSyncManager).login(accountId, nextToken, getTrimmedQuery())
		// Token and exhausted change only on success, so a failed page can be requested again with
		// the same token.
		if (cancelResult == CancelResult.Success) {
			// Keep the token of the next page; no token means there are no more pages.
			this.nextToken = nextTokenValue
			exhausted = nextTokenValue == null
		}
		return cancelResult
	}

	// Returns the stored patients matching the query as a sorted list of items,
	// or null if the patients are not available.
	// Parameter:
	// - 'searchQuery': The search query entered by the user to filter patients.
	suspend fun searchPatients(searchQuery: String?): MutableList<Any?>? {
		// A null result from getSources makes this function return null.
		return dataSource.getSources(accountId)?.let { patients ->
			var source = patients.asSequence()

			// Split the query into words and match the patients against them.
			if (!searchQuery.isNullOrEmpty()) {
				// Splitting on single spaces keeps empty tokens: "ann  lee" gives "ann", "",
				// "lee".
				val cleanedTokens = searchQuery.split(" ")
					.map { it.lowercase(Locale.getDefault()) } // Convert each token to lowercase.
				source = source.filter(TokenMatcher(cleanedTokens, 17, this))
			}

			// Sorting follows filtering; the list is mutable so handleResult can add the title and
			// trailing items.
			source.sortedWith(KeyedComparator(icuCollator, 2))
				.map(SwitchLambda(20, this))
				.toMutableList()
		}
	}

	// The signed-in user's full name (patientsFlow), shown in the app bar.
	@Suppress("UNCHECKED_CAST")
	val appBarTitle: androidx.lifecycle.LiveData<String> get() = patientsFlow as androidx.lifecycle.LiveData<String>

	// The signed-in account's profile image for the app bar avatar, as the profile screen stores it; null when there is none.
	val currentUser: androidx.lifecycle.LiveData<app.model.ImageInfo?> =
		dataSource.observeAccountWithRefresh(accountId, false).asLiveData()

	// The longest query the search field takes.
	val minChars: Int get() = maxChars

	// Whether the search field has the focus (the keyboard shows its next button).
	val nextButtonShown = androidx.lifecycle.MutableLiveData(false)

	// Whether the list is scrolled to its top, with the app bar expanded.
	val appBarExpanded = androidx.lifecycle.MutableLiveData(true)

	fun setShowNextButton(show: Boolean) {
		nextButtonShown.value = show
	}

	fun setAppBarExpanded(expanded: Boolean) {
		appBarExpanded.value = expanded
	}

	// Syncs the session's patients and loads the list again from its first page.
	fun startSync() {
		viewModelScope.launch { reloadResults(true) }
	}

	// A screen event (the app bar image was tapped) goes back to the screen.
	fun sendEvent(event: Any) = postEvent(event)

	// Opens the tapped patient: the stored patient of that identity goes to the screen.
	fun onItemClicked(identity: app.model.PatientIdentity) {
		viewModelScope.launch {
			dataSource.getSources(accountId)?.firstOrNull { it.cacheKey == identity }
				?.let { postEvent(app.events.OpenPatientEvent(it)) }
		}
	}

	companion object {
		/** The forms the decompiled continuations (Java) resume these steps in. */
		@JvmStatic
		suspend fun fetchPatients(viewModel: PatientSearchViewModel) = viewModel.fetchPatients()

		@JvmStatic
		suspend fun reloadResults(viewModel: PatientSearchViewModel, refresh: Boolean) = viewModel.reloadResults(refresh)

		@JvmStatic
		suspend fun runSearch(viewModel: PatientSearchViewModel) = viewModel.runSearch()
	}
}
