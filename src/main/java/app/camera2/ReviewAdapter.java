/*
 * Feeds a RecyclerView with three row kinds built from the host's list of validation items: an
 * ActionHolder (type 0), one ImageHolder per item (type 1) and a RowHolder (type 2). Two flags
 * pick the layout. showFooter yields a single RowHolder, showHeader yields image rows only, and
 * with neither flag the items sit between a leading action row and a trailing RowHolder.
 * onCreateViewHolder inflates each layout and checks its children. onBindViewHolder fills image
 * rows from the matching item and passes RowHolders to the host. The attached RecyclerView is kept
 * so getViewAt can find live holders.
 */
package app.camera2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.h43.jalrarix.ui_kit.Banner;
import com.h43.scanlib.ui.view.AnimatedImageView;

import androidx.viewbinding.ViewBindings;
import app.media2.TaskHandler;
import app.scan.ui3.ScanPermissionsController;
import app.scan3.ImageItem;
import app.scan3.RowItem;
import ui.widgets.BannerType;
import calnerix.CalneRixInstruction;
import calnerix.CalneRixValidationItem;
import Lc.ActivityPatientListBinding;

import java.util.List;

public final class ReviewAdapter extends RecyclerView.Adapter {
    /**
     * Owns the item list read by getItemCount and onBindViewHolder. It is also handed to every
     * holder, so their clicks reach the presenter.
     */
    public final ScanImageBinding host;
    /**
     * When true, positions map one-to-one onto items with no action row or RowHolder. It is also
     * passed to each ImageHolder as expanded.
     */
    public final boolean showHeader;
    /**
     * When true, the adapter shows exactly one RowHolder and ignores the items. It is also passed
     * to RowHolder as compact.
     */
    public final boolean showFooter;
    /**
     * Passed unchanged to each RowHolder.
     */
    public final boolean allowDelete;
    /**
     * Within this adapter it is read only when an ActionHolder is created, so later changes reach
     * only holders created afterward. Null hides all of the action row's views.
     */
    public Boolean selected;
    /**
     * Set while attached and null otherwise. getViewAt returns null whenever this is null.
     */
    public RecyclerView recyclerView;

    /**
     * The last argument is a mask of defaults. Bit 16 makes bool FALSE, bit 2 clears z, and bit 4
     * clears z10; z11 is always taken as given. For example, mask 22 (16 + 4 + 2) gives showHeader
     * false, showFooter false and selected FALSE.
     */
    public ReviewAdapter(ScanImageBinding scanImageBinding, boolean z, boolean z10, boolean z11, Boolean bool, int i) {
        super();
        // Bits set in the mask replace the matching optional arguments with their defaults.
        if ((i & 16) != 0) {
            bool = Boolean.FALSE;
        }
        if ((i & 2) != 0) {
            z = false;
        }
        if ((i & 4) != 0) {
            z10 = false;
        }
        this.host = scanImageBinding;
        this.showHeader = z;
        this.showFooter = z10;
        this.allowDelete = z11;
        this.selected = bool;
    }

