package picker

import app.action2.DialogAction

/** The picker closed without a pick (FilePickerViewModel.closePicker(false)). */
object BeforeAfterInfo : DialogAction()
