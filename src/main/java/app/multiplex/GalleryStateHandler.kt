/*
 * Reacts to values pushed to the gallery screen, and the kind chooses how each value is read. Kind
 * 0 renders a displayed scan: it shows the date label, then fills the photo pager through Glide,
 * or switches to the empty layout when there are no photos. Kind 1 handles screen events: a timed
 * tracking banner, the force-go dialog sequence, and navigation to the compare and draw screens.
 * Kinds 2 and 3 read the value as a photo count. The force-go states share activity.dialogHandle:
 * the confirmation creates it, the progress state dismisses and replaces it, and the error and
 * success states reuse whatever dialog it still holds.
 */
package app.multiplex

import android.content.Intent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.bumptech.glide.Glide
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.picture.DrawOnPictureActivity
import com.h43.jalrarix.ui.previous.PreviousScanGalleryActivity
import com.h43.jalrarix.ui.previous.ScanCompareActivity
import com.h43.jalrarix.utils.LongTimeOutGlideModule
import app.dispatch.DispatchRunnable
import app.picture.draw.BundleOrPathLambda
import app.events.DisplayCompare
import app.events.ErrorForceGo
import app.events.ForceGoConfirmationV2
import app.events.GoToDrawOnPicture
import app.events.Loading
import app.events.LoadingForceGo
import app.events.ScanDisplayed2
import app.events.SuccessForceGo
import app.dispatch6.IntentExtras
import androidx.core.view.isVisible
import feedback.BannerFeedback
import app.ui3.IntentExtrasAction
import app.util3.Dialogs
import ui.widgets.DialogBuilder
import ui.widgets.isCancelable
import ui.widgets.isProgressVisible
import ui.widgets.message
import ui.widgets.negativeButtonRes
import ui.widgets.positiveButtonRes
import com.h43.jalrarix.ui_kit.setLabel
import com.h43.jalrarix.ui_kit.setMessageButtonVisible
import com.h43.jalrarix.ui_kit.setSideToSideButtonVisible
import com.h43.jalrarix.ui_kit.setText

