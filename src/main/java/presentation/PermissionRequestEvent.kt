package presentation

import app.action2.ImportExternalAvatar

/**
 * A picker request that the file picker's view model accepts (FilePickerClickAction, the
 * onboarding avatar buttons): its source (1 camera, 2 gallery) is the request code; 1 goes through
 * the permission requester first, 2 is started directly.
 */
typealias PermissionRequestEvent = ImportExternalAvatar
