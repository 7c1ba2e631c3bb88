package talnonix;

/**
 * Declaration order matters: TargetOverlayView picks border paints by ordinal.
 */
public enum TargetQuality {
	Good,
	Bad,
	None,
}
