/*
 * Binds one scan entry (a `ScanInfo`) into a list cell. The header shows the formatted date and an
 * optional aligner value. When the entry is expanded, the cell also shows a photo, details and a
 * nested list of events. The `expanded` flag controls card, details and divider visibility, the
 * arrow rotation, and whether the photo loads through Glide behind a shimmer that stops when
 * loading ends. Click listeners are rebound on every bind so they capture the current item. The
 * badge shows when any event is a notification with status 1 or 2.
 */
package app.ui.patient

import app.appointment.model.Notification as NotificationItem
import android.view.View
import app.dispatch8.ActionDispatcher
import app.events.BaseEquality
import app.events.NavRoute
import app.events.ScanInfo
import app.ui.notifications.ItemAdapter
import app.dispatch6.ViewVisibility
import com.bumptech.glide.RequestManager
import images.ImageSource
import java.text.DateFormat
import resources.cache.UnreachableBranchException
import ui.widgets.PrimaryAlignerValue
import ui.widgets.SecondaryAlignerValue
import cells.ActionCellBinding as ItemScanCellBinding

class ActionCellViewHolder(
  val binding: ItemScanCellBinding,
  @JvmField
  val dispatcher: ActionDispatcher,
  val glide: RequestManager
) : BaseViewHolder(binding.root) {

  /**
   * Formats each scan's date for the header label in the device's long date style.
   */
  val serverDateFormat: DateFormat = DateFormat.getDateInstance(DateFormat.LONG)

  /**
   * Forwards taps on nested event rows straight to the dispatcher; the same adapter instance is
   * reused across binds.
   */
  val adapter: ItemAdapter =
    ItemAdapter { event ->
      dispatcher.onEventClicked(event)
    }

  init {
    binding.eventsList.run {
      layoutManager = NonScrollingLayoutManager(1)
      // The nested list does not scroll on its own, and no change animations run when `submitList`
      // swaps its items.
      isNestedScrollingEnabled = false
      itemAnimator = null
      this.adapter = this@ActionCellViewHolder.adapter
    }
  }

  override fun bind(data: BaseEquality) {
    // Throws `ClassCastException` if the item is not a `ScanInfo`.
    val info = data as ScanInfo

    binding.cell.run {
      label = serverDateFormat.format(info.date)
      val alignerInfo = info.alignerInfo
      val alignerAction = info.alignerAction

      // Both aligner fields are needed: if either is null, the value is cleared and a fallback
      // avatar is shown instead.
      if (alignerInfo == null || alignerAction == null) {
        alignerValue = null
        setAvatarResource(2131231064, true)
      } else {
        // Ordinal 0 gives a primary value, and 1 or 2 a secondary one, both with the same
        // formatted text; any other ordinal throws.
        alignerValue = when (alignerAction.ordinal) {
          0 ->
            PrimaryAlignerValue(String.format(context.getString(2132017237), alignerInfo.toString()))
          1, 2 ->
            SecondaryAlignerValue(String.format(context.getString(2132017237), alignerInfo.toString()))
          else -> throw UnreachableBranchException(false)
        }
      }
    }

    // This one expanded flag drives every visibility and loading decision below.
    val bold = info.expanded
    binding.cell.isBold = bold

    binding.scanCard.visibility = if (bold) View.VISIBLE else View.GONE

    binding.details.visibility = if (bold) View.VISIBLE else View.GONE

    binding.bottomDivider.visibility = if (bold) View.VISIBLE else View.GONE

    binding.cell.apply {
      // Only cells that show an arrow get it rotated
      if (bold) {
        if (showsArrow) cellBinding.arrow.rotation = 90f
      } else if (showsArrow) {
        cellBinding.arrow.rotation = 0f
      }
    }

    val scanCaptureButton: View = binding.viewButton
    val photoView = binding.photo
    val items = info.events
    if (bold) {
      val photoUrl = info.photoUrl
      // A null photo URL means no image request is made and only the placeholder is shown.
      val url = if (photoUrl != null) ImageSource(photoUrl, info.auth) else null
      // The placeholder is picked by an exact match on the photo name.
      val placeholder = if (info.photoName == "c-c-f") 2131231615 else 2131231618
      if (url != null) {
        binding.placeholderImage.setImageResource(placeholder)
        binding.shimmer.run {
          startShimmer()
          visibility = View.VISIBLE
        }
        glide
          .load(url)
          .listener(ImageLoadListener(photoView, placeholder) {
            binding.shimmer.stopShimmer()
            binding.shimmer.visibility = View.GONE
          })
          .into(photoView)
        scanCaptureButton.visibility = View.VISIBLE
      } else {
        // Clearing cancels any request left over from a recycled holder, so an older image cannot
        // land on this item.
        glide.clear(photoView)
        photoView.setImageResource(placeholder)
        ViewVisibility.hide(scanCaptureButton, false)
      }
      // Events are submitted only when expanded; a collapsed cell keeps whatever list the adapter
      // already had.
      adapter.submitList(items)
    } else {
      glide.clear(photoView)
    }

    // Listeners are recreated on each bind so they carry this item's info, not that of the item
    // the holder showed before.
    binding.cell.setOnArrowClickListener(DelegatingAction(this, info, 0))
    binding.cell.setOnClickListener(DelegatingAction(this, info, 1))

    scanCaptureButton.setOnClickListener(ActionClickListener(this, info, 0))
    photoView.setOnClickListener(ActionClickListener(this, info, 1))
    binding.actionButton.setOnClickListener(ActionClickListener(this, info, 2))

    // Items that are not notifications count as status 0; an empty list hides the badge.
    binding.cell.isBadgeVisible = items.any {
      val status = (it as? NotificationItem)?.status ?: 0
      status == 2 || status == 1
    }
  }
}
