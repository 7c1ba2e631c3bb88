/*
 * Two shared UiAction instances, retry and cancelAction; the class has no fields.
 */
package app.di;

import ui.UiAction;

public final class RetryAction extends UiAction {
    public static final RetryAction retry = new RetryAction();
    public static final RetryAction cancelAction = new RetryAction();
}
