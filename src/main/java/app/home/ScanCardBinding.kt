package app.home

import app.stream.ScreenBinding
import com.facebook.shimmer.ShimmerFrameLayout

/** The card's loading shimmer: ScreenBinding's card constructor keeps it in container. */
internal val ScreenBinding.shimmer: ShimmerFrameLayout
    get() = container as ShimmerFrameLayout
