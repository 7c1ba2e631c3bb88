package picker

import app.action2.ImportAvatarAction

/** The picker closed on an accepted pick (FilePickerViewModel.closePicker(true)). */
object StageContinuationA : ImportAvatarAction()
