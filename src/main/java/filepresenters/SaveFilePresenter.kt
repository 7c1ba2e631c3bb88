package filepresenters

import app.di.BasePresenter
import views.SaveFileView

/**
 * Presenter of the save-file screen; the screen reaches itself back through [view]. The presentation
 * module builds it from the screen (TimelineFactory kind 16). Its start asks for the write permission,
 * whose answer saves the file (results.ActivityResultLambda kind 20).
 */
class SaveFilePresenter(@JvmField val view: SaveFileView) : BasePresenter(view) {
    override fun start() {
        super.start()
        view.requestSavePermission()
    }
}
