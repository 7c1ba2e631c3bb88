package app.action2;

/**
 * Base of the picker requests that a view model accepts (FilePickerViewModel.emitAccept):
 * ImportExternalAvatar, ...
 */
public abstract class ImportAvatarAction {
}
