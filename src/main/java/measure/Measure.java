package measure;

/**
 * A keypoint measure, as ScanMeasures' Measure form takes it; it declares nothing of its own.
 */
public abstract class Measure {
}
