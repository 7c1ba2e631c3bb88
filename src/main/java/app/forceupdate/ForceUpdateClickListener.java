/*
 * Handles clicks on the update screen's buttons. Each button gets its own listener, built with an
 * action code. Action 0 either downloads the APK in the app or opens the store page. Action 1
 * launches an update check and any other code launches a URI fetch, both as coroutines in the view
 * model's scope. Action 2 posts an update-required event. Every branch reads the activity's view
 * model at click time and hands the work to it.
 */
package app.forceupdate;

import coroutines.CoroutineLauncher;

import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.h43.jalrarix.ui.forceupdate.ForceUpdateActivity;

import app.events.GoToStore;
import app.events.ShowDownloadPrompt;
import app.events.ShowUpdateRequired;

import app.viewmodel.AppUpdateCheckAction;
import app.viewmodel.FetchUriAction;
import app.viewmodel.ForceUpdateViewModel;

public final class ForceUpdateClickListener implements View.OnClickListener {
    public final int action;
    public final ForceUpdateActivity activity;

    public ForceUpdateClickListener(ForceUpdateActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    // One listener class serves several buttons of the screen; action selects which one.
    @Override
    public final void onClick(View view) {
        ForceUpdateActivity activity = this.activity;
        switch (action) {
            case 0: {
                int defaultCode = ForceUpdateActivity.DEFAULT_CODE;
                ForceUpdateViewModel viewModel = activity.getViewModel();
                // In force-update mode the APK is fetched inside the app. Otherwise a GoToStore
                // event opens the store details page built from the view model's package name.
                if (viewModel.forceUpdate) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) viewModel.lazyValue.getValue();
                    // On a metered connection such as mobile data, a download prompt is posted and
                    // the download waits for the user. With no ConnectivityManager, or on an
                    // unmetered network, the download starts at once.
                    if (connectivityManager != null && connectivityManager.isActiveNetworkMetered()) {
                        viewModel.postEvent(ShowDownloadPrompt.INSTANCE);
                    } else {
                        viewModel.startApkDownload();
                    }
                } else {
                    viewModel.postEvent(new GoToStore(Uri.parse("https://play.google.com/store/apps/details?id=" + viewModel.packageName)));
                }
                return;
            }
            case 1: {
                int defaultCode = ForceUpdateActivity.DEFAULT_CODE;
                ForceUpdateViewModel viewModel2 = activity.getViewModel();
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel2), null, 0, new AppUpdateCheckAction(viewModel2), 3);
                return;
            }
            case 2: {
                int defaultCode = ForceUpdateActivity.DEFAULT_CODE;
                activity.getViewModel().postEvent(ShowUpdateRequired.INSTANCE);
                return;
            }
            // Every code other than 0, 1 or 2 lands here, so an unexpected code fetches a URI
            // instead of failing.
            default: {
                int defaultCode = ForceUpdateActivity.DEFAULT_CODE;
                ForceUpdateViewModel viewModel3 = activity.getViewModel();
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel3), null, 0, new FetchUriAction(viewModel3), 3);
                return;
            }
        }
    }
}
