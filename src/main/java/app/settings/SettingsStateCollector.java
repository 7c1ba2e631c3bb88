/*
 * Applies values emitted by the settings screen flows to a SettingsFragment's views, with kind
 * choosing how the emitted Object is cast and where it goes. Branches that touch views through
 * fragment.binding skip the update when the binding is null, so emissions while no binding is held
 * are dropped. The loading branch keeps its progress dialog in the fragment's tracker field so a
 * later false emission can dismiss it, and the switch-state branch hands its boxed Boolean to
 * SettingsFragment.setSwitchChecked unchecked. emit never suspends and returns Unit.INSTANCE for
 * every kind.
 */
package app.settings;

import ui.widgets.DialogBuilder;

import dialogs.DialogHandle;

import android.content.Context;

import app.events.ScreenState;
import app.events.SectionsVisibility;

import app.util3.SelectorBindings;
import app.util3.DisplayMapper;

import app.dispatch6.UiBinder;

import app.stream.SettingsScreenBinding;

import app.capture.ScanModeConfig;

import app.equipment.Equipment;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class SettingsStateCollector implements FlowCollector<Object> {

    /**
     * Values 0 to 7 pick a branch and any other value falls to the version-text branch; the
     * emitted value must have the type that branch casts to, or emit throws ClassCastException.
     */
    public final int kind;
    public final SettingsFragment settingsFragment;

    public SettingsStateCollector(SettingsFragment fragment, int i) {
        this.kind = i;
        this.settingsFragment = fragment;
    }

    @Override
    public final Object emit(Object obj, Continuation<? super Unit> continuation) {
        Unit unit = Unit.INSTANCE;
        SettingsFragment fragment = this.settingsFragment;

        switch (kind) {
            case 0:
                SectionsVisibility sections = (SectionsVisibility) obj;
                SettingsScreenBinding binding0 = fragment.binding;
                if (binding0 != null) {
                    UiBinder.bindVisibility(binding0, sections);
                }
                return unit;

            case 1:
                ScreenState screenState = (ScreenState) obj;
                SettingsScreenBinding binding1 = fragment.binding;
                if (binding1 != null) {
                    UiBinder.bindPatientCell(binding1, fragment.requireContext(), screenState);
                }
                return unit;

            case 2:
                // Any Number is accepted and intValue truncates, so 9.5 is shown as the 9 o'clock
                // time.
                int hours = ((Number) obj).intValue();
                int flag = SettingsFragment.REQUEST_FLAG;
                // The hour count is shown as a time of day, so it is formatted in UTC
                DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(fragment.requireContext());
                timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                // The long literal makes the multiplication run in long arithmetic. Example: 9
                // becomes 32,400,000 ms, which the UTC formatter shows as 9:00 in the device's 12-
                // or 24-hour style; in a UTC+2 zone without setTimeZone it would show 11:00, and
                // 25 wraps to 1:00.
                long millis = hours * 3600000L;
                SettingsScreenBinding binding2 = fragment.binding;
                if (binding2 != null) {
                    String formattedTime = timeFormat.format(new Date(millis));
                    binding2.secondaryButton.setText(formattedTime);
                }
                return unit;

            case 3:
                ScanModeConfig config = (ScanModeConfig) obj;
                SettingsScreenBinding binding3 = fragment.binding;
                if (binding3 != null) {
                    // requireContext throws IllegalStateException if the fragment is not attached,
                    // so this branch relies on the fragment being attached whenever the binding is
                    // present.
                    Context context = fragment.requireContext();
                    int type = config.assistance;
                    // The assistance value drives the avatar selector and the equipment value
                    // drives the photo selector.
                    SelectorBindings.bindImageState(binding3.avatarSelector, context, type);

                    Context context2 = fragment.requireContext();
                    Equipment equipment = config.equipment;
                    SelectorBindings.bindAppointmentState(binding3.photoSelector, context2, equipment);
                }
                return unit;

            case 4:
                // Unboxing a null Boolean throws NullPointerException, so this flow must not emit
                // null; kind 6 instead keeps its value boxed.
                boolean checked = (Boolean) obj;
                SettingsScreenBinding binding4 = fragment.binding;
                if (binding4 != null) {
                    binding4.switchView.setChecked(checked);
                }
                return unit;

            case 5:
                boolean loading = (Boolean) obj;
                // True stores a new non-cancelable progress dialog in fragment.tracker; false
                // dismisses the stored dialog, if there is one.
                if (loading) {
                    int requestFlag = SettingsFragment.REQUEST_FLAG;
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

            case 6:
                Boolean value = (Boolean) obj;
                // The value stays boxed, so a null emission reaches setSwitchChecked unchanged.
                SettingsFragment.setSwitchChecked(fragment, value);
                return unit;

            case 7:
                boolean enabled = (Boolean) obj;
                SettingsScreenBinding binding7 = fragment.binding;
                if (binding7 != null) {
                    // When disabled, the button text is set to an empty string rather than the
                    // button being hidden.
                    String buttonText = enabled ? fragment.getString(2132019150) : "";
                    binding7.checkerCell.setButtonText(buttonText);
                }
                return unit;

            default:
                // Any kind outside 0 to 7 lands here and sets the footer's version text through
                // DisplayMapper.
                String versionText = (String) obj;
                SettingsScreenBinding binding8 = fragment.binding;
                if (binding8 != null) {
                    DisplayMapper.INSTANCE.setVersionText(binding8.footerText, versionText);
                }
                return unit;
        }
    }
}
