/*
 * Presenter that, on start, runs the base start and then hands a ShowVideoAction to its host
 * activity's launchWhenStarted.
 */
package app.flow2;

import app.di.BasePresenter;
import app.di.Component;

import app.ui3.BaseActivity2;

public final class VideoStartup extends BasePresenter {

    @Override
    public final void start() {
        super.start();
        ShowVideoAction action = new ShowVideoAction(this, null);
        ((BaseActivity2) this.scope).launchWhenStarted(action);
    }

    public VideoStartup(Component component) {
        super(component);
    }
}
