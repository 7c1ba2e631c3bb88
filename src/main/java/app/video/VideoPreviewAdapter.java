/*
 * RecyclerView adapter that shows a list of prescan step types as video preview cells.
 * onCreateViewHolder inflates one cell layout and wraps it in a binding and a holder.
 * onBindViewHolder maps each step to a title string and an image, preferring a VideoUrl's own
 * title and thumbnail, and sets a click action carrying the step. The list is public and is read
 * on each count and bind.
 */
package app.video;

import app.domain.user.Codecs;

import images.ImageSource;

import app.media3.PrescanStepType;
import app.media3.ScanboxProDevice;
import app.media3.ScanboxProState;
import app.media3.VideoUrl;
import app.media3.YoutubeUrl;

import app.multiplex.MultiTaskLambda;

import app.scan.ui3.IntHasher;

import app.util.VideoPreviewBinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.h43.jalrarix.ui_kit.VideoPreviewCell;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import resources.cache.UnreachableBranchException;

public final class VideoPreviewAdapter extends RecyclerView.Adapter {
    public final VideoItemListener listener;
    /**
     * Elements must be PrescanStepType. After changing the list, RecyclerView only refreshes once
     * it is notified of the change.
     */
    public List items = new ArrayList<>();

    public VideoPreviewAdapter(VideoItemListener videoItemListener) {
        this.listener = videoItemListener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = Codecs.inflate(parent, 2131624232, parent, false);
        // Inflation must yield a view; a null result fails here with a NullPointerException naming
        // rootView.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The inflated root must be a VideoPreviewCell, and it serves as both the root and the
        // cell of the binding.
        VideoPreviewCell cell = (VideoPreviewCell) view;
        VideoPreviewBinding videoPreviewBinding = new VideoPreviewBinding(cell, cell, false, 22);
        return new VideoPreviewViewHolder(this, videoPreviewBinding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoPreviewViewHolder holder = (VideoPreviewViewHolder) viewHolder;
        // The position comes from RecyclerView and must lie within items.
        PrescanStepType prescanStepType = (PrescanStepType) this.items.get(position);
        int drawableRes;
        int i;
        // Pick the default title and image for each step type.
        if (prescanStepType.equals(ScanboxProState.STATE_13)) {
            // Branches are tried in order and the first match wins; i is the title string resource
            // and drawableRes the image resource.
            i = 2132019857;
            drawableRes = 2131230875;
        } else if (prescanStepType instanceof ScanboxProDevice) {
            // Device value 1 selects one image and any other value selects the second; both share
            // the STATE_14 title.
            if (((ScanboxProDevice) prescanStepType).device == 1) {
                drawableRes = 2131231676;
            } else {
                drawableRes = 2131231675;
            }
            i = 2132019853;
        } else if (prescanStepType.equals(ScanboxProState.STATE_14)) {
            i = 2132019853;
            drawableRes = 2131231683;
        } else if (prescanStepType.equals(ScanboxProState.STATE_1)) {
            i = 2132019858;
            drawableRes = 2131230874;
        } else if (prescanStepType.equals(ScanboxProState.STATE_2)) {
            i = 2132019856;
            drawableRes = 2131231674;
        } else if (prescanStepType.equals(ScanboxProState.STATE_6)) {
            i = 2132019850;
            drawableRes = 2131231672;
        } else if (prescanStepType.equals(ScanboxProState.STATE_5)) {
            i = 2132019852;
            drawableRes = 2131231671;
        } else if (prescanStepType.equals(ScanboxProState.STATE_15)) {
            i = 2132019851;
            drawableRes = 2131231673;
        } else if (prescanStepType.equals(ScanboxProState.STATE_3)) {
            i = 2132019847;
            drawableRes = 2131231314;
        } else if (prescanStepType.equals(ScanboxProState.STATE_4)) {
            i = 2132019848;
            drawableRes = 2131231677;
        } else if (prescanStepType instanceof YoutubeUrl) {
            // IntHasher.ordinal must return 0, 1 or 2 for the link type; any other value throws
            // UnreachableBranchException.
            int i2 = IntHasher.ordinal(((YoutubeUrl) prescanStepType).getType());
            if (i2 != 0) {
                if (i2 != 1) {
                    if (i2 != 2) {
                        throw new UnreachableBranchException(false);
                    }
                    i = 2132019948;
                    drawableRes = 2131231662;
                } else {
                    i = 2132019950;
                    drawableRes = 2131231664;
                }
            } else {
                i = 2132019954;
                drawableRes = 2131231663;
            }
        } else if (prescanStepType.equals(ScanboxProState.STATE_7)) {
            // STATE_7 to STATE_12 read their image from a typed array via resolveDrawableRes,
            // which throws if the array has no entry at index 1.
            drawableRes = holder.resolveDrawableRes(2130903040);
            i = 2132019931;
        } else if (prescanStepType.equals(ScanboxProState.STATE_8)) {
            drawableRes = holder.resolveDrawableRes(2130903041);
            i = 2132019947;
        } else if (prescanStepType.equals(ScanboxProState.STATE_10)) {
            drawableRes = holder.resolveDrawableRes(2130903044);
            i = 2132019934;
        } else if (prescanStepType.equals(ScanboxProState.STATE_9)) {
            drawableRes = holder.resolveDrawableRes(2130903049);
            i = 2132019940;
        } else if (prescanStepType.equals(ScanboxProState.STATE_11)) {
            drawableRes = holder.resolveDrawableRes(2130903047);
            i = 2132019936;
        } else if (prescanStepType.equals(ScanboxProState.STATE_12)) {
            drawableRes = holder.resolveDrawableRes(2130903048);
            i = 2132019937;
        } else {
            // Default title and image for a step that none of the branches above matched.
            i = 2132019135;
            drawableRes = 2131231314;
        }
        // unit becomes non-null only when a thumbnail is set.
        Unit unit = null;
        String title;
        String thumbnailUrl;
        // Only VideoUrl steps supply their own title and thumbnail. For other steps both stay null
        // and the resources chosen above are used.
        if (prescanStepType instanceof VideoUrl) {
            VideoUrl videoUrl = (VideoUrl) prescanStepType;
            title = videoUrl.getTitle();
            thumbnailUrl = videoUrl.getThumbnailUrl();
        } else {
            thumbnailUrl = null;
            title = null;
        }
        // A null title falls back to string resource i, read from the cell's context.
        VideoPreviewBinding binding = holder.binding;
        ((VideoPreviewCell) binding.cell).setLabel(title == null ? ((VideoPreviewCell) binding.root).getContext().getString(i) : title);
        VideoPreviewCell videoPreviewCell = (VideoPreviewCell) binding.cell;
        if (thumbnailUrl != null) {
            videoPreviewCell.setImage(new ImageSource(thumbnailUrl));
            unit = Unit.INSTANCE;
        }
        // Falls back to the drawable when there is no thumbnail.
        if (unit == null) {
            videoPreviewCell.setImage(drawableRes);
        }
        // A new click action carrying this adapter and the current step is set on every bind.
        videoPreviewCell.setOnClick((kotlin.jvm.functions.Function0) new MultiTaskLambda(holder.adapter, 15, prescanStepType));
    }
}
