/*
 * Applies one update to a MessageAttachmentActivity, chosen by kind: 0 labels the app bar from
 * AuthorInfo, 1 sets its subtitle, 2 replaces the pager's items through a DiffUtil diff, and every
 * other kind shows or hides the app bar and switches the status bar style. Each branch casts p1 to
 * its expected type, so a wrong value for a kind throws ClassCastException.
 */
package app.attachment.send

import android.view.View
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.widget.ViewPager2
import app.events.AuthorInfo
import app.message.ui.IntFactory
import app.window.WindowInsetsUtils
import com.h43.jalrarix.ui.attachmentdetail.MessageAttachmentActivity
import com.h43.jalrarix.ui_kit.AppBar

class ActivityUiUpdater(val activity: MessageAttachmentActivity, val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                p1 as AuthorInfo
                // The current user gets one fixed string; anyone else gets fullname when set,
                // otherwise a label formatted from firstName and lastName, where either being null
                // ends run with an empty string.
                val fullname = when {
                    p1.isCurrentUser -> activity.getString(2132017377)
                    else -> p1.fullname ?: run {
                        val firstName = p1.firstName ?: return@run ""
                        val lastName = p1.lastName ?: return@run ""
                        when {
                            // The doctor format is filled with lastName only; the other format
                            // takes both names.
                            p1.isFromDoctor -> String.format(activity.getString(2132018940), lastName)
                            else -> String.format(activity.getString(2132018756), firstName, lastName)
                        }
                    }
                }
                activity.activityImageDetailBinding.appBar.setLabel(fullname)
            }
            1 -> {
                p1 as String?
                activity.activityImageDetailBinding.appBar.setSubtitle(p1)
            }

            2 -> {
                p1 as List<Any>
                val pagerAdapterDelegate = activity.pagerAdapterDelegate.value
                val items = pagerAdapterDelegate.items
                // Read before the list is replaced, so it is true only when the pager held no
                // items before this update.
                val shouldDispatchInitialUpdate = items.none()

                // Must run before the clear below, or the diff would compare the new list with
                // itself.
                val diffResult = DiffUtil.calculateDiff(DiffCallback(items, p1))

                items.clear().also {
                    items.addAll(p1)
                }
                // The backing list already holds the new items here, so the adapter reads matching
                // contents when notified.
                diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(pagerAdapterDelegate))

                // Only on the first fill, the pager jumps without animation to the position of the
                // titleDelegate value as a Long; indexOf yields -1 when no item equals it.
                if (shouldDispatchInitialUpdate == true) {
                    pagerAdapterDelegate.host.run {
                        val binding = activityImageDetailBinding
                        val initialVitaminId = titleDelegate.value
                        binding.pager.setCurrentItem(p1.indexOf(initialVitaminId.toLong()), false)
                    }
                }
            }

            else -> {
                p1 as Boolean
                p1.let { isImage ->
                    val binding1 = activity.activityImageDetailBinding
                    // True shows the app bar and makes the status bar transparent; false hides the
                    // bar and restores the status bar color.
                    binding1.appBar.visibility = when (isImage) {
                        true -> View.VISIBLE
                        else -> View.GONE
                    }
                    when (isImage) {
                        true -> WindowInsetsUtils.setStatusBarFullTransparent(activity, IntFactory(7, 8))
                        else -> WindowInsetsUtils.restoreStatusBarColorFull(activity)
                    }
                }
            }

        }
    }
}
