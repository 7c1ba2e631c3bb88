/*
 * Binds one color swatch row and turns a tap on it into a color result. bindColor tints the swatch
 * with the given color and shows a check mark only when that color equals the adapter's
 * selectedColor, with the mark tinted for contrast. onClick maps the adapter position to a color,
 * reserving position 0 for the no-color entry when hasNoColor is set. It reports that color
 * through onColorSelected and then closes through the adapter's listener.
 */
package colorpicker

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.util3.ReflectionHelper
import androidx.core.content.ContextCompat

class ColorViewHolder(val state: ColorPickerAdapter, view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
    private val circle: Drawable? by lazy(DrawableSupplier(view, 1))
    private val check: Drawable? by lazy(DrawableSupplier(view, 0))
    private val noColor: Drawable? by lazy(DrawableSupplier(view, 2))

    init {
        view.setOnClickListener(this@ColorViewHolder)
    }

    fun bindColor(i: Int) {
        val selected = state.selectedColor
        // 0 and 8 are View.VISIBLE and View.GONE; a null selectedColor leaves every check mark
        // hidden.
        itemView.findViewById<ImageView>(0x7f0b0147)!!.setVisibility(if (selected != null && selected == i) 0 else 8)
        itemView.findViewById<ImageView>(0x7f0b0147)!!.setImageResource(0x7f080268)
        // Dark swatches get a white check mark, light ones a black one.
        if (ReflectionHelper.isDarkColor(i)) {
            itemView.findViewById<ImageView>(0x7f0b0147)!!.setImageTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        itemView.context,
                        android.R.color.white
                    )
                )
            )
        } else {
            itemView.findViewById<ImageView>(0x7f0b0147)!!.setImageTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        itemView.context,
                        android.R.color.black
                    )
                )
            )
        }
        itemView.findViewById<ImageView>(0x7f0b0148)!!.setImageTintList(ColorStateList.valueOf(i))
    }

    override fun onClick(view: View) {
        if (state.hasNoColor) {
            // The first entry stands for "no color" and reports -1.
            if (adapterPosition == 0) {
                state.onColorSelected?.invoke(-1)
            } else {
                // Positions after the no-color entry shift by one, so position 3 reports
                // colors[2].
                state.onColorSelected?.invoke(state.colors[adapterPosition - 1])
            }
        } else {
            state.onColorSelected?.invoke(state.colors[adapterPosition])
        }
        // Closing runs after the callback, and it also runs when no callback is set.
        state.listener?.close()
    }
}
