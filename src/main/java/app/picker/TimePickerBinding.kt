package app.picker

import android.widget.Button
import android.widget.ImageButton
import android.widget.TimePicker
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding

/**
 * View binding of the hour picker dialog (layout material_timepicker_dialog): the views
 * SupportHelpers.showTimePickerDialog looks up and wires.
 */
class TimePickerBinding(
    @JvmField val rootCard: CardView,
    @JvmField val dismissButton: ImageButton,
    @JvmField val confirmButton: Button,
    @JvmField val cancelButton: Button,
    @JvmField val timePicker: TimePicker,
) : ViewBinding {
    override fun getRoot(): CardView = rootCard
}
