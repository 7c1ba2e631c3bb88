/*
 * Collects dialog settings in public fields and turns them into an AlertDialog, built with a fixed
 * theme, whose content is a ScrollView inflated from one layout. Callers set titles, messages,
 * button texts and actions, icons and flags, then call createDialog, which builds the dialog,
 * stores a dismissAction that closes it, inflates the view and wraps both in a DialogHandle.
 * inflateView applies each field to its child view and hides anything left unset.
 */
package ui.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import androidx.viewbinding.ViewBindings;

import app.dispatch6.ThemeColors;

import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AlertDialog;
import dialogs.DialogHandle;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogBuilder {
  public final android.content.Context context;
  public Integer titleRes;
  public String titleText;
  public Integer messageRes;
  public CharSequence messageText;
  /**
   * Button texts are string resource ids; a button stays hidden while its id is null, even when
   * its action is set.
   */
  public Integer positiveTextRes;
  public Function0 positiveAction;
  public Integer negativeTextRes;
  public Function0 negativeAction;
  /**
   * Icon drawable id; iconTint and iconBackgroundTint are colour ints, not resource ids, and are
   * used only when iconRes is set.
   */
  public Integer iconRes;
  public Integer iconTint;
  public Integer iconBackgroundTint;
  /**
   * When true and an icon is shown, any tint already on the icon view is cleared before iconTint
   * is applied.
   */
  public boolean tintEnabled;
  public boolean progressVisible;
  public Integer secondaryIconRes;
  public boolean closeVisible;
  public boolean cancelable;
  /**
   * Closes the dialog from the last createDialog call; null until then.
   */
  public Function0 dismissAction;
  /**
   * Passed to the dialog's dismiss listener, so it runs on any dismissal, including cancel and the
   * close button.
   */
  public Function0 onDismissAction;

  public DialogBuilder(android.content.Context context) {
    this.context = context;
    // Dialogs are cancelable unless a caller sets this to false before createDialog.
    this.cancelable = true;
  }

  public final DialogHandle createDialog() {
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.context, 2132083018);
    dialogBuilder.setCancelable(this.cancelable);
    AlertDialog dialog = dialogBuilder.create();
    // Listeners built by inflateView read this field only when clicked, so after a second
    // createDialog on the same builder they all close the newer dialog.
    this.dismissAction = () -> {
      dialog.dismiss();
      return Unit.INSTANCE;
    };
    ScrollView view = this.inflateView();
    dialog.setView(view);
    if (onDismissAction != null) {
      dialog.setOnDismissListener(new DismissListener(0, onDismissAction));
    }

    return new DialogHandle(dialog, 8, view);
  }

  /** The dialog's content view alone, to put into a dialog already shown (DialogHandle.setContent). */
  public final ScrollView buildContentView() {
    return inflateView();
  }

  public final ScrollView inflateView() {
    Context context = this.context;
    LayoutInflater inflater = LayoutInflater.from((android.content.Context)context);
    // Inflated with no parent and not attached; the layout's root must be a ScrollView, as it is
    // cast to one below.
    View root = inflater.inflate(2131624074, null, false);
    // Each lookup records its id so the exception names the missing view.
    int missingId = 2131427581;
    Button positive = (Button)ViewBindings.findChildViewById(root, 2131427581);
    if (positive != null) {
      missingId = 2131427649;
      ImageButton closeButton = (ImageButton)ViewBindings.findChildViewById(root, 2131427649);
      if (closeButton != null) {
        missingId = 2131427683;
        ImageView secondIcon = (ImageView)ViewBindings.findChildViewById(root, 2131427683);
        if (secondIcon != null) {
          missingId = 2131428159;
          // The FrameLayout only has to exist; it is not used afterwards.
          if ((FrameLayout)ViewBindings.findChildViewById(root, 2131428159) != null) {
            missingId = 2131428536;
            ContentLoadingProgressBar progress = (ContentLoadingProgressBar)ViewBindings.findChildViewById(root, 2131428536);
            if (progress != null) {
              missingId = 2131428580;
              ImageView icon = (ImageView)ViewBindings.findChildViewById(root, 2131428580);
              if (icon != null) {
                missingId = 2131428704;
                Button negative = (Button)ViewBindings.findChildViewById(root, 2131428704);
                if (negative != null) {
                  missingId = 2131428819;
                  TextView message = (TextView)ViewBindings.findChildViewById(root, 2131428819);
                  if (message != null) {
                    missingId = 2131428886;
                    TextView title = (TextView)ViewBindings.findChildViewById(root, 2131428886);
                    if (title != null) {
                      ScrollView scrollView = (ScrollView)root;
                      // Every optional view is first hidden and only shown when its field is set,
                      // so a builder with nothing set shows no title, message, buttons, icons,
                      // progress or close button.
                      title.setVisibility(8);
                      Number titleKey = this.titleRes;
                      if (titleKey != null) {
                        title.setText((CharSequence)((Context)context).getString(titleKey.intValue()));
                        title.setVisibility(0);
                      }

                      // Applied after titleRes, so with both set the text from titleText is the
                      // one shown.
                      String titleText = this.titleText;
                      if (titleText != null) {
                        title.setText((CharSequence)titleText);
                        title.setVisibility(0);
                      }

                      message.setVisibility(8);
                      Number messageKey = this.messageRes;
                      if (messageKey != null) {
                        message.setText((CharSequence)((Context)context).getString(messageKey.intValue()));
                        message.setVisibility(0);
                      }

                      // Same rule for the message: messageText overrides messageRes.
                      CharSequence messageText = this.messageText;
                      if (messageText != null) {
                        message.setText(messageText);
                        message.setVisibility(0);
                      }

                      positive.setVisibility(8);
                      Number positiveKey = this.positiveTextRes;
                      if (positiveKey != null) {
                        positive.setText((CharSequence)((Context)context).getString(positiveKey.intValue()));
                        positive.setVisibility(0);
                      }

                      // An action is attached only when set; a visible button with no action gets
                      // no listener, so it does not dismiss the dialog either.
                      Function0 positiveAction = this.positiveAction;
                      if (positiveAction != null) {
                        positive.setOnClickListener((View.OnClickListener)(new ButtonClickListener(positiveAction, this, 0)));
                      }

                      negative.setVisibility(8);
                      Number negativeKey = this.negativeTextRes;
                      if (negativeKey != null) {
                        negative.setText((CharSequence)((Context)context).getString(negativeKey.intValue()));
                        negative.setVisibility(0);
                      }

                      Function0 negativeAction = this.negativeAction;
                      if (negativeAction != null) {
                        negative.setOnClickListener((View.OnClickListener)(new ButtonClickListener(negativeAction, this, 1)));
                      }

                      progress.setVisibility(this.progressVisible ? 0 : 8);
                      icon.setVisibility(8);
                      Number iconValue = this.iconRes;
                      if (iconValue != null) {
                        icon.setImageDrawable(ContextCompat.getDrawable((android.content.Context)context, iconValue.intValue()));
                        icon.setVisibility(0);
                        // Clearing the tint list first means that with tintEnabled and no iconTint
                        // the drawable shows its own colours rather than any tint already on the
                        // view.
                        if (this.tintEnabled) {
                          icon.setImageTintList(null);
                        }

                        iconValue = this.iconTint;
                        if (iconValue != null) {
                          // ColorStateList.valueOf gives the same colour in every state, so the
                          // value must be a colour int.
                          ColorStateList colorStateList = ColorStateList.valueOf(iconValue.intValue());
                          icon.setImageTintList(colorStateList);
                        }

                        iconValue = this.iconBackgroundTint;
                        if (iconValue != null) {
                          ColorStateList color = ColorStateList.valueOf(iconValue.intValue());
                          icon.setBackgroundTintList(color);
                        }
                      }

                      // Shown exactly when secondaryIconRes is set; unlike the main icon it gets
                      // no tint handling.
                      secondIcon.setVisibility(this.secondaryIconRes != null ? 0 : 8);
                      Number secondaryIconValue = this.secondaryIconRes;
                      if (secondaryIconValue != null) {
                        secondIcon.setImageDrawable(ContextCompat.getDrawable((android.content.Context)context, secondaryIconValue.intValue()));
                      }

                      closeButton.setVisibility(!this.closeVisible ? 8 : 0);
                      // Attached even when the button is hidden; it reads dismissAction on click,
                      // so it does nothing before createDialog.
                      closeButton.setOnClickListener(v -> {
                        if (this.dismissAction != null) {
                          this.dismissAction.invoke();
                        }
                      });
                      return scrollView;
                    }
                  }
                }
              }
            }
          }
        }
      }
    }

    String resourceName = root.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Uses two theme colour attributes, resolved against this context's theme, as icon tint and
   * background tint.
   */
  public final void setDefaultIcon() {
    Context it = this.context;
    this.setIcon(2131231080, ThemeColors.resolveColor(it.getTheme(), 2130968946), ThemeColors.resolveColor(it.getTheme(), 2130968937));
  }

  /** The success mark (a completed action), drawn with its own colours. */
  public final void setSuccessIcon() {
    this.setIcon(com.h43.jalrarix.R.drawable.ic_banner_success, null, null);
  }

  /**
   * Only stores the values; they take effect on the next inflateView. Null tints clear values set
   * earlier, so inflateView then applies no tint of its own.
   */
  public final void setIcon(int icon, Integer tint, Integer backgroundTint) {
    this.iconRes = icon;
    this.iconTint = tint;
    this.iconBackgroundTint = backgroundTint;
  }
}
