package app.databinding

import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.h43.jalrarix.ui_kit.AppBar

/** Views of layout/fragment_home_patient_list that the patient list keeps. */
class FragmentBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val appBar: AppBar,
    @JvmField val search: EmptyStateBinding,
    @JvmField val recycler: RecyclerView,
    @JvmField val refresh: SwipeRefreshLayout,
    @JvmField val android_search_view: SearchView,
)
