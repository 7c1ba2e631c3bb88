package app.events;

public final class ScanStep extends BaseScanStep {
  /**
   * These five constants hold no state of their own here; tell them apart by reference.
   */
  public static final ScanStep FIRST = new ScanStep();
  public static final ScanStep SECOND = new ScanStep();
  public static final ScanStep THIRD = new ScanStep();
  public static final ScanStep FOURTH = new ScanStep();
  public static final ScanStep FIFTH = new ScanStep();
}
