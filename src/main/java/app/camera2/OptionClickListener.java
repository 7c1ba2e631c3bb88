/*
 * One click listener class serving four unrelated targets, chosen by kind and using index. A
 * RowHolder's row moves the review pager. A SelectionHolder option picks a value and closes its
 * dialog. A Context opens a string resource through SupportHelpers. An AchievementsActivity shows
 * a message dialog. The target is cast according to kind, so the two must match.
 */
package app.camera2;

import android.content.Context;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.h43.jalrarix.ui.achievement.AchievementsActivity;

import app.scheduling.SupportHelpers;
import ui.widgets.DialogBuilder;
import app.camera2.ReviewPagerBinding;
import app.scan3.ScanPresenter;
import app.selection.SelectionHolder;
import app.selection.SelectionDialog;

public final class OptionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final int index;

    /**
     * Argument order differs from field order: the second argument is index and the third is kind.
     * For example, new OptionClickListener(this, i, 0) gives kind 0 with index i.
     */
    public OptionClickListener(Object obj, int i, int i10) {
        this.kind = i10;
        this.target = obj;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        ViewPager2 viewPager2;
        Object obj = target;
        int i = index;
        switch (kind) {
            case 0:
                ScanPresenter scanPresenter = (ScanPresenter) ((RowHolder) obj).host.presenter;
                ReviewPagerBinding controlViews = scanPresenter.host.binding;
                if (controlViews != null) {
                    viewPager2 = controlViews.pager;
                } else {
                    viewPager2 = null;
                }
                if (viewPager2 != null) {
                    // Row index 0 selects pager item 1, so each row maps to the item one past its
                    // own index.
                    viewPager2.setCurrentItem(i + 1);
                    return;
                }
                return;
            case 1:
                SelectionHolder selectionHolder = (SelectionHolder) obj;
                int i10 = selectionHolder.index;
                SelectionDialog selectionDialog = selectionHolder.dialog;
                // Clicking the already selected index only dismisses the dialog.
                if (i != i10) {
                    Object[] objArr = selectionHolder.items;
                    SelectionDialog.select(selectionDialog, objArr[i]);
                }
                selectionDialog.dialog.dismiss();
                return;
            case 2:
                Context context = (Context) obj;
                // Here index is a string resource ID; its text is passed on with the VIEW intent
                // action.
                SupportHelpers.openUrl(context, "android.intent.action.VIEW", context.getResources().getString(i));
                return;
            default:
                int i11 = AchievementsActivity.DEFAULT_VALUE;
                DialogBuilder dialogBuilder = new DialogBuilder((AchievementsActivity) obj);
                // Here index is the message resource. The dialog gets a fixed icon and a visible
                // close control.
                dialogBuilder.messageRes = i;
                dialogBuilder.setIcon(2131231117, null, null);
                dialogBuilder.closeVisible = true;
                dialogBuilder.createDialog().show();
                return;
        }
    }
}
