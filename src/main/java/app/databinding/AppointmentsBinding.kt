/*
 * Wraps the six views of the appointments list as public fields; nothing here looks them up, so
 * the caller must pass them in constructor order.
 */
package app.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.Banner

/**
 * View binding of the appointments list fragment (layout 2131624106), in the order of its
 * constructor call.
 */
class AppointmentsBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val appBar: AppBar,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val banner: Banner,
    @JvmField val textView: AppCompatTextView,
    @JvmField val swipeRefreshLayout: SwipeRefreshLayout,
) : ViewBinding {
    /**
     * Returns rootLayout, the first constructor argument, as the view this binding stands for.
     */
    override fun getRoot(): View = rootLayout
}
