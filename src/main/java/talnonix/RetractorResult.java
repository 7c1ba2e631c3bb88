package talnonix;

/**
 * Empty base of a frame's retractor detection: NoRetractorState or RetractorFound.
 */
public abstract class RetractorResult {
}
