/*
 * Ten warning kinds covering distance, centring, colour, angle, shape and symmetry.
 */
package talnonix;

public enum PositionWarning {
	TOO_FAR,
	TOO_CLOSE,
	BAD_ELLIPSE_RATIO,
	NOT_CENTERED_W,
	NOT_CENTERED_H,
	NOT_ENOUGH_BLUE,
	CENTER_IS_BLUE,
	ANGLE_TOO_BIG,
	BAD_SHAPE,
	NO_SYMMETRY,
}
