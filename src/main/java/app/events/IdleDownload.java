/*
 * Field-less BaseProgress subtype whose callers share the single INSTANCE.
 */
package app.events;

import app.util3.BaseProgress;

public final class IdleDownload extends BaseProgress {
  public static final IdleDownload INSTANCE = new IdleDownload();
}
