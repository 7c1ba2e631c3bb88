/*
 * A callback that dispatches on the kind given at construction and casts p1 to the type that kind
 * expects. A wrong type throws ClassCastException. Kind 0 shows error dialogs for some StepState
 * values. Kind 2 draws a TimestampSource sync state onto the journal fragment's swipe layout,
 * progress bar and footer banner. Kind 4 starts ShowCardCoroutine for a MetricItem. Kind 1 and
 * every unlisted kind pass a Throwable to the inner presenter's handleError. Every path returns
 * Unit.
 */
package app.flow2

import android.view.View
import app.domain.user.NetworkError as NetworkException
import app.domain.user.ProviderErrorException
import app.domain.user.RefreshRequiredException
import app.home.ActionLambda
import app.home.JournalFragment
import app.format.TimeAndLogUtils
import app.storage.ErrorSyncState
import app.storage.RefreshingSyncState
import app.storage.RequestHolder
import app.storage.RequestHolderImpl
import app.storage.ScanRecord
import app.storage.StepState
import app.storage.SuccessSyncState
import app.storage.TimestampSource
import app.ui3.BaseFragment2
import app.ui3.WhenCreatedBlock
import agenda.item.MetricItem
import auth.ProviderType
import com.h43.jalrarix.R
import com.h43.jalrarix.ui_kit.Banner
import presentation.ConnectedPresenter
import ui.widgets.BannerType
import androidx.core.widget.ContentLoadingProgressBar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.util.Calendar
import java.util.Locale

