/*
 * Flow collector for the photoset screen. Kind 0 draws photo sections into the fragment's
 * container, and any other kind reads Boolean flags that show or dismiss a non-cancelable progress
 * dialog held in the fragment's dialogHandle. Drawing always clears the container first. A step
 * section then lists rejected steps under a status row, followed by validated steps, and a loading
 * section adds a single placeholder. Null values or a missing binding leave the screen as it is,
 * and each emission returns Unit without suspending.
 */
package app.multiplex;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.model.Auth;
import app.events.Dismissible;
import app.events.PhotosByStepSection;
import app.events.PhotosLoadingSection;
import photo.PhotoGroup;
import dialogs.DialogHandle;
import app.util3.ItemRenderer;

import ui.widgets.DialogBuilder;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class LayoutStateCollector
    implements kotlinx.coroutines.flow.FlowCollector
{
    /**
     * 0 selects photo rendering; any other value selects the progress dialog handling.
     */
    public final int kind;
    public final PhotosetFragment fragment;

    public LayoutStateCollector(PhotosetFragment fragment, int kind)
    {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation)
    {
        switch (kind)
        {
        default:
            {
                boolean flag = ((Boolean)obj).booleanValue();
                PhotosetFragment photosetFragment = fragment;
                // Any open dialog is dismissed before a new one is stored, so the field never
                // loses track of a visible dialog. False only dismisses and keeps the old handle.
                if (flag)
                {
                    // Replace any open progress dialog with a new non-cancelable one
                    DialogHandle dialog = photosetFragment.dialogHandle;
                    if (dialog != null)
                    {
                        dialog.dismiss();
                    }
                    DialogBuilder builder = new DialogBuilder(photosetFragment.requireContext());
                    builder.progressVisible = true;
                    builder.cancelable = false;
                    (photosetFragment.dialogHandle = builder.createDialog()).show();
                } else
                {
                    DialogHandle dialog = photosetFragment.dialogHandle;
                    if (dialog != null)
                    {
                        dialog.dismiss();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }

        case 0: // '\0'
            {
                Dismissible section = (Dismissible)obj;
                if (section != null)
                {
                    PhotosetFragment photosetFragment = fragment;
                    PhotosetBinding binding = photosetFragment.binding;
                    if (binding != null)
                    {
                        ViewGroup viewgroup = (LinearLayout)binding.container;
                        // Sections other than the two handled types leave the container empty
                        // after this.
                        viewgroup.removeAllViews();
                        if (section instanceof PhotosByStepSection)
                        {
                            PhotosByStepSection photos = (PhotosByStepSection)section;
                            List list = photos.validatedPhotosBySteps;
                            boolean empty = list.isEmpty();
                            List rejected = photos.rejectedPhotosBySteps;
                            // When both lists are empty nothing is drawn, even for a rejected
                            // scan.
                            if (!empty || !rejected.isEmpty())
                            {
                                PhotosetBinding videopreviewbinding = photosetFragment.binding;
                                if (videopreviewbinding != null)
                                {
                                    LinearLayout layout = (LinearLayout)videopreviewbinding.container;
                                    if (layout != null)
                                    {
                                        // Layout order, traced for some inputs. Two rejected steps
                                        // and three validated steps give: status row(false), the 2
                                        // rejected steps, status row(true), the 3 validated steps.
                                        // No rejected steps on a rejected scan give status
                                        // row(false) followed by the validated steps. Two rejected
                                        // steps and no validated ones give status row(false) and
                                        // the 2 rejected steps, with no second row.
                                        boolean hasRejected = !((Collection)rejected).isEmpty();
                                        boolean patientHasAppliance = photos.patientHasAppliance;
                                        Auth auth = photos.auth;
                                        if (hasRejected)
                                        {
                                            photosetFragment.addStatusRow(layout, false);
                                            Iterator iterator = rejected.iterator();
                                            do
                                            {
                                                if (!iterator.hasNext())
                                                {
                                                    break;
                                                }
                                                PhotoGroup item = (PhotoGroup)iterator.next();
                                                // Each step gets its own PhotosetPhotoAction tied to
                                                // the fragment, along with the shared appliance flag
                                                // and auth.
                                                ItemRenderer.addPhotoStep(layout, photosetFragment.getLayoutInflater(), item, patientHasAppliance, auth, new PhotosetPhotoAction(photosetFragment));
                                            } while (true);
                                            if (!((Collection)list).isEmpty())
                                            {
                                                photosetFragment.addStatusRow(layout, true);
                                            }
                                        } else
                                        if (photos.isScanRejected)
                                        {
                                            photosetFragment.addStatusRow(layout, false);
                                        }
                                        // Validated steps are always appended last, whichever
                                        // branch ran above.
                                        Iterator iterator = list.iterator();
                                        do
                                        {
                                            if (!iterator.hasNext())
                                            {
                                                break;
                                            }
                                            PhotoGroup item = (PhotoGroup)iterator.next();
                                            ItemRenderer.addPhotoStep(layout, photosetFragment.getLayoutInflater(), item, patientHasAppliance, auth, new PhotosetPhotoAction(photosetFragment));
                                        } while (true);
                                    }
                                }
                            }
                        } else
                        if (section instanceof PhotosLoadingSection)
                        {
                            // A loading section shows one placeholder in the cleared container.
                            ItemRenderer.addLoadingPlaceholder(photosetFragment.getLayoutInflater(), viewgroup);
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
