package app.events;

import app.data.AttachmentFileType;

/**
 * Extends Record, so implementers must also supply every Record accessor.
 */
public interface Contact extends Record {
  String name();

  AttachmentFileType source();
}
