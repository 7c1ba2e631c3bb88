/*
 * A presenter that adds nothing beyond passing its component to BasePresenter.
 */
package wrapper;

import app.di.BasePresenter;
import app.di.Component;

public final class ConfigWrapper extends BasePresenter {
    public ConfigWrapper(Component component) {
        super(component);
    }
}
