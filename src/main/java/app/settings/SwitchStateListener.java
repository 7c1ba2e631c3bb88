/*
 * Checked-change listener for an MfaFragment switch that disables the given button and then passes
 * the fragment's view model and the new checked value to a two-argument callback.
 */
package app.settings;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function2;

import app.events.ScreenEvent2;

public final class SwitchStateListener implements CompoundButton.OnCheckedChangeListener {

    public final MfaFragment fragment;
    public final Function2 onCheckedCallback;
    public final CompoundButton button;

    public SwitchStateListener(CompoundButton button, Function2 onCheckedCallback, MfaFragment fragment) {
        this.fragment = fragment;
        this.onCheckedCallback = onCheckedCallback;
        this.button = button;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int flags = MfaFragment.DEFAULT_FLAGS;
        // The switch stays disabled until the callback has handled the change
        button.setEnabled(false);
        ScreenEvent2 viewModel = fragment.getViewModel();
        // The checked flag is boxed because Function2.invoke takes Object arguments.
        Boolean checked = z;
        onCheckedCallback.invoke(viewModel, checked);
    }
}
