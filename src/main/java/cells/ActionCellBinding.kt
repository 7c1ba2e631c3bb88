package cells

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView
import com.h43.jalrarix.ui_kit.ActionOneLineCell

/**
 * Views of one scan row of the patient information list, filled field by field by the Java
 * PatientInfoAdapter (a lateinit field is public). ActionCellViewHolder reads some of them under
 * the names below the fields.
 */
class ActionCellBinding {
    lateinit var root: ConstraintLayout
    lateinit var card: MaterialCardView
    lateinit var cell: ActionOneLineCell
    lateinit var firstDivider: View
    lateinit var secondDivider: View
    lateinit var icon: ImageView
    lateinit var button: Button
    lateinit var recyclerView: RecyclerView
    lateinit var shimmer: ShimmerFrameLayout
    lateinit var image: ImageView
    lateinit var bottomButton: Button

    // The holder's names; the adapter sets every field before it builds the holder.
    val scanCard: MaterialCardView get() = card
    val details: View get() = firstDivider
    val bottomDivider: View get() = secondDivider
    val placeholderImage: ImageView get() = icon
    val actionButton: Button get() = button
    val eventsList: RecyclerView get() = recyclerView
    val photo: ImageView get() = image
    val viewButton: Button get() = bottomButton
}
