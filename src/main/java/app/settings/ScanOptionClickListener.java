/*
 * Handles three buttons of the scan settings screen by acting on the activity's
 * ScanSettingsPresenter. Kind 0 sets a pending flag and posts an update; kind 1 starts the prescan
 * launch flow; any other kind starts that same flow for a demo session that should go straight to
 * scanning, or the settings save flow otherwise. Flows are started by passing a continuation
 * object to collectFlow on the presenter's scope, which must be a BaseActivity2.
 */
package app.settings;

import app.di.ExtraFlags;
import app.di.Retryable;

import app.flow2.PrescanLaunchFinisher;
import app.flow2.ScanSettingsSaveContinuation;
import app.flow2.ScanSettingsPresenter;

import android.view.View;

import com.h43.jalrarix.ui.settings.ScanSettingsActivity;

import app.ui3.BaseActivity2;
import app.di.Component;

public final class ScanOptionClickListener implements View.OnClickListener {

    public final int kind;
    public final ScanSettingsActivity activity;

    public ScanOptionClickListener(ScanSettingsActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ScanSettingsActivity activity = this.activity;
        ScanSettingsPresenter presenter;

        switch (kind) {
            case 0:
                int defaultValue = ScanSettingsActivity.DEFAULT_VALUE;
                presenter = activity.getPresenter();
                presenter.pendingFlag = true;
                presenter.postUpdate();
                return;

            case 1:
                int requestCode = ScanSettingsActivity.DEFAULT_VALUE;
                presenter = activity.getPresenter();
                // The scope is cast through Retryable to BaseActivity2; a scope of another type
                // throws ClassCastException.
                Retryable retryable = (Retryable) presenter.scope;
                PrescanLaunchFinisher finisher = new PrescanLaunchFinisher(presenter, null);
                ((BaseActivity2) retryable).collectFlow(finisher);
                return;

            default:
                int flag = ScanSettingsActivity.DEFAULT_VALUE;
                presenter = activity.getPresenter();
                ExtraFlags sessionFlags = presenter.sessionState;
                boolean isDemo = sessionFlags.isDemo;
                Component component = presenter.scope;
                // Both demo flags must be set to skip saving; example: isDemo true with
                // shouldGoToScan false still runs the save flow.
                if (isDemo && sessionFlags.shouldGoToScan) {
                    Retryable retryable2 = (Retryable) component;
                    PrescanLaunchFinisher finisher2 = new PrescanLaunchFinisher(presenter, null);
                    ((BaseActivity2) retryable2).collectFlow(finisher2);
                } else {
                    Retryable retryable3 = (Retryable) component;
                    ScanSettingsSaveContinuation continuation = new ScanSettingsSaveContinuation(presenter, null);
                    ((BaseActivity2) retryable3).collectFlow(continuation);
                }
        }
    }
}
