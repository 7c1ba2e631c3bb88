package app.dispatch4;

/**
 * A pager control's callbacks (TaskHandler implements them; its screens ignore them): a page was
 * selected, the position moved, the control was closed.
 */
public interface ControlBase {
    void onPageSelected(int position);

    void onClosed();

    void onPositionChanged(int position);
}
