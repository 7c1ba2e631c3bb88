/*
 * Shows a circular avatar with a text label and a small accessory icon, finding its child views
 * once in the constructor and keeping them in binding. Avatars are loaded by Glide into the
 * primary image view, and setLoading swaps that view with the secondary one, which shows a plain
 * resource instead. Each setAvatar overload turns loading off first so the primary view is the
 * visible one.
 */
package ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;

import app.ui.listener.IndexedClickListener;
import androidx.viewbinding.ViewBindings;

import functions.Action;
import com.bumptech.glide.load.model.GlideUrl;
import imageoptions.ImageOptions;
import com.bumptech.glide.signature.ObjectKey;
import views.ControlViews;

import java.io.File;

public final class AvatarView extends ConstraintLayout implements AvatarHolder, IconDisplay {
  /**
   * Set only when every child view is found; otherwise the constructor throws, so no method here
   * checks it for null.
   */
  public final ControlViews binding;

  public final void setImage(int resource, boolean animated) {
    ControlViews views = this.binding;
    // Animated: the pending Glide load on the primary view is cancelled, and the resource is set
    // directly on the secondary view, which setLoading(true) makes the visible one.
    if (animated) {
      Glide.with(this.getContext()).clear((ImageView) views.primaryView);
      setLoading(true);
      ((ImageView) views.secondaryView).setImageResource(resource);
    } else {
      this.setLoading(false);
      Glide.with(this.getContext()).asDrawable().load(resource).circleCrop().placeholder(2131231083).into((ImageView) views.primaryView);
    }
  }

  @Override
  public void setAvatarResource(int resource, boolean animated) {
    setImage(resource, animated);
  }

  public boolean getIconIsVisible() {
    // Compares with View.VISIBLE (0), so INVISIBLE and GONE both read as false.
    return ((ImageView)this.binding.accessoryView).getVisibility() == 0;
  }

  public final String getText() {
    return ((TextView)this.binding.trailingView).getText().toString();
  }

  /**
   * True hides the primary view (8 is View.GONE) and shows the secondary one; false does the
   * reverse, so exactly one of the two is shown.
   */
  public final void setLoading(boolean value) {
    ControlViews views = binding;
    ((ImageView)views.primaryView).setVisibility(value ? 8 : 0);
    int placeholderVisibility = !value ? 8 : 0;
    ((ImageView)views.secondaryView).setVisibility(placeholderVisibility);
  }

  /**
   * Only true has an effect; false leaves the activated state unchanged.
   */
  public final void setHighlighted(boolean highlighted) {
    if (highlighted) {
      this.setActivated(true);
    }
  }

  @Override
  public void setIcon(int resource) {
    ((ImageView)this.binding.accessoryView).setImageResource(resource);
  }

  @Override
  public void setIconIsVisible(boolean visibility) {
    ((ImageView)this.binding.accessoryView).setVisibility(visibility ? 0 : 8);
  }

  /**
   * Overloads the inherited setter with an Action parameter and puts the wrapped listener on the
   * binding's root view.
   */
  public final void setOnClickListener(final Action l) {
    ((View)binding.rootView).setOnClickListener(new IndexedClickListener(29, l));
  }

  public final void setText(String value) {
    ((TextView)this.binding.trailingView).setText((CharSequence)value);
  }

  @Override
  public void setAvatar(GlideUrl source) {
    this.setLoading(false);
    // The URL's cache key is used as the Glide signature, so cached results are told apart by it.
    Glide.with(this.getContext()).asDrawable().load(source).apply(ImageOptions.defaults()).signature(new ObjectKey(source.getCacheKey())).circleCrop().into((ImageView) this.binding.primaryView);
  }

  @Override
  public void setAvatar(String file) {
    this.setLoading(false);
    // The file's last-modified time is the signature, so rewriting the file at the same path
    // misses the old cache entry; a missing file gives 0.
    Glide.with(this.getContext()).asDrawable().load(file).signature(new ObjectKey((new File(file)).lastModified())).placeholder(2131231083).circleCrop().into((ImageView) this.binding.primaryView);
  }

  public void setAvatar(Bitmap bitmap) {
    this.setLoading(false);
    Glide.with(this.getContext()).asDrawable().load(bitmap).placeholder(2131231083).circleCrop().into((ImageView) this.binding.primaryView);
  }

  public AvatarView(android.content.Context context) {
    // No attribute set and no default style attribute, only a fixed style resource.
    super(context, null, 0, 2132083034);
    LayoutInflater.from(context).inflate(2131624077, this);
    // Each lookup records its id so the exception names the missing view.
    int missingId = 2131427544;
    // The Barrier only has to be present; it is not kept in the binding.
    if ((Barrier)ViewBindings.findChildViewById(this, 2131427544) != null) {
      missingId = 2131427851;
      ImageView avatarImage = (ImageView)ViewBindings.findChildViewById(this, 2131427851);
      if (avatarImage != null) {
        missingId = 2131427852;
        ImageView placeholderImage = (ImageView)ViewBindings.findChildViewById(this, 2131427852);
        if (placeholderImage != null) {
          missingId = 2131427853;
          ImageView iconImage = (ImageView)ViewBindings.findChildViewById(this, 2131427853);
          if (iconImage != null) {
            missingId = 2131427855;
            TextView label = (TextView)ViewBindings.findChildViewById(this, 2131427855);
            if (label != null) {
              this.binding = new ControlViews(this, avatarImage, placeholderImage, iconImage, label);
              return;
            }
          }
        }
      }
    }

    String resourceName = this.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
