/*
 * Handles taps on the regulatory label screen by starting work in the activity's
 * RegulatoryLabelViewModel. Kind 0 launches a RegulatoryLabelFetch, and any other kind launches a
 * FetchAndNotifyCoroutine.
 */
package app.faq;

import coroutines.CoroutineLauncher;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.h43.jalrarix.pres.viewmodel.impl.RegulatoryLabelViewModel;
import com.h43.jalrarix.ui.faq.RegulatoryLabelActivity;

import app.viewmodel.FetchAndNotifyCoroutine;
import app.viewmodel.RegulatoryLabelFetch;

public final class RegulatoryLabelClickListener implements View.OnClickListener {

	/**
	 * Set once in the constructor and checked on each click to choose which coroutine to launch.
	 */
	public final int kind;
	public final RegulatoryLabelActivity activity;

	public RegulatoryLabelClickListener(final RegulatoryLabelActivity activity, final int kind) {
		super();
		this.kind = kind;
		this.activity = activity;
	}

	@Override public final void onClick(final View view) {
		switch (kind) {
			case 0: {
				RegulatoryLabelActivity activity = this.activity;

				int initialValue = RegulatoryLabelActivity.INITIAL_VALUE;
				RegulatoryLabelViewModel viewModel = activity.getViewModel();

				// The coroutine is launched in the view model's scope, so it is tied to the view
				// model's lifetime rather than the click.
				CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new RegulatoryLabelFetch(viewModel, null), 3);
				// Ends the branch here so that case 0 does not fall through and also start the
				// fetch-and-notify coroutine.
				return;
			}
			default: {
				RegulatoryLabelActivity activity = this.activity;

				int initialValue = RegulatoryLabelActivity.INITIAL_VALUE;
				RegulatoryLabelViewModel viewModel = activity.getViewModel();

				CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new FetchAndNotifyCoroutine(viewModel, null), 3);
			}
		}
	}
}
