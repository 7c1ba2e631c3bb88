package uihelpers

import app.util3.ImageLoader
import appbar.AppBarState
import com.h43.jalrarix.ui_kit.AppBar

/**
 * Shows [state] on [appBar]: the user's picture as the avatar; with no picture the
 * [placeholderRes] image, or the avatar is left as it is when that is null.
 */
fun bindAppBarState(appBar: AppBar, state: AppBarState, placeholderRes: Int?) {
    ImageLoader.load(appBar, state.image, placeholderRes)
}
