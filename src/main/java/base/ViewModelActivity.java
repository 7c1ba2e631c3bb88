package base;

import androidx.lifecycle.ViewModel;

import app.action2.ActionHandler;
import app.ui3.BaseActivity;

/**
 * Activity driven by a view model (MessageAttachmentActivity): members are injected from the
 * application Kodein as in BaseActivity; the screen names its view model and the one the base
 * actions go to.
 */
public abstract class ViewModelActivity extends BaseActivity {

    public abstract ActionHandler getScreenViewModel();

    public abstract ViewModel getViewModel();
}
