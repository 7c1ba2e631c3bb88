/*
 * Shows a list of UploadState2 items as badge_detail rows in a RecyclerView. onCreateViewHolder
 * inflates the layout, finds its seven child views and wraps them in a BadgeDetailBinding held by
 * a StatusViewHolder; onBindViewHolder then sets the description and switches icons, texts and the
 * progress bar according to which state subclass the item is. The diff callback given to the
 * constructor decides how list updates are compared.
 */
package app.scan.ui;

import app.domain.user.Codecs;
import app.scheduling.BadgeDetailBinding;
import app.storage.UploadFinished;
import app.storage.UploadQueued;
import app.storage.UploadState2;
import app.storage.Uploading;
import app.storage.WaitingForNetwork;
import androidx.viewbinding.ViewBindings;
import resources.ScanItemMessages;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

public final class StatusAdapter extends ListAdapter {
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a StatusViewHolder.
        StatusViewHolder statusViewHolder = (StatusViewHolder) holder;
        final UploadState2 uploadState = (UploadState2) getItem(position);
        // Visibility values are View constants: 0 visible, 4 invisible, 8 gone. The progress text
        // uses invisible so it keeps its space when not uploading, and the progress bar is hidden
        // only for UploadQueued. For example, WaitingForNetwork with progress 40 shows the waiting
        // icon and text, hides the done icon and queued text, leaves the progress text invisible,
        // and fills the bar to 40 in the error tint.
        BadgeDetailBinding badgeDetailBinding = statusViewHolder.binding;
        ((TextView) badgeDetailBinding.description).setText(ScanItemMessages.getErrorMessage(uploadState.getStepClassification(), ((ConstraintLayout) badgeDetailBinding.root).getContext(), false));
        ((TextView) badgeDetailBinding.progressText).setVisibility(!(uploadState instanceof Uploading) ? 4 : 0);
        ((ImageView) badgeDetailBinding.doneIcon).setVisibility(uploadState instanceof UploadFinished ? 0 : 8);
        ((ImageView) badgeDetailBinding.waitingIcon).setVisibility(uploadState instanceof WaitingForNetwork ? 0 : 8);
        ((TextView) badgeDetailBinding.waitingText).setVisibility(uploadState instanceof WaitingForNetwork ? 0 : 8);
        ((ProgressBar) badgeDetailBinding.progressBar).setVisibility(uploadState instanceof UploadQueued ? 8 : 0);
        ((TextView) badgeDetailBinding.queuedText).setVisibility(uploadState instanceof UploadQueued ? 0 : 8);
        // An Uploading item shows its progress on the bar in the normal tint and as percentage
        // text, then returns so the later branches are skipped.
        if (uploadState instanceof Uploading) {
            int i = ((Uploading) uploadState).progress;
            ((ProgressBar) badgeDetailBinding.progressBar).setProgress(i);
            ((ProgressBar) badgeDetailBinding.progressBar).setProgressTintList(statusViewHolder.normalTint);
            ((TextView) badgeDetailBinding.progressText).setText(((ConstraintLayout) badgeDetailBinding.root).getContext().getString(R.string.percentage_complete, String.valueOf(i)));
            return;
        }
        // A finished upload forces the bar to 100 in the normal tint and a waiting one keeps its
        // own progress in the error tint; other states set neither, so a reused row keeps the bar
        // values it last had, which for UploadQueued does not show because the bar is gone.
        if (uploadState instanceof UploadFinished) {
            ((ProgressBar) badgeDetailBinding.progressBar).setProgress(100);
            ((ProgressBar) badgeDetailBinding.progressBar).setProgressTintList(statusViewHolder.normalTint);
        } else if (uploadState instanceof WaitingForNetwork) {
            ((ProgressBar) badgeDetailBinding.progressBar).setProgress(((WaitingForNetwork) uploadState).progress);
            ((ProgressBar) badgeDetailBinding.progressBar).setProgressTintList(statusViewHolder.errorTint);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = Codecs.inflate(parent, R.layout.badge_detail, parent, false);
        // i always holds the id of the view being looked up, so when one lookup returns null the
        // exception can name the first missing view.
        int i = R.id.waitingIcon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.waitingIcon);
        if (imageView != null) {
            i = R.id.waitingText;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.waitingText);
            if (textView != null) {
                i = R.id.description;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.description);
                if (textView2 != null) {
                    i = R.id.progressBar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.progressBar);
                    if (progressBar != null) {
                        i = R.id.progressText;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.progressText);
                        if (textView3 != null) {
                            i = R.id.queuedText;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.queuedText);
                            if (textView4 != null) {
                                i = R.id.done_icon;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.done_icon);
                                if (imageView2 != null) {
                                    // The binding receives the root and the seven views in this
                                    // fixed order, which BadgeDetailBinding relies on to assign
                                    // its fields.
                                    return new StatusViewHolder(new BadgeDetailBinding((ConstraintLayout) inflate, imageView, textView, textView2, progressBar, textView3, textView4, imageView2, 16));
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails, and the message ends with the resource name of the
        // missing view, for example the name of the queuedText view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * The diff callback decides which items are the same and whether their contents changed when a
     * new list is submitted.
     */
    public StatusAdapter(androidx.recyclerview.widget.DiffUtil.ItemCallback diffConfig) {
        super(diffConfig);
    }
}
