package support

import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView

/**
 * Views of the expandable general-information card of the patient information list
 * (PatientInfoAdapter builds it, ExpandableCardViewHolder binds it).
 */
class ExpandableCardBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val expandButton: ImageButton,
    @JvmField val photoCard: MaterialCardView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val headDivider: View,
    @JvmField val header: ConstraintLayout,
    @JvmField val bottomDivider: View,
)
