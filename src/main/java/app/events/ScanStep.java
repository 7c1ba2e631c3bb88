/*
 * Five ScanStep constants with no fields and no equals override, so they differ only by reference
 * identity.
 */
package app.events;

public final class ScanStep extends BaseScanStep {
  public static final ScanStep UNSUPPORTED_FILE = new ScanStep();
  public static final ScanStep RELAUNCH_PICKER = new ScanStep();
  public static final ScanStep LAUNCH_PICKER = new ScanStep();
  public static final ScanStep VIDEO_CONSENT = new ScanStep();
  public static final ScanStep RECORD_VIDEO = new ScanStep();
}
