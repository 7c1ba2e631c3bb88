package ui.widgets

import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import com.h43.jalrarix.R

/**
 * View binding of the banner layout.
 */
class BannerViewBinding(
    @JvmField val root: View,
    @JvmField val actionButton: View,
    @JvmField val arrowIcon: View,
    @JvmField val closeButton: View,
    @JvmField val typeIcon: View,
    @JvmField val textView: View,
    @JvmField val subtextIcon: View,
    @JvmField val subtextView: View,
    @JvmField val questionButton: View,
) {
    companion object {
        /**
         * The banner type that [attrs] give in bannerType; Information when they give none or an
         * unknown value.
         */
        @JvmStatic
        fun typeOf(theme: Resources.Theme, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): BannerType {
            val array = theme.obtainStyledAttributes(attrs, R.styleable.Banner, defStyleAttr, defStyleRes)
            try {
                return BannerType.entries.getOrNull(array.getInt(R.styleable.Banner_bannerType, 0)) ?: BannerType.Information
            } finally {
                array.recycle()
            }
        }
    }
}
