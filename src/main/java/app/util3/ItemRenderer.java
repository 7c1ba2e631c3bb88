package app.util3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.h43.jalrarix.R;

import app.model.Auth;
import images.ImageSource;
import kotlin.jvm.functions.Function1;
import photo.PhotoGroup;
import photo.PhotoUrlAndName;
import photo.ScanItem;

/**
 * Fills the photo section of the scan detail screen (DetailsStateCollector, PhotosetFragment's
 * LayoutStateCollector): one step per kind of picture, its title above a row of its photos, or a
 * progress placeholder while the photos load.
 */
public final class ItemRenderer {
    /** Height of a photo in the row, in dp. */
    private static final int PHOTO_HEIGHT_DP = 120;

    private ItemRenderer() {
    }

    /**
     * Adds one step to container: its title, then its photos in a row that scrolls sideways. Each
     * photo is loaded with the account's authorization (auth) and hands its PhotoUrlAndName to
     * onPhotoClick when tapped.
     */
    public static void addPhotoStep(LinearLayout container, LayoutInflater inflater, PhotoGroup item, boolean patientHasAppliance, Auth auth, Function1 onPhotoClick) {
        Context context = container.getContext();
        TextView title = new TextView(context);
        title.setText(title(context, item.getScanItem(), patientHasAppliance));
        container.addView(title);

        HorizontalScrollView scroll = new HorizontalScrollView(context);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        scroll.addView(row);
        int height = Math.round(PHOTO_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        for (Object element : item.getItems()) {
            PhotoUrlAndName photo = (PhotoUrlAndName) element;
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
            Glide.with(context).load((Object) new ImageSource(photo.getUrl(), auth)).into(image);
            image.setOnClickListener(view -> onPhotoClick.invoke(photo));
        }
        container.addView(scroll);
    }

    /** Adds a progress placeholder to container while the photos load. */
    public static void addLoadingPlaceholder(LayoutInflater inflater, ViewGroup container) {
        ProgressBar progress = new ProgressBar(container.getContext());
        progress.setIndeterminate(true);
        container.addView(progress);
    }

    /**
     * The title of a kind of picture. A patient with an appliance takes the slightly parted photos
     * twice, with and without it, so the plain kind says "without" for them.
     */
    private static String title(Context context, ScanItem item, boolean patientHasAppliance) {
        switch (item) {
            case PhotoTeethSlightlyPartedAppliance:
            case VideoTeethSlightlyPartedAppliance:
                return context.getString(R.string.scan_photos_teeth_slightly_parted_with_appliance);
            case PhotoTeethSlightlyParted:
            case VideoTeethSlightlyParted:
                return context.getString(patientHasAppliance
                        ? R.string.scan_photos_teeth_slightly_parted_without_appliance
                        : R.string.scan_photos_teeth_slightly_parted);
            case PhotoMouthWideOpen:
            case VideoMouthWideOpen:
                return context.getString(R.string.scan_photos_mouth_wide_open);
            case PhotoBitingBackTeeth:
            case VideoBitingBackTeeth:
                return context.getString(R.string.scan_photos_biting_back_teeth);
            default:
                return "";
        }
    }
}