    /**
     * Returns the holder currently laid out at adapter position i. Returns null when the adapter
     * is detached or that position has no laid-out view, for example when it is off screen.
     */
    public final RecyclerView.ViewHolder getViewAt(int i) {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            return recyclerView.findViewHolderForAdapterPosition(i);
        }
        return null;
    }

    /**
     * With 3 items: showFooter gives 1, showHeader gives 3, and neither flag gives 5, the extra
     * two being the leading action row and the trailing RowHolder. showFooter wins when both flags
     * are set.
     */
    @Override
    public final int getItemCount() {
        if (this.showFooter) {
            return 1;
        } else {
            return ((List) this.host.items).size() + (this.showHeader ? 0 : 2);
        }
    }

    /**
     * Types match the branches of onCreateViewHolder. With 3 items and both flags false, position
     * 0 is type 0, positions 1 to 3 are type 1, and position 4 is type 2. With showHeader set,
     * every position is type 1.
     */
    @Override
    public final int getItemViewType(int i) {
        if (this.showFooter) {
            return 2;
        } else {
            if (this.showHeader == false) {
                if (i == 0) {
                    return 0;
                }
                if (i == getItemCount() - 1) {
                    return 2;
                }
            }
            return 1;
        }
    }

    /**
     * Kept so getViewAt can find holders; cleared again on detach.
     */
    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Only image rows and RowHolders are filled here. An ActionHolder keeps the visibility it got
     * from selected when it was created.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        boolean z = viewHolder instanceof ImageHolder;
        ScanImageBinding scanImageBinding = this.host;
        if (z) {
            // Steps past the leading action row when showHeader is false, so position 1 reads item
            // 0. HolderClickListener kind 2 applies the same offset through the holder's expanded
            // flag.
            int adapterPosition = i - (!this.showHeader ? 1 : 0);
            ImageItem imageItem = (ImageItem) viewHolder;
            CalneRixValidationItem calneRixValidationItem = (CalneRixValidationItem) ((List) scanImageBinding.items).get(adapterPosition);
            List stepImages = calneRixValidationItem.getStepImages();
            ImageHolder holder = (ImageHolder) imageItem;
            ActivityPatientListBinding binding2 = holder.binding;
            ((AnimatedImageView) binding2.animatedImage).setTotalDuration(stepImages.size() * 800L);
            // reset runs before setPaths so the previous item's animation and progress do not
            // carry over to the new images.
            holder.reset();
            ((AnimatedImageView) binding2.animatedImage).setPaths(stepImages);
            AnimatedImageView animatedImage = (AnimatedImageView) holder.binding.animatedImage;
            // Drops any advance still queued on the view's handler, then marks the view running,
            // sets its index to -1 and schedules a fresh advance.
            animatedImage.animationHandler.removeCallbacksAndMessages(null);
            animatedImage.running = true;
            animatedImage.currentIndex = -1;
            AnimatedImageView.scheduleAdvance(animatedImage);
            TextView textView = (TextView) binding2.titleText;
            String humanizedName = calneRixValidationItem.getHumanizedName();
            textView.setText(humanizedName);
            List instructions = calneRixValidationItem.getInstructions();
            // A skipped item gets only the information banner. Otherwise a tips banner is added,
            // and only when the item asks for tips.
            boolean showInformation = calneRixValidationItem.getHasBeenSkipped();
            ViewGroup container = (LinearLayout) binding2.container;
            // Cleared on every bind, because a recycled holder still contains the previous item's
            // banners and instruction rows.
            container.removeAllViews();

            LayoutInflater from = LayoutInflater.from(((ConstraintLayout) binding2.root).getContext());
            if (showInformation) {
                Banner banner = (Banner) TaskHandler.inflate(from, container).target;
                banner.setText(banner.getContext().getString(2132019633));
                banner.setType(BannerType.Information);
                container.addView(banner);
            } else {
                if (calneRixValidationItem.getShowTips()) {
                    Banner banner = (Banner) TaskHandler.inflate(from, container).target;
                    // The item's humanized name fills the format argument of the tips string.
                    // Tapping this banner runs CalneRixHelpAction kind 0 for the holder.
                    banner.setText(String.format(banner.getContext().getString(2132019636), humanizedName));
                    banner.setArrowVisible(true);
                    banner.setType(BannerType.Idea);
                    banner.setOnClickListener(new CalneRixHelpAction(holder, 0));
                    container.addView(banner);
                }
            }
            // After the optional banner, one view from this layout is always added ahead of the
            // instruction rows. A null result is reported as a missing rootView.
            View inflate = from.inflate(2131624245, container, false);
            if (inflate == null) {
                throw new NullPointerException("rootView");
            }
            container.addView((TextView) inflate);
            List<CalneRixInstruction> list2 = (List<CalneRixInstruction>) instructions;
            // Each instruction gets its own inflated row. i12 always holds the ID being looked up,
            // so the exception names the first child view that is missing.
            for (CalneRixInstruction calneRixInstruction : list2) {

                View inflate2 = from.inflate(2131624246, container, false);
                int i12 = 2131428658;
                MaterialButton addInstructionButton = (MaterialButton) ViewBindings.findChildViewById(inflate2, 2131428658);
                if (addInstructionButton != null) {
                    i12 = 2131428616;
                    TextView instructionText = (TextView) ViewBindings.findChildViewById(inflate2, 2131428616);
                    if (instructionText != null)
                    {
                        i12 = 2131428617;
                        Barrier barrier = (Barrier) ViewBindings.findChildViewById(inflate2, 2131428617);
                        if (barrier != null) {
                            i12 = 2131428618;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate2, 2131428618);
                            if (imageView != null) {
                                i12 = 2131428628;
                                Banner instructionBanner = (Banner) ViewBindings.findChildViewById(inflate2, 2131428628);
                                if (instructionBanner != null) {
                                    ConstraintLayout instructionLayout = (ConstraintLayout) inflate2;
                                    instructionText.setText(calneRixInstruction.getText());
                                    // Every instruction's help button opens the host's instruction
                                    // help through HolderClickListener kind 3. The banner's
                                    // question control uses CalneRixHelpAction kind 1.
                                    addInstructionButton.setOnClickListener(new HolderClickListener(holder, 3));
                                    instructionBanner.setOnQuestionClickListener(new CalneRixHelpAction(holder, 1));
                                    boolean highlighted = calneRixInstruction.isHighlighted();
                                    boolean hasHelpButton = calneRixInstruction.getHasHelpButton();
                                    // A highlighted instruction shows its text in the banner, with
                                    // the question control only when it has a help button. A plain
                                    // instruction shows the text view, and the help button only
                                    // when hasHelpButton is set.
                                    if (highlighted) {
                                        instructionBanner.setSubtext(calneRixInstruction.getText(), true);
                                        instructionBanner.setVisibility(0);
                                        instructionText.setVisibility(8);
                                        addInstructionButton.setVisibility(8);
                                        instructionBanner.setQuestionVisible(hasHelpButton);

                                    } else {

                                        instructionBanner.setVisibility(8);
                                        instructionText.setVisibility(0);
                                        addInstructionButton.setVisibility(hasHelpButton ? 0 : 8);
                                    }
                                    container.addView(instructionLayout);

                                        // continue skips the throw below, which is reached only
                                        // when one of the five required child views is missing.
                                        continue;

                                }
                            }
                        }
                    }
                }

                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i12)));

            }

            ((SwitchMaterial) binding2.toggle).setChecked(calneRixValidationItem.getMustBeRetaken());
        } else {
            // RowHolders are filled by the host through bindRow. ActionHolders fall through
            // untouched.
            if (viewHolder instanceof RowHolder) {

                scanImageBinding.bindRow((RowItem) viewHolder);
            }

        }
    }


    /**
     * Each branch inflates one layout and fetches its required children in order. The ID is stored
     * in a local before each lookup, so the exception names the first child that is missing. When
     * all children are found, a binding and its holder are built.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        ScanImageBinding scanImageBinding = this.host;
        if (i != 0) {

            // Any type other than 0 and 2 builds an image row, not just type 1.
            if (i != 2) {
                View inflate = from.inflate(2131624249, viewGroup, false);
                int i11 = 2131428615;
                NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(inflate, 2131428615);
                if (nestedScrollView != null) {
                    i11 = 2131428620;
                    Button button = (Button) ViewBindings.findChildViewById(inflate, 2131428620);
                    if (button != null) {
                        i11 = 2131428621;
                        Button button2 = (Button) ViewBindings.findChildViewById(inflate, 2131428621);
                        if (button2 != null) {
                            i11 = 2131428623;
                            AnimatedImageView animatedImageView = (AnimatedImageView) ViewBindings.findChildViewById(inflate, 2131428623);
                            if (animatedImageView != null) {
                                i11 = 2131428624;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, 2131428624);
                                if (progressBar != null) {
                                    i11 = 2131428625;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131428625);
                                    if (linearLayout != null) {
                                        i11 = 2131428626;
                                        SwitchMaterial switchMaterial = (SwitchMaterial) ViewBindings.findChildViewById(inflate, 2131428626);
                                        if (switchMaterial != null) {
                                            i11 = 2131428627;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131428627);
                                            if (textView != null) {
                                                i11 = 2131428678;
                                                FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(inflate, 2131428678);
                                                if (floatingActionButton != null) {
                                                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                    ActivityPatientListBinding activityPatientListBinding = new ActivityPatientListBinding();
                                                    activityPatientListBinding.root = constraintLayout;
                                                    activityPatientListBinding.scrollView = nestedScrollView;
                                                    activityPatientListBinding.primaryButton = button;
                                                    activityPatientListBinding.secondaryButton = button2;
                                                    activityPatientListBinding.animatedImage = animatedImageView;
                                                    activityPatientListBinding.progressBar = progressBar;
                                                    activityPatientListBinding.container = linearLayout;
                                                    activityPatientListBinding.toggle = switchMaterial;
                                                    activityPatientListBinding.titleText = textView;
                                                    activityPatientListBinding.fab = floatingActionButton;
                                                    // showHeader becomes the holder's expanded flag.
                                                    // That flag shows its two buttons and toggle, and
                                                    // fixes the position offset its clicks use.
                                                    return new ImageHolder(activityPatientListBinding, this.showHeader, scanImageBinding);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i11)));
            }
            View inflate2 = from.inflate(2131624247, viewGroup, false);
            int i12 = 2131428055;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate2, 2131428055);
            if (textView2 != null) {
                i12 = 2131428056;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate2, 2131428056);
                if (linearLayout2 != null) {
                    i12 = 2131428622;
                    Button button3 = (Button) ViewBindings.findChildViewById(inflate2, 2131428622);
                    if (button3 != null) {
                        i12 = 2131428822;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate2, 2131428822);
                        if (textView3 != null) {
                            i12 = 2131428823;
                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate2, 2131428823);
                            if (linearLayout3 != null) {
                                ConstraintLayout constraintLayout2 = (ConstraintLayout) inflate2;
                                ScanPermissionsController scanPermissionsController = new ScanPermissionsController(constraintLayout2, textView2, linearLayout2, button3, textView3, linearLayout3);
                                // showFooter becomes the holder's compact flag, and allowDelete is
                                // passed through unchanged.
                                return new RowHolder(scanPermissionsController, scanImageBinding, this.showFooter, this.allowDelete);
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i12)));
        }
        // Only type 0 reaches this point. All five children must exist, but ReviewActionBinding
        // keeps only the root, the first text view and the two buttons.
        View inflate3 = from.inflate(2131624244, viewGroup, false);
        int i13 = 2131428608;
        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate3, 2131428608);
        if (textView4 != null) {
            i13 = 2131428609;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate3, 2131428609);
            if (imageView2 != null) {
                i13 = 2131428610;
                Button button4 = (Button) ViewBindings.findChildViewById(inflate3, 2131428610);
                if (button4 != null) {
                    i13 = 2131428611;
                    Button button5 = (Button) ViewBindings.findChildViewById(inflate3, 2131428611);
                    if (button5 != null) {
                        i13 = 2131428612;
                        TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate3, 2131428612);
                        if (textView5 != null) {
                            ConstraintLayout constraintLayout3 = (ConstraintLayout) inflate3;
                            ReviewActionBinding scanDialogBinding = new ReviewActionBinding(constraintLayout3, textView4, button4, button5);
                            // selected is read now, so each ActionHolder shows the flag's value at
                            // the time the holder was created.
                            return new ActionHolder(scanDialogBinding, scanImageBinding, this.selected);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate3.getResources().getResourceName(i13)));
    }

    /**
     * Cleared so getViewAt stops returning holders from a list this adapter has left.
     */
    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    /**
     * Image rows leaving the screen have their animation stopped and their progress zeroed. Other
     * holder types need no cleanup here.
     */
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
        if (viewHolder instanceof ImageHolder) {
            ImageHolder imageholder = (ImageHolder) viewHolder;
            imageholder.reset();
        }
    }
}
