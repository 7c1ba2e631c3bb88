/*
 * Handles two switches of the scan settings screen by writing into the activity's
 * ScanSettingsPresenter and then calling postUpdate to publish the new state. Kind 0 applies
 * turning the option on directly, but turning it off while the advanced mode is unchanged and
 * version 2 is already applied first shows a confirmation dialog built from an inflated layout,
 * leaving the presenter's flag untouched at that point. Any other kind stores the checked value as
 * the advanced-mode flag. Both kinds require a non-null lifecycleHelper; the dialog path also
 * needs the presenter's scope to be the activity itself.
 */
package app.settings;

import app.di.Retryable;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.settings.ScanSettingsActivity;

import androidx.viewbinding.ViewBindings;

import app.equipment.Equipment;

import app.core.TypedHolder;

import app.flow2.ScanSettingsPresenter;

import app.multiplex.ClickListener;
import app.multiplex.ClickHandler;

import app.listeners.ClickTagListener;

public final class ScanOptionCheckedListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * 0 selects the option switch with its confirmation path; any other value selects the
     * advanced-mode switch.
     */
    public final int kind;
    public final ScanSettingsActivity activity;

    public ScanOptionCheckedListener(ScanSettingsActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ScanSettingsActivity settingsActivity = this.activity;

        switch (kind) {
            case 0:
                int version = ScanSettingsActivity.DEFAULT_VALUE;
                ScanSettingsPresenter presenter = settingsActivity.getPresenter();
                // getClass() throws NullPointerException when lifecycleHelper is null, so a
                // missing helper stops the handler before any state is written.
                presenter.lifecycleHelper.getClass();
                // The change is applied directly if any of the three conditions holds; example: z
                // false, advancedModeChanged false and version2Applied true fails all three and
                // goes to the dialog, while z false with version2Applied false still applies
                // directly.
                if (z || presenter.advancedModeChanged || !presenter.version2Applied) {
                    presenter.version2Active = z;
                    if (z) {
                        Equipment equipment = presenter.currentMode;
                        // Turning the option on with this equipment value also forces scanLevel to
                        // 1 and posts that update at once; the postUpdate below then posts again
                        // with the same state.
                        if (equipment == Equipment.ScanboxPro) {
                            presenter.scanLevel = 1;
                            presenter.postUpdate();
                        }
                    }
                    presenter.postUpdate();
                } else {
                    // Turning the option off asks for confirmation in a popup instead of applying it directly
                    ScanSettingsActivity activity = (ScanSettingsActivity) (Retryable) presenter.scope;
                    // The layout is inflated without a parent, and its root is later cast to
                    // CardView and used as the whole dialog view.
                    View view = activity.getLayoutInflater().inflate(2131624056, null, false);
                    // i always holds the ID being looked up, so when a lookup returns null the
                    // exception after the chain names that view; for example a missing cancel
                    // button leaves i at audio_mode_btn_cancel.
                    int i = R.id.audio_mode_advanced_mode_info_base_layout;
                    TextView view1 = (TextView) ViewBindings.findChildViewById(view, R.id.audio_mode_advanced_mode_info_base_layout);
                    if (view1 != null) {
                        i = R.id.audio_mode_advanced_mode_info_calibrate;
                        LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.audio_mode_advanced_mode_info_calibrate);
                        if (layout != null) {
                            i = R.id.audio_mode_advanced_mode_info_simple;
                            TextView view2 = (TextView) ViewBindings.findChildViewById(view, R.id.audio_mode_advanced_mode_info_simple);
                            if (view2 != null) {
                                i = R.id.audio_mode_advanced_mode_info_title;
                                TextView view3 = (TextView) ViewBindings.findChildViewById(view, R.id.audio_mode_advanced_mode_info_title);
                                if (view3 != null) {
                                    i = R.id.audio_mode_btn_cancel;
                                    Button button1 = (Button) ViewBindings.findChildViewById(view, R.id.audio_mode_btn_cancel);
                                    if (button1 != null) {
                                        i = R.id.audio_mode_btn_confirm;
                                        Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.audio_mode_btn_confirm);
                                        if (button2 != null) {
                                            i = R.id.audio_mode_dentist_monitor_logo;
                                            // These four views are only checked for presence and
                                            // are not kept in the holder.
                                            if (((ImageView) ViewBindings.findChildViewById(view, R.id.audio_mode_dentist_monitor_logo)) != null) {
                                                i = R.id.audio_mode_header_layout;
                                                if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.audio_mode_header_layout)) != null) {
                                                    i = R.id.audio_mode_mfa_advanced_mode_textview;
                                                    if (((TextView) ViewBindings.findChildViewById(view, R.id.audio_mode_mfa_advanced_mode_textview)) != null) {
                                                        i = R.id.audio_mode_mfa_description;
                                                        if (((TextView) ViewBindings.findChildViewById(view, R.id.audio_mode_mfa_description)) != null) {
                                                            CardView view5 = (CardView) view;
                                                            // The holder bundles the root, the three text views,
                                                            // the calibrate layout and both buttons for the
                                                            // listeners below.
                                                            TypedHolder holder = new TypedHolder(view5, view1, layout, view2, view3, button1, button2);
                                                            ConfigSource config = new ConfigSource(activity, 2);
                                                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity, 2132083018);
                                                            androidx.appcompat.app.AlertDialog dialog = builder.create();

                                                            // The title, base-layout and simple-mode texts use
                                                            // the same listener kind, each with its own instance
                                                            // over the same holder.
                                                            view3.setOnClickListener(new ClickTagListener(7, holder));
                                                            view1.setOnClickListener(new ClickTagListener(7, holder));
                                                            view2.setOnClickListener(new ClickTagListener(7, holder));

                                                            // Confirm gets the holder, dialog and config source;
                                                            // cancel gets only the dialog and config source.
                                                            button2.setOnClickListener(new ClickListener(holder, dialog, config, 4));
                                                            button1.setOnClickListener(new ClickHandler(dialog, 7, config));

                                                            dialog.setView(view5);
                                                            // With cancelable set to false, back presses and
                                                            // touches outside the dialog do not close it.
                                                            dialog.setCancelable(false);
                                                            dialog.show();
                                                            // postUpdate is called even though no presenter
                                                            // field changed on this path, and the return skips
                                                            // the exception below.
                                                            presenter.postUpdate();
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when a lookup in the chain returned null; getResourceName turns
                    // the ID in i into its resource name for the message.
                    String msg = "Missing required view with ID: ".concat(view.getResources().getResourceName(i));
                    throw new NullPointerException(msg);
                }
                break;

            default:
                int version2 = ScanSettingsActivity.DEFAULT_VALUE;
                ScanSettingsPresenter presenter2 = settingsActivity.getPresenter();
                presenter2.lifecycleHelper.getClass();
                // Any kind other than 0 stores the checked state at once, with no confirmation.
                presenter2.advancedModeEnabled = z;
                presenter2.postUpdate();
                break;
        }
    }
}
