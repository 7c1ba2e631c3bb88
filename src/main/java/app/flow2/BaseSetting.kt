package app.flow2

import app.model.ImageInfo
import app.util3.ImageLoader
import com.h43.jalrarix.R
import com.h43.jalrarix.ui_kit.AppBar
import kotlinx.coroutines.CoroutineScope

/**
 * The guardian patient list's launch block for the signed-in account's profile image
 * (GuardianPatientListPresenter.onEvent): the image becomes the app bar's avatar, the one the
 * profile button shows.
 */
class BaseSetting(
    private val presenter: GuardianPatientListPresenter,
    private val image: ImageInfo?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ImageLoader.load(presenter.flowScope.requireViewById<AppBar>(R.id.guardian_list_app_bar), image, null)
    }
}
