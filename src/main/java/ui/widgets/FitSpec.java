package ui.widgets;

/**
 * How CurtainView derives one measured side from its aspect ratio: FitHeight, FitWidth, or
 * widgets.BusinessServices, which keeps both exact sizes.
 */
public interface FitSpec {
}
