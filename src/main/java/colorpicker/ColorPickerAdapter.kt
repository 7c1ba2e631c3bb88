package colorpicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The swatches of a [ColorPickerDialog]: one per colour of [colors], the [selectedColor] checked.
 * A tap hands the colour to [onColorSelected] and closes [listener]. With [hasNoColor], a first
 * entry stands for "no colour" and reports -1.
 */
class ColorPickerAdapter @JvmOverloads constructor(
    val listener: ColorPickerDialog?,
    val colors: IntArray,
    val selectedColor: Int?,
    val onColorSelected: ((Int) -> Unit)?,
    val hasNoColor: Boolean = false,
) : RecyclerView.Adapter<ColorViewHolder>() {

    override fun getItemCount(): Int = if (hasNoColor) colors.size + 1 else colors.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder =
        ColorViewHolder(this, LayoutInflater.from(parent.context).inflate(0x7f0e005c, parent, false))

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        // The "no colour" entry keeps the swatch its layout shows.
        if (hasNoColor) {
            if (position > 0) holder.bindColor(colors[position - 1])
        } else {
            holder.bindColor(colors[position])
        }
    }
}
