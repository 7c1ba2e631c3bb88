/*
 * Holder base for GalleryAdapter; bind does nothing unless a subclass overrides it.
 */
package app.multiplex;

import android.view.View;

import agenda.item.ScanInfo;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder2 extends RecyclerView.ViewHolder {
    public void bind(ScanInfo scanInfo) {
    }

    public BaseViewHolder2(View view) {
        super(view);
    }
}
