package cell

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import binding.CardBinding
import com.google.android.material.card.MaterialCardView
import com.h43.jalrarix.ui_kit.ActionOneLineCell

/** Views of a patient card of the patient list (CellAdapter view type 0, DateCellViewHolder). */
class DateCellBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val actionCell: ActionOneLineCell,
    @JvmField val firstInfo: CardBinding,
    @JvmField val secondInfo: CardBinding,
    @JvmField val dateCard: MaterialCardView,
    @JvmField val firstDivider: View,
    @JvmField val secondDivider: View,
    @JvmField val dateInfo: CardBinding,
)
