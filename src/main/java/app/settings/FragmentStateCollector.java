/*
 * Pushes values from the MfaFragment's screen flows into its views, one collector instance per
 * flow, with kind choosing how the emitted Object is cast and applied. Most branches read a
 * fragment binding (binding or switchBindings) and skip the update when it is null, so emissions
 * that arrive while no binding is held are dropped rather than failing. The loading branch shares
 * the fragment's tracker field with later emissions: true creates and stores a progress dialog,
 * and false dismisses whatever dialog is stored there. emit never suspends and returns
 * Unit.INSTANCE for every kind.
 */
package app.settings;

import ui.widgets.DialogBuilder;

import dialogs.DialogHandle;

import com.h43.jalrarix.ui_kit.Banner;

import app.events.SectionsVisibility;

import app.util3.DisplayMapper;

import app.dispatch6.UiBinder;

import app.stream.SettingsScreenBinding;

import app.events.TextFieldState;

import app.events.ViewState;

import Lc.ActivityPatientListBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class FragmentStateCollector implements FlowCollector<Object> {

    // Selects which flow this collector handles
    public final int kind;

    public final MfaFragment fragment;

    public FragmentStateCollector(MfaFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object obj, Continuation<? super Unit> continuation) {
        Unit unit = Unit.INSTANCE;
        MfaFragment fragment = this.fragment;

        switch (kind) {
            case 0:
                SectionsVisibility sections = (SectionsVisibility) obj;
                SettingsScreenBinding binding = fragment.binding;
                if (binding != null) {
                    UiBinder.bindVisibility(binding, sections);
                    // After the section visibilities are bound, the footer shows one of two string
                    // resources depending on whether the help section reports any visible entry.
                    String text = sections.getHelpSection().anyVisible
                            ? fragment.getString(2132017849)
                            : fragment.getString(2132018455);
                    binding.footerText.setText(text);
                }
                return unit;

            case 1:
                // Unboxing a null Boolean throws NullPointerException, so this flow must emit
                // non-null values.
                boolean loading = (Boolean) obj;
                SettingsScreenBinding binding5 = fragment.binding;
                if (binding5 != null) {
                    binding5.refreshLayout.setRefreshing(loading);
                }
                return unit;

            case 2:
                TextFieldState patientState = (TextFieldState) obj;
                SettingsScreenBinding binding2 = fragment.binding;
                if (binding2 != null) {
                    UiBinder.bindPatientCell(binding2, fragment.requireContext(), patientState);
                }
                return unit;

            case 3:
                boolean loadingState = (Boolean) obj;
                // True builds a new non-cancelable progress dialog and keeps it in
                // fragment.tracker so a later false emission can reach it; false with no stored
                // dialog does nothing.
                if (loadingState) {
                    int flags = MfaFragment.DEFAULT_FLAGS;
                    DialogBuilder builder = new DialogBuilder(fragment.requireContext());
                    builder.progressVisible = true;
                    builder.cancelable = false;
                    fragment.tracker = builder.createDialog();
                    fragment.tracker.show();
                } else {
                    DialogHandle handle = fragment.tracker;
                    if (handle != null) {
                        handle.dismiss();
                    }
                }
                return unit;

            case 4:
                ViewState viewState = (ViewState) obj;
                // A null state is ignored, so the screen keeps its last rendering.
                if (viewState != null) {
                    MfaFragment.render(fragment, viewState);
                }
                return unit;

            case 5:
                boolean showBanner = (Boolean) obj;
                ActivityPatientListBinding switchBindings = fragment.switchBindings;
                if (switchBindings != null) {
                    // 0 and 8 are View.VISIBLE and View.GONE: true shows the banner, false removes
                    // it from the layout.
                    int visibility = showBanner ? 0 : 8;
                    ((Banner) switchBindings.connectingBanner).setVisibility(visibility);
                }
                return unit;

            default:
                // Reached for any kind outside 0 to 5; like kind 0, this branch writes to
                // footerText, here through DisplayMapper.
                String versionText = (String) obj;
                SettingsScreenBinding binding6 = fragment.binding;
                if (binding6 != null) {
                    DisplayMapper.INSTANCE.setVersionText(binding6.footerText, versionText);
                }
                return unit;
        }
    }
}
