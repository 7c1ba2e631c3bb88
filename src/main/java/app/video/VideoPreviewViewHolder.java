/*
 * Holds one video preview cell and its binding, and resolves step images from typed-array
 * resources for the adapter.
 */
package app.video;

import android.content.res.TypedArray;

import androidx.recyclerview.widget.RecyclerView;

import app.util.VideoPreviewBinding;

import com.h43.jalrarix.ui_kit.VideoPreviewCell;

public final class VideoPreviewViewHolder extends RecyclerView.ViewHolder {
    public final VideoPreviewAdapter adapter;
    public final VideoPreviewBinding binding;

    public VideoPreviewViewHolder(VideoPreviewAdapter adapter, VideoPreviewBinding videoPreviewBinding) {
        // The binding's root cell becomes the holder's item view.
        super((VideoPreviewCell) videoPreviewBinding.root);
        this.adapter = adapter;
        this.binding = videoPreviewBinding;
    }

    /**
     * Reads the resource id at index 1 of the given array resource and then recycles the array. An
     * array with no value at that index throws IllegalStateException instead.
     */
    public final int resolveDrawableRes(int styleId) {
        TypedArray typedArrayObtainStyledAttributes = ((VideoPreviewCell) this.binding.root).getContext().getResources().obtainTypedArray(styleId);
        if (!typedArrayObtainStyledAttributes.hasValue(1)) {
            throw new IllegalStateException("SD video required in non sd context".toString());
        }
        int resourceId = typedArrayObtainStyledAttributes.getResourceId(1, 2131231084);
        typedArrayObtainStyledAttributes.recycle();
        return resourceId;
    }
}