class PatientPhoneInfo(private val presenter: JournalPresenter, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when(kind) {
            0 -> {
                val state = (p1 as StepState)
                val isClinicLinkRefreshedSession = state is RequestHolderImpl
                // A RequestHolder triggers the no-native-data dialog only when its source is
                // empty; a state that matches here never reaches the ScanRecord check.
                if (state is RequestHolder && state.source.isEmpty()) {
                    (presenter.scope as JournalFragment).showErrorDialog(R.string.message_resend_failed_no_native_data, R.string.message_resend_failed_no_native_data_copy_1)
                } else if (state is ScanRecord) {
                    // The reprogram dialog shows only when the scan status is 2 and isFinal() is
                    // true; any other ScanRecord shows nothing.
                    if (state.scan.status == 2 && state.scan.isFinal()) {
                        (presenter.scope as JournalFragment).showErrorDialog(R.string.cta_reprogram, R.string.message_reprogram)
                    }
                }
            }
            1 -> {
                presenter.lifecycleHelper
                // Kind 1 differs from the fallback branch only by reading lifecycleHelper first.
                presenter.presenter.handleError(p1 as Throwable)
            }
            2 -> {
                val state = p1 as TimestampSource
                // A refresh-required error renews the session and makes no UI change at all.
                if (state is ErrorSyncState && (state).exception is RefreshRequiredException) {
                    presenter.refreshSession()
                } else {
                    presenter.lifecycleHelper
                    val fragment: JournalFragment = presenter.scope as JournalFragment
                    val binding = fragment.binding
                    // With no binding, the state is ignored.
                    if (binding != null) {
                        (binding.refreshLayout as SwipeRefreshLayout).isRefreshing = false
                        val progress = binding.progress as ContentLoadingProgressBar
                        // Every state stops the swipe spinner above; only RefreshingSyncState
                        // shows the progress bar.
                        if (state is RefreshingSyncState) {
                            progress.show()
                        } else if (state is ErrorSyncState) {
                            progress.hide()
                            val errorBinding = fragment.binding
                            if (errorBinding != null) {
                                val footer = errorBinding.footer as Banner
                                // The footer is made visible before the error is classified, so
                                // refresh-required and provider errors leave it visible without
                                // setting its text here.
                                footer.visibility = View.VISIBLE
                                val errorMessage = (state as ErrorSyncState).exception
                                if (errorMessage is NetworkException) {
                                    // Each analytics2 entry gets trackValueModified(0, "503",
                                    // "Call") before the warning text is set.
                                    for (a in fragment.analytics2) a.trackValueModified(
                                        0,
                                        "503",
                                        "Call"
                                    )
                                    footer.setType(BannerType.Warning)
                                    footer.setText(fragment.getString(R.string.home_feed_error))
                                    footer.visibility = View.VISIBLE
                                } else if (errorMessage is RefreshRequiredException) {
                                    (fragment.presenter as JournalPresenter).refreshSession()
                                } else if (errorMessage is ProviderErrorException) {
                                    // A provider error reloads initial data only for GOOGLE or
                                    // APPLE; a null authProvider or any other type does nothing.
                                    val connectedPresenter: ConnectedPresenter = fragment.presenter as JournalPresenter
                                    val errorType = (errorMessage as ProviderErrorException).authProvider?.type
                                    when (errorType) {
                                        ProviderType.GOOGLE -> connectedPresenter.loadInitialData()
                                        ProviderType.APPLE -> connectedPresenter.loadInitialData()
                                        else -> {}
                                    }
                                } else {
                                    val bannerBinding = fragment.binding
                                    if (bannerBinding != null) {
                                        // The threshold is now minus ten minutes. At 12:00 a last
                                        // update at 11:45 is earlier, so the banner is Danger; one
                                        // at 11:55 gives Warning.
                                        val ten = Calendar.getInstance()
                                        ten.add(Calendar.MINUTE, -10)
                                        val time = ten.time
                                        val timestamp = (state as ErrorSyncState).lastUpdateDate
                                        val message: String
                                        // With no last update date, the message has no time and
                                        // the type falls through to Warning.
                                        if (timestamp == null) {
                                            message = fragment.getString(R.string.whats_new_error_desc_no_timestamp)
                                        } else {
                                            // The relative time comes from the fragment's context
                                            // and fills the message's placeholder.
                                            val relativeTime = TimeAndLogUtils.formatRelativeTime(
                                                fragment.requireContext(),
                                                timestamp
                                            )
                                            // read but not used further
                                            fragment.dateFormatter
                                            Locale.getDefault().country
                                            message = fragment.getString(R.string.whats_new_error_desc, relativeTime)
                                        }
                                        val banner = bannerBinding.footer as Banner
                                        banner.setText(message)
                                        banner.setButtonText(fragment.getString(R.string.btn_update))
                                        // The update button calls back into the fragment through
                                        // ActionLambda kind 0.
                                        banner.setOnButtonClickListener(ActionLambda(fragment, 0))
                                        banner.visibility = View.VISIBLE
                                        // A null timestamp or one at or after the threshold gives
                                        // Warning.
                                        if (timestamp != null && timestamp.compareTo(time) < 0) banner.setType(
                                            BannerType.Danger
                                        ) else banner.setType(BannerType.Warning)
                                    }
                                }
                            }
                        } else if (state is SuccessSyncState) {
                            (binding.footer as Banner).visibility = View.GONE
                            // Only SuccessSyncState hides both footer and progress; any other
                            // TimestampSource just stops the swipe spinner.
                            progress.hide()
                        }
                    }
                }
            }
            4 -> {
                val scope = (p1 as MetricItem)
                val owner = this.presenter.scope
                // The card coroutine gets the presenter and the MetricItem, with null as its third
                // argument.
                val continuation =
                    ShowCardCoroutine(this.presenter, scope, null)

                val lifecycleOwner = owner as BaseFragment2
                // The coroutine is not run here; it is wrapped with the fragment in
                // WhenCreatedBlock and handed to launchWhenCreated.
                lifecycleOwner.launchWhenCreated(WhenCreatedBlock(lifecycleOwner, continuation))
            }
            else -> {
                // Any unlisted kind, 3 included, treats p1 as a Throwable and does not read
                // lifecycleHelper.
                presenter.presenter.handleError(p1 as Throwable)
            }
        }
        return Unit
    }
}
