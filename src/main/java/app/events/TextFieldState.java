package app.events;

import app.model.ImageInfo;

/**
 * Text field state that adds label, required and visible flags to FieldState.
 */
public final class TextFieldState extends FieldState {
  public final String label;
  public final boolean isRequired;
  public final boolean isVisible;

  public TextFieldState(boolean isPatient, String value, ImageInfo imageInfo, String label, boolean isRequired, boolean isVisible, boolean isReadonly) {
    // Always passes true as the fourth FieldState argument; the other inherited values come from
    // the caller.
    super(isPatient, value, imageInfo, true, isReadonly);
    this.label = label;
    this.isRequired = isRequired;
    this.isVisible = isVisible;
  }
}
