package app.dispatch6;

/**
 * An enum whose constants carry the numeric code that the detector options take.
 */
public interface CodedEnum {
    int getCode();
}
