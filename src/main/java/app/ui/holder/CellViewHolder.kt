/*
 * One holder serves four row layouts, and the constructor used fixes viewType: 0 is a one-line
 * action, 1 is a no-slots message, 2 is see-more, and 3 is an appointment row. The binding and
 * listener are stored as Any, and bind casts them back according to viewType. bind then fills the
 * views from the inherited state and enabled values. For type 1, showMessage shows one of two
 * message layouts.
 */
package app.ui.holder

import app.appointment.model.AppointmentItem
import app.appointment.model.NoSlots
import agenda.item.SlotsSeeMoreState
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import app.appointment.model.Appointment
import app.appointment.model.AppointmentStatus
import androidx.core.view.isGone
import app.layout.DispatcherItemSeeMoreBinding
import app.util.ActionOneLineBinding
import app.util.DispatcherItemNoSlotsBinding
import app.util3.ViewTinter
import com.h43.jalrarix.R
import com.h43.jalrarix.ui_kit.ActionTwoLineCellBadge
import java.text.DateFormat

class CellViewHolder : BaseHolder {

    /**
     * Set only by the constructors. Any value other than 0 to 2 falls through to the
     * appointment-row branch of bind.
     */
    @JvmField
    val viewType: Int

    /**
     * This must be the binding type that matches viewType, otherwise the casts in bind and
     * showMessage throw ClassCastException.
     */
    @JvmField
    val binding: Any

    // Click callback, or the date format for the "no slots" layout.
    @JvmField
    val listener: Any

    constructor(
        binding: ActionOneLineBinding,
        listener: () -> Unit
    ) : super(binding.root) {
        viewType = 0
        this.binding = binding
        this.listener = listener
        binding.cell.apply {
            setOnClickListener { listener() }
        }
    }

    /**
     * The no-slots row has no click action, so the listener slot holds a medium date format for
     * the default locale.
     */
    constructor(binding: DispatcherItemNoSlotsBinding) : super(binding.root) {
        viewType = 1
        this.binding = binding
        listener = DateFormat.getDateInstance(DateFormat.MEDIUM)
    }

    constructor(
        binding: DispatcherItemSeeMoreBinding,
        listener: () -> Unit
    ) : super(binding.root) {
        viewType = 2
        this.binding = binding
        this.listener = listener
        binding.button.apply {
            setOnClickListener {
                listener()
            }
        }
    }

    /**
     * The click callback is stored here but is attached to the action button only in bind, and
     * only for ENDED appointments.
     */
    constructor(
        binding: AppointmentRowBinding,
        listener: (Appointment) -> Unit
    ) : super(binding.rootLayout) {
        viewType = 3
        this.binding = binding
        this.listener = listener
    }

    override fun bind() {

        when (viewType) {
            0 -> {
                val binding = this.binding as ActionOneLineBinding

                binding.cell.isEnabled = this.enabled
            }

            1 -> {
                val binding = this.binding as DispatcherItemNoSlotsBinding
                val context = binding.root.context
                val dateFormat = this.listener as DateFormat
                // A null state or a null date skips the let block and falls through to the
                // no-staff message below.
                val item = this.state as NoSlots?
                item?.date?.let {
                    val now = String.format(context.getString(R.string.app_dispatch_all_all_no_future_slots_format), dateFormat.format(it))
                    // noImage set shows the banner alone. Otherwise the text line is shown with
                    // its icon.
                    if ((this.state as NoSlots).noImage) {
                        showMessage(true, now, false)
                    } else {
                        showMessage(false, now, true)
                    }
                    // An explicit Unit keeps the let result non-null, so the ?: fallback does not
                    // also run.
                    Unit
                } ?: run {
                    val text = context.getString(R.string.app_dispatch_bookslot_all_no_staff)
                    // The icon shows only when an item exists and noImage is false, so a null item
                    // gives text without an icon.
                    val icon = item?.noImage == false
                    showMessage(false, text, icon)
                }
            }

            2 -> {
                val binding = this.binding as DispatcherItemSeeMoreBinding
                val state = this.state as SlotsSeeMoreState?

                (if (state?.loading == true) {
                    binding.button.visibility = View.GONE
                    binding.progress.visibility = View.VISIBLE
                    null
                } else {
                    Unit
                })?.run {
                    binding.button.visibility = View.VISIBLE
                    binding.progress.visibility = View.GONE
                }
            }

            else -> {
                val binding = this.binding as AppointmentRowBinding
                binding.action.isEnabled = this.enabled
                val state = this.state as AppointmentItem?

                state?.appointment?.let { appointment ->
                    when (appointment.status) {
                        AppointmentStatus.ENDED -> {
                            val context = binding.rootLayout.context

                            binding.cell.apply {
                                ViewTinter.tint(badgeView, R.color.info)
                                badge = context.getString(R.string.app_dispatch_ended)
                                ViewTinter.tint(badgeView, null)

                                val info = appointment.information

                                // When durationInMinute is present, the formatted duration
                                // replaces the ended label as the badge. The value is converted
                                // with toInt() before formatting.
                                info.durationInMinute?.let {
                                    badge = String.format(context.getString(R.string.patient_appointment_duration_format), it.toInt())
                                }
                                subtext = info.type

                                uptext = String.format(context.getString(R.string.app_dispatch_staff_appointement_display_patient), info.patientName)
                            }


                            binding.divider.visibility = View.VISIBLE


                            binding.action.apply {

                                text = context.getString(R.string.app_dispatch_cancel)

                                visibility = View.VISIBLE
                                // The listener is cast back and called with this appointment. It
                                // is reattached on every bind, so it always targets the current
                                // item.
                                setOnClickListener { (listener as (Appointment) -> Unit)(appointment) }
                            }

                        }

                        else -> throw IllegalStateException("should not have this status : ${appointment.status}")
                    }
                }
            }
        }

    }


    /**
     * This works only with a DispatcherItemNoSlotsBinding and throws ClassCastException for any
     * other binding. With a banner, the text and icon are hidden and hasIcon is ignored.
     */
    fun showMessage(
        hasBanner: Boolean,
        message: String,
        hasIcon: Boolean
    ) {
        this.binding.run {
            if (hasBanner) {
                this as DispatcherItemNoSlotsBinding

                banner.apply {
                    text = message
                    visibility = View.VISIBLE
                }
                text.isGone = true
                icon.isGone = true
            } else {
                this as DispatcherItemNoSlotsBinding

                text.apply {
                    // Inside text.apply, this assigns the TextView's own text property.
                    text = message
                    visibility = View.VISIBLE
                }
                icon.visibility = if (hasIcon) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                banner.isGone = true
            }
        }
    }
}
