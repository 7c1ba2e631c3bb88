package presentation

import app.action2.DialogAction
import app.action2.ImportAvatarAction
import app.action2.ImportExternalFile
import app.action2.ImportExternalPicture

/** The picker requests a FilePickerViewModel posts to its screen (emitReject). */
typealias FilePickerEvent = DialogAction

/** Open the camera or the gallery for a picture (source 1 camera, 2 gallery). */
typealias OpenPickerEvent = ImportExternalPicture

/** Pick a file of the listed types. */
typealias PickFileEvent = ImportExternalFile

/** The picker requests a FilePickerViewModel accepts (emitAccept). */
typealias PermissionEvent = ImportAvatarAction

/** A pick could not be read: the screen says so. */
object PickerErrorEvent : DialogAction()

/** The camera permission was refused: the screen says so. */
object PermissionDeniedEvent : ImportAvatarAction()
