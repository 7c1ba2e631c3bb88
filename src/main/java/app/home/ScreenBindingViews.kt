package app.home

import app.stream.ScreenBinding
import com.facebook.shimmer.ShimmerFrameLayout

/** The loading shimmer of the card layout (ScreenBinding's CardView constructor keeps it in container). */
val ScreenBinding.shimmer: ShimmerFrameLayout
    get() = container as ShimmerFrameLayout
