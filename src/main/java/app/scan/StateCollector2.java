/*
 * Flow collector for the controls fragment whose kind picks the reaction. Kind 0 applies a
 * ScanStateA to the buttons, and kind 1 sets the tagged button's tag text for a TransferEvent. Any
 * other kind enables or disables the action button from a Boolean. Each branch returns Unit and
 * skips view work when the fragment's binding is null.
 */
package app.scan;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.h43.jalrarix.ui_kit.TaggedButton;

import java.util.Arrays;

import app.milestone.TransferEvent;

import resources.cache.UnreachableBranchException;

import kotlin.coroutines.Continuation;

import app.scheduling.BadgeDetailBinding;

import kotlin.Unit;
import androidx.core.content.ContextCompat;
import kotlinx.coroutines.flow.FlowCollector;
import androidx.core.os.LocaleListCompat;
import androidx.core.os.ConfigurationCompat;
import android.app.LocaleManager;
import androidx.core.app.AppLocalesStorageHelper;
import app.scan.ScanMode;
import app.pause.ScanState;
import app.pause.ScanStateA;

public final class StateCollector2 implements FlowCollector<Object> {
   public final int kind;
   public final ControlsFragment owner;

   public StateCollector2(ControlsFragment owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      switch(this.kind) {
      case 0: {
         ScanState state = (ScanState)value;
         // Only ScanStateA is handled here; it undoes the busy state that ButtonClickListener kind
         // 0 sets.
         if (state instanceof ScanStateA) {
            ScanStateA activeState = (ScanStateA)state;
            ControlsFragment fragment = this.owner;
            // The flags are stored on the fragment before the binding check, so they are kept even
            // when no view is bound; the visibility steps below read them back from the fragment.
            fragment.started = activeState.started;
            fragment.paused = activeState.paused;
            ControlsBinding binding = fragment.binding;
            // Restores the idle look: action button VISIBLE (0), progress bar GONE (8), and the
            // other four buttons clickable again.
            if (binding != null) {
               Button button = (Button)binding.actionButton;
               button.setVisibility(0);
               ProgressBar progressBar = (ProgressBar)binding.progressBar;
               progressBar.setVisibility(8);
               button = (Button)binding.startedButton;
               button.setClickable(true);
               button = (Button)binding.secondaryButton;
               button.setClickable(true);
               button = (Button)binding.tertiaryButton;
               button.setClickable(true);
               TaggedButton taggedButton = (TaggedButton)binding.taggedButton;
               taggedButton.setClickable(true);
            }

            boolean started = fragment.started;
            ControlsBinding startedBinding = fragment.binding;
            View startedButton;
            if (startedBinding != null) {
               startedButton = (Button)startedBinding.startedButton;
            } else {
               startedButton = null;
            }

            if (startedButton != null) {
               // Each button shows only when its flag is true and is otherwise removed from
               // layout; with started true and paused false, the started button shows and the
               // paused one is GONE.
               startedButton.setVisibility(started ? 0 : 8);
            }

            boolean paused = fragment.paused;
            ControlsBinding pausedBinding = fragment.binding;
            View pausedButton;
            if (pausedBinding != null) {
               pausedButton = (Button)pausedBinding.pausedButton;
            } else {
               pausedButton = null;
            }

            if (pausedButton != null) {
               pausedButton.setVisibility(paused ? 0 : 8);
            }

            ControlsBinding modeBinding = fragment.binding;
            if (modeBinding != null) {
               // The mode is folded into an index: null gives -1, ordinal 0 gives 1, ordinal 1
               // gives 2, and any other ordinal gives 0. Index 0 matches no branch below and
               // leaves the button text as it was.
               ScanMode mode = activeState.mode;
               int modeIndex;
               if (mode == null) {
                  modeIndex = -1;
               } else {
                  switch(mode.ordinal()) {
                  case 0:
                     modeIndex = 1;
                     break;
                  case 1:
                     modeIndex = 2;
                     break;
                  default:
                     modeIndex = 0;
                  }
               }

               TextView actionButton = (Button)modeBinding.actionButton;
               if (modeIndex == -1) {
                  // With no mode the button gets plain text and, on a MaterialButton, an icon; the
                  // mode branches set formatted text only and leave any earlier icon in place.
                  actionButton.setText(fragment.getString(2132019676));
                  MaterialButton materialButton;
                  if (actionButton instanceof MaterialButton) {
                     materialButton = (MaterialButton)actionButton;
                  } else {
                     materialButton = null;
                  }

                  if (materialButton != null) {
                     materialButton.setIcon(ContextCompat.getDrawable(fragment.requireContext(), 2131231140));
                  }
               } else if (modeIndex == 1) {
                  // Both mode texts put the same inserted string into a different format resource;
                  // Arrays.copyOf only rebuilds the varargs array.
                  Object[] formatArgs = new Object[]{fragment.getString(2132019450)};
                  actionButton.setText(String.format(fragment.getString(2132019749), Arrays.copyOf(formatArgs, formatArgs.length)));
               } else if (modeIndex == 2) {
                  Object[] formatArgs = new Object[]{fragment.getString(2132019450)};
                  actionButton.setText(String.format(fragment.getString(2132019519), Arrays.copyOf(formatArgs, formatArgs.length)));
               }
            }
         }

         return Unit.INSTANCE;
      }
      case 1: {
         int tagRes;
         // The ordinal is checked before the binding, so an ordinal above 2 throws
         // UnreachableBranchException even when no view is bound.
         switch(((TransferEvent)value).ordinal()) {
         case 0:
            tagRes = 2132019607;
            break;
         case 1:
            tagRes = 2132019604;
            break;
         case 2:
            tagRes = 2132019610;
            break;
         default:
            throw new UnreachableBranchException(false);
         }

         ControlsBinding binding = this.owner.binding;
         TaggedButton taggedButton = null;
         if (binding != null) {
            taggedButton = (TaggedButton)binding.taggedButton;
         }

         if (taggedButton != null) {
            Context context = this.owner.requireContext();
            int sdk = Build.VERSION.SDK_INT;
            LocaleListCompat locales;
            // On API 33 and later the per-app locales come from the LocaleManager system service,
            // with an empty list if the service is missing; earlier versions read the stored
            // language tags through AppLocalesStorageHelper.
            if (sdk >= 33) {
               Object localeService = context.getSystemService("locale");
               if (localeService != null) {
                  LocaleList localeList = ((LocaleManager) localeService).getApplicationLocales();
                  locales = LocaleListCompat.wrap(localeList);
               } else {
                  locales = LocaleListCompat.getEmptyLocaleList();
               }
            } else {
               locales = LocaleListCompat.forLanguageTags(AppLocalesStorageHelper.readLocales(context));
            }

            // Older platforms need the app locales applied to a configuration context.
            if (sdk <= 32 && !locales.isEmpty()) {
               // For example, on API 30 with stored tags, a copy of the current configuration gets
               // those locales, and getString below resolves through the derived context. On API
               // 33 and later the condition is false and the fragment's context is used as is.
               Configuration configuration = new Configuration(context.getResources().getConfiguration());
               ConfigurationCompat.setLocales(configuration, locales);
               context = context.createConfigurationContext(configuration);
            }

            taggedButton.setTag(context.getString(tagRes));
         }

         return Unit.INSTANCE;
      }
      default: {
         boolean enabled = (Boolean)value;
         ControlsBinding binding = this.owner.binding;
         View actionButton = null;
         if (binding != null) {
            actionButton = (Button)binding.actionButton;
         }

         if (actionButton != null) {
            actionButton.setEnabled(enabled);
         }

         return Unit.INSTANCE;
      }
      }
   }
}
