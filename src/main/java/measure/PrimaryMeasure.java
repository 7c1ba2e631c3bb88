package measure;

/**
 * The first keypoint's measure in ScanMeasures' Measure form.
 */
public abstract class PrimaryMeasure extends Measure {
}