// Kinds: 0 = scan, 1 = events, 2 = secondary button, 3 = side-to-side button
class GalleryStateHandler<T>(
    val activity: PreviousScanGalleryActivity,
    val kind: Int,
) : (T) -> Unit {
    override fun invoke(state: T) {
        when (kind) {
            0 -> {
                // States that are not ScanDisplayed2 are ignored.
                val scan1 = state as? ScanDisplayed2
                    ?: return
                (activity.binding.scope).isVisible = false
                // The date is formatted with the activity's own formatter, so the label follows
                // whatever pattern it holds.
                val dateLabel = activity.dateFormat.format(scan1.date)
                activity.binding.tracker.setLabel(dateLabel)
                val newPhotoSet = scan1.listPhotos
                when {
                    newPhotoSet.isNotEmpty() -> {
                        // The layout variant is chosen by the type of the root view. A
                        // CoordinatorLayout root shows primaryJob, and any other root shows the
                        // tracker's message button.
                        when (activity.binding.lifecycle) {
                            is CoordinatorLayout -> activity.binding.primaryJob.setVisibility(View.VISIBLE)
                            else -> activity.binding.tracker.setMessageButtonVisible(true)
                        }
                        activity.binding.inputPlayers.setVisibility(View.VISIBLE)
                        (activity.binding.blockingSteps).isVisible = true
                        activity.clinicLogger.d(newPhotoSet.toString())

                        // The long-timeout components are registered on the shared Glide instance
                        // before the adapter gets its request manager, so the pager's loads use
                        // them.
                        val glideRequestManager = Glide.with(activity)
                        val glide = Glide.get(activity)
                        LongTimeOutGlideModule().registerComponents(activity, glide, glide.registry)
                        val numberOfPhotos = newPhotoSet.size
                        // The page indicator is refreshed with the kept page and the new count
                        // before the pager is rebuilt.
                        activity.updatePageInfo(activity.currentPage, numberOfPhotos)
                        val pagerAdapter =
                            ImagePagerAdapter(
                                newPhotoSet.map { (it as app.events.Scan2).url },
                                glideRequestManager,
                                scan1.auth,
                                activity.clinicLogger,
                            )
                        activity.binding.stepGroups.setAdapter(pagerAdapter)
                        activity.binding.stepGroups.adapter?.notifyDataSetChanged()

                        // addOnPageChangeListener adds to the pager's existing listeners, so each
                        // scan shown with photos registers one more, bound to that scan's photo
                        // count.
                        activity.binding.stepGroups.addOnPageChangeListener(PageChangeListener2(activity, numberOfPhotos, 0))
                        // The new adapter starts on the first photo: back to the page kept above.
                        activity.binding.stepGroups.setCurrentItem(activity.currentPage - 1, false)
                    }
                    else -> {
                        // With no photos, blockingSteps stays visible while the pager controls and
                        // both buttons are hidden.
                        activity.binding.primaryJob.setVisibility(View.GONE)
                        activity.binding.blockingSteps.setVisibility(View.VISIBLE)
                        (activity.binding.inputPlayers).isVisible = false
                        activity.binding.tracker.setMessageButtonVisible(false)
                    }
                }
            }
            1 -> {
                when (state) {
                    is Loading -> {
                        // Shows the tracking label and gives banner feedback, then posts
                        // DispatchRunnable kind 18 on the same view after 3000 ms.
                        activity.binding.activeSteps.setText(activity.getString(R.string.label_tracking))
                        activity.binding.activeSteps.setVisibility(View.VISIBLE)
                        BannerFeedback.perform(activity)
                        activity.binding.activeSteps.postDelayed(DispatchRunnable(18, activity), 3000)
                    }
                    is ForceGoConfirmationV2 -> {
                        // forceGo true selects the allow-all strings and false selects the
                        // remove-all strings. The title resource is a format string that takes the
                        // patient name.
                        val titleRes =
                            if (state.forceGo) com.h43.jalrarix.R.string.allow_all_message_title else com.h43.jalrarix.R.string.remove_all_message_title
                        val title = String.format(
                            activity.getString(titleRes),
                            state.patientName
                        )
                        val messageRes =
                            if (state.forceGo) com.h43.jalrarix.R.string.allow_all_message else com.h43.jalrarix.R.string.remove_all_message
                        val positiveButton =
                            if (state.forceGo) com.h43.jalrarix.R.string.ok else com.h43.jalrarix.R.string.ok2
                        // The dialog is kept in dialogHandle so the later progress, error and
                        // success states can reach it. Cancel runs the no-op UnitAction, and OK
                        // runs GalleryActivityAction kind 4.
                        activity.dialogHandle = DialogBuilder(activity).apply {
                            titleText = title
                            message = messageRes
                            negativeButtonRes = R.string.cancel
                            negativeAction = UnitAction
                            positiveButtonRes = positiveButton
                            positiveAction = GalleryActivityAction<Unit>(activity, 4)
                        }.createDialog()
                            .apply { show() }
                    }
                    is LoadingForceGo -> {
                        // The confirmation dialog is dismissed before the handle is overwritten.
                        // If no dialog was shown, the safe call skips it and a new one is still
                        // created.
                        activity.dialogHandle?.dismiss()
                        val messageRes =
                            if (state.forceGo) R.string.allow_all_in_progress else R.string.remove_all_in_progress
                        activity.dialogHandle = DialogBuilder(activity).apply {
                            titleRes = messageRes
                            isProgressVisible = true
                            // The progress dialog cannot be cancelled, so it stays open until a
                            // later state replaces or closes it.
                            isCancelable = false
                        }.createDialog()
                            .apply { show() }
                    }
                    is ErrorForceGo -> {
                        val title =
                            if (state.forceGo) R.string.allow_all_done_error else R.string.remove_all_done_error
                        // This runs only when a dialog handle exists. The current dialog, the
                        // error title and 2500 ms are passed on, so with no handle the error is
                        // not shown.
                        activity.dialogHandle?.let { Dialogs.showDefaultAlert(it, activity, title, 2500L) }
                    }
                    is SuccessForceGo -> {
                        val title =
                            if (state.forceGo) R.string.allow_all_done else R.string.remove_all_done
                        // inflateView builds only the content view and no new dialog. The content
                        // is swapped into the existing progress dialog, which is then given 2500
                        // ms before it is dismissed.
                        val view = DialogBuilder(activity).apply {
                            titleRes = title
                            setIcon(R.drawable.ic_icon_check_with_background, null, null)
                        }.inflateView()
                        activity.dialogHandle?.setContentView(view)
                        activity.dialogHandle?.dismissAfter(null, 2500L)
                    }
                    is DisplayCompare -> {
                        // Compare and draw-on-picture build their intents the same way. They
                        // differ only in the target activity and in the last BundleOrPathLambda
                        // argument, 1 here and 0 for drawing. The account user ID is put on first,
                        // and then the action writes its extras onto the same intent.
                        IntentExtrasAction(false, BundleOrPathLambda(
                            state.angle,
                            state.scanId,
                            state.patientId,
                            1
                        ), 0)
                            .let { action ->
                                activity.startActivity(
                                    Intent(activity, ScanCompareActivity::class.java)
                                        .also {
                                            IntentExtras.put(state.accountUserId, it)
                                        }
                                        .also {
                                            action(it)
                                        }
                                )
                            }
                    }
                    is GoToDrawOnPicture -> {
                        IntentExtrasAction(false, BundleOrPathLambda(
                            state.angle,
                            state.scanId,
                            state.patientId,
                            0
                        ), 0)
                            .let { action ->
                                activity.startActivity(
                                    Intent(
                                        activity,
                                        DrawOnPictureActivity::class.java
                                    )
                                        .also {
                                            IntentExtras.put(state.accountUserId, it)
                                        }
                                        .also {
                                            action(it)
                                        }
                                )
                            }
                    }
                }
            }
            2 -> {
                // A value that is not an Int counts as 0. The button shows only for two or more
                // photos, so a count of 1 hides it.
                val hasAllPicture = (state as? Int ?: 0) > 1
                activity.binding.secondaryJob.setVisibility(if (hasAllPicture) View.VISIBLE else View.GONE)
            }
            else -> {
                // This follows the same rule as kind 2: the side-to-side button shows only when
                // the count is above 1.
                val showLines = (state as? Int ?: 0) > 1
                activity.binding.tracker.setSideToSideButtonVisible(showLines)
            }
        }
    }
}
