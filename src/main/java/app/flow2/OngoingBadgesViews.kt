package app.flow2

import app.util.OngoingBadgesBinding
import com.google.android.flexbox.FlexboxLayout

/**
 * The box of the ongoing badges cell that holds the badges (a FlexboxLayout in its layout), under
 * the name the journal's badge callback (ListBindingLambda kind 0) reads.
 */
val OngoingBadgesBinding.flexbox: FlexboxLayout
    get() = badges as FlexboxLayout
