package app.dispatch4;

/**
 * A pager control's callbacks (TaskHandler implements them; its screens ignore them): a page was
 * selected, the position moved, the control was closed; and the binding of the page's views.
 */
public interface ControlBase {
    void onPageSelected(int position);

    void onClosed();

    void onPositionChanged(int position);

    /** The views of the controlled page. */
    ScanBinding getBinding();
}
