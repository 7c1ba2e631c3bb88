package app.camera2;

import android.widget.Button;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.h43.jalrarix.ui_kit.AppBar;

/**
 * View binding of the review pager screen: app bar, icon button, retake (secondary) and save
 * (primary) buttons, and the pager.
 */
public final class ReviewPagerBinding {
    public final ConstraintLayout root;
    public final AppBar appBar;
    public final ImageButton iconButton;
    public final Button secondaryButton;
    public final Button primaryButton;
    public final ViewPager2 pager;

    public ReviewPagerBinding(ConstraintLayout root, AppBar appBar, ImageButton iconButton, Button secondaryButton, Button primaryButton, ViewPager2 pager) {
        this.root = root;
        this.appBar = appBar;
        this.iconButton = iconButton;
        this.secondaryButton = secondaryButton;
        this.primaryButton = primaryButton;
        this.pager = pager;
    }
}
