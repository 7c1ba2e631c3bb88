/*
 * Flow collector for the scan detail screen, where kind picks what the collected value is. Kinds 0
 * to 3 take section objects (scan info, message, photos, rejection reasons with tutorials), and
 * any other kind takes a Boolean loading flag. Each section branch ignores a null value and does
 * nothing while the fragment's binding is null. Each branch writes straight into that binding or
 * into the fragment's dialogHandle, and returns Unit without suspending. Apart from the photos
 * group, these branches only switch views to visible and never back, so a later emission does not
 * hide what an earlier one showed.
 */
package app.multiplex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import agenda.item.AppointmentDatedState;
import agenda.item.DatedTextState;
import agenda.item.EmptyDatedState;
import agenda.item.ErrorDatedState;
import agenda.item.LoadingDatedState;
import agenda.item.NextDatedState;
import agenda.item.ReadyDatedState;
import agenda.item.SavedDatedState;

import app.common.EvaluationItemBinding;
import app.databinding.ScanDetailBinding;
import app.dispatch2.PhotoOpenAction;
import app.events.Dismissible;
import app.events.MessageSection;
import app.events.PhotosByStepSection;
import app.events.PhotosLoadingSection;
import app.events.RejectedReasonSection;
import app.events.ScanInfoSection;
import com.h43.jalrarix.utils.crashlytics.CrashlyticsWrapper;
import photo.PhotoEvaluation;
import photo.PhotoGroup;
import dialogs.DialogHandle;
import app.tooth.support.DateUtils2;
import app.util3.ItemRenderer;
import app.video.VideoPreviewAdapter;

import ui.widgets.DialogBuilder;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

public final class DetailsStateCollector
    implements kotlinx.coroutines.flow.FlowCollector
{
    /**
     * 0 scan info, 1 message, 2 photos, 3 rejection reasons and tutorials; any other value makes
     * the collector read Booleans for the progress dialog.
     */
    public final int kind;
    /**
     * Source of the binding, inflater, strings, lazy adapter and date format. It also owns
     * dialogHandle, which the default branch replaces.
     */
    public final ScanDetailFragment fragment;

    public DetailsStateCollector(ScanDetailFragment scandetailfragment, int i)
    {
        kind = i;
        fragment = scandetailfragment;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation)
    {
        List list = null;
        Group group = null;
        // Every branch returns this same Unit, so emit completes right away and the continuation
        // is never resumed later.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ScanDetailFragment scanDetailFragment = fragment;
        switch (kind)
        {
        // A true value shows a progress dialog and a false value dismisses the current one.
        default:
            {
                if (((Boolean)obj).booleanValue())
                {
                    // Replace any open progress dialog with a new non-cancelable one
                    DialogHandle dialog = scanDetailFragment.dialogHandle;
                    // The old dialog is dismissed before the handle is overwritten. Otherwise two
                    // true emissions in a row would leave the first dialog on screen with no field
                    // pointing at it.
                    if (dialog != null)
                    {
                        dialog.dismiss();
                    }
                    DialogBuilder builder = new DialogBuilder(scanDetailFragment.requireContext());
                    builder.progressVisible = true;
                    // A non-cancelable dialog cannot be closed by the user, so it stays until a
                    // false emission arrives.
                    builder.cancelable = false;
                    (scanDetailFragment.dialogHandle = builder.createDialog()).show();
                } else
                {
                    // Dismissing does not clear dialogHandle; the field keeps the closed handle
                    // until the next true emission replaces it.
                    DialogHandle dialog = scanDetailFragment.dialogHandle;
                    if (dialog != null)
                    {
                        dialog.dismiss();
                    }
                }
                return unit;
            }

        // Rejection reasons are drawn only for a rejected scan, while the tutorials are drawn in
        // either case.
        case 3: // '\003'
            {
                RejectedReasonSection definitions = (RejectedReasonSection)obj;
                if (definitions != null)
                {
                    int i = ScanDetailFragment.DEFAULT_POSITION;
                    CrashlyticsWrapper crashlyticsWrapper = scanDetailFragment.getCrashlyticsWrapper();
                    List photoEvaluations = definitions.photoEvaluations;
                    Objects.toString(photoEvaluations);
                    List tutorials = definitions.tutorials;
                    Objects.toString(tutorials);
                    crashlyticsWrapper.getClass();
                    ScanDetailBinding binding = scanDetailFragment.binding;
                    if (binding != null)
                    {
                        ViewGroup viewgroup = binding.rejectionReasonsContainer;
                        // Clearing first keeps repeated emissions from stacking duplicate reason
                        // rows.
                        viewgroup.removeAllViews();
                        // For a scan that is not rejected, the container stays empty and the
                        // section's visibility is left as it was.
                        if (definitions.isScanRejected)
                        {
                            // Each evaluation inflates one row with its title and subtitle. A null
                            // or empty list instead gets a single row built from two fixed string
                            // resources.
                            if (photoEvaluations != null && !((Collection)photoEvaluations).isEmpty())
                            {
                                Iterator iterator = photoEvaluations.iterator();
                                do
                                {
                                    if (!iterator.hasNext())
                                    {
                                        break;
                                    }
                                    PhotoEvaluation photoevaluation = (PhotoEvaluation)iterator.next();
                                    String title = photoevaluation.title;
                                    // Inflating with attachToParent set to true adds the row to
                                    // the container directly, so no addView call follows.
                                    EvaluationItemBinding itemBinding = EvaluationItemBinding.inflate(scanDetailFragment.getLayoutInflater(), viewgroup, true);
                                    ((TextView)itemBinding.titleText).setText(title);
                                    ((TextView)itemBinding.subtitleText).setText(photoevaluation.subtitle);
                                } while (true);
                            } else
                            {
                                String string = scanDetailFragment.getString(2132019287);
                                String string1 = scanDetailFragment.getString(2132019286);
                                EvaluationItemBinding itemBinding = EvaluationItemBinding.inflate(scanDetailFragment.getLayoutInflater(), viewgroup, true);
                                ((TextView)itemBinding.titleText).setText(string);
                                ((TextView)itemBinding.subtitleText).setText(string1);
                            }
                            // 0 is View.VISIBLE. The section is shown only after its rows exist.
                            binding.rejectionReasonsSection.setVisibility(0);
                        }
                        if (tutorials != null)
                        {
                            // list stays null unless tutorials has items, so an empty list is
                            // handled like a null one and the tutorials views keep their current
                            // visibility.
                            if (!((Collection)tutorials).isEmpty())
                            {
                                list = tutorials;
                            }
                            if (list != null)
                            {
                                ScanDetailBinding binding1 = scanDetailFragment.binding;
                                if (binding1 != null)
                                {
                                    binding1.tutorialsTitle.setVisibility(0);
                                    LinearLayout layout = binding1.tutorialsContainer;
                                    layout.setVisibility(0);
                                    // The same lazily created adapter is given the tutorial list
                                    // and then used outside any RecyclerView to produce plain
                                    // views.
                                    kotlin.Lazy lazy = scanDetailFragment.photosetLazy;
                                    ((VideoPreviewAdapter)lazy.getValue()).items = list;
                                    VideoPreviewAdapter adapter = (VideoPreviewAdapter)lazy.getValue();
                                    // Render every tutorial item through the adapter into the plain layout
                                    List views = kotlin.collections.CollectionsKt.createListBuilder();
                                    // Each position gets a fresh holder of view type 0, with the
                                    // layout as parent, that is then bound. For example, three
                                    // tutorials give three holders and three item views, in list
                                    // order.
                                    int size = adapter.items.size();
                                    for (int k = 0; k < size; k++)
                                    {
                                        RecyclerView.ViewHolder holder = adapter.createViewHolder(layout, 0);
                                        adapter.bindViewHolder(holder, k);
                                        views.add(holder.itemView);
                                    }
                                    List builtViews = kotlin.collections.CollectionsKt.build(views);
                                    // Old children are removed only after all new views are built,
                                    // and then the built views are appended one by one.
                                    layout.removeAllViews();
                                    ListIterator iterator = builtViews.listIterator(0);
                                    while (true)
                                    {
                                        ListIterator viewIterator = iterator;
                                        if (!viewIterator.hasNext())
                                        {
                                            // Emission ends here once every tutorial view has been
                                            // added.
                                            return unit;
                                        }
                                        layout.addView((View)viewIterator.next());
                                    }
                                }
                            }
                        }
                    }
                }
                return unit;
            }

        // Photos section. Only the step list and the loading placeholder draw anything; any other
        // Dismissible just leaves the container cleared.
        case 2: // '\002'
            {
                Dismissible definitions = (Dismissible)obj;
                if (definitions != null)
                {
                    ScanDetailBinding binding = scanDetailFragment.binding;
                    if (binding != null)
                    {
                        ViewGroup viewgroup2 = binding.photosContainer;
                        // Cleared on every non-null section, so redrawing never duplicates photo
                        // steps.
                        viewgroup2.removeAllViews();
                        boolean isPhotosBySteps = definitions instanceof PhotosByStepSection;
                        Group photosGroup = binding.photosGroup;
                        if (isPhotosBySteps)
                        {
                            PhotosByStepSection photos = (PhotosByStepSection)definitions;
                            if (photos.isScanRejected)
                            {
                                // 8 is View.GONE. A rejected scan hides the whole photos group and
                                // adds no steps.
                                photosGroup.setVisibility(8);
                            } else
                            {
                                List validated = photos.validatedPhotosBySteps;
                                // An empty validated list adds nothing and leaves the group's
                                // visibility unchanged.
                                if (!validated.isEmpty())
                                {
                                    ScanDetailBinding binding1 = scanDetailFragment.binding;
                                    if (binding1 != null)
                                    {
                                        group = binding1.photosGroup;
                                    }
                                    if (group != null)
                                    {
                                        group.setVisibility(0);
                                    }
                                    ScanDetailBinding binding3 = scanDetailFragment.binding;
                                    if (binding3 != null)
                                    {
                                        LinearLayout container = binding3.photosContainer;
                                        if (container != null)
                                        {
                                            // Each validated step is drawn by ItemRenderer with
                                            // the appliance flag and auth from the section, plus a
                                            // new PhotoOpenAction tied to the fragment for opening
                                            // photos.
                                            Iterator iterator = validated.iterator();
                                            do
                                            {
                                                if (!iterator.hasNext())
                                                {
                                                    break;
                                                }
                                                PhotoGroup item = (PhotoGroup)iterator.next();
                                                LayoutInflater layoutInflater = scanDetailFragment.getLayoutInflater();
                                                PhotoOpenAction action = new PhotoOpenAction(scanDetailFragment);
                                                ItemRenderer.addPhotoStep(container, layoutInflater, item, photos.patientHasAppliance, photos.auth, action);
                                            } while (true);
                                        }
                                    }
                                }
                            }
                        } else
                        if (definitions instanceof PhotosLoadingSection)
                        {
                            // While loading, the group is shown with one placeholder in the
                            // cleared container.
                            photosGroup.setVisibility(0);
                            ItemRenderer.addLoadingPlaceholder(scanDetailFragment.getLayoutInflater(), viewgroup2);
                        }
                    }
                }
                return unit;
            }

        // Scan info section: a status view picked by the type of previousScan, the scan date, and
        // the optional aligner number and scan report.
        case 0: // '\0'
            {
                ScanInfoSection definitions = (ScanInfoSection)obj;
                if (definitions != null)
                {
                    int l = ScanDetailFragment.DEFAULT_POSITION;
                    CrashlyticsWrapper crashlyticsWrapper = scanDetailFragment.getCrashlyticsWrapper();
                    DatedTextState previousScan = definitions.previousScan;
                    Objects.toString(previousScan);
                    crashlyticsWrapper.getClass();
                    ScanDetailBinding binding = scanDetailFragment.binding;
                    if (binding != null)
                    {
                        // At most one status view is shown per emission. For Empty, the flag picks
                        // the flagged or plain view. Error and Saved show a view only when the
                        // flag is set, and types not listed show none.
                        if (previousScan instanceof EmptyDatedState)
                        {
                            if (previousScan.flag)
                            {
                                binding.emptyFlaggedView.setVisibility(0);
                            } else
                            {
                                binding.emptyView.setVisibility(0);
                            }
                        } else
                        if (previousScan instanceof LoadingDatedState)
                        {
                            binding.loadingView.setVisibility(0);
                        } else
                        if (previousScan instanceof NextDatedState)
                        {
                            binding.nextView.setVisibility(0);
                        } else
                        if (previousScan instanceof ReadyDatedState)
                        {
                            binding.readyView.setVisibility(0);
                        } else
                        if (previousScan instanceof AppointmentDatedState)
                        {
                            binding.appointmentView.setVisibility(0);
                        } else
                        if (previousScan instanceof ErrorDatedState)
                        {
                            if (previousScan.flag)
                            {
                                binding.errorView.setVisibility(0);
                            }
                        } else
                        if ((previousScan instanceof SavedDatedState) && previousScan.flag)
                        {
                            binding.savedView.setVisibility(0);
                        }
                        // The scan date is formatted with the fragment's dateFormat and inserted
                        // into a one-placeholder string resource.
                        Context context = scanDetailFragment.requireContext();
                        String string = context.getString(2132019375);
                        Object obj4[] = new Object[1];
                        Date date = previousScan.date;
                        SimpleDateFormat simpleDateFormat = DateUtils2.ISO_DATE;
                        obj4[0] = scanDetailFragment.dateFormat.format(date);
                        String text = String.format(string, Arrays.copyOf(obj4, 1));
                        binding.scanDateText.setText(text);
                        // A null aligner number leaves its container untouched. For example, 12
                        // becomes the text "12", which is inserted into the format resource.
                        Number alignerNumber = definitions.alignerNumber;
                        if (alignerNumber != null)
                        {
                            Object obj5[] = new Object[1];
                            int intValue = alignerNumber.intValue();
                            binding.alignerNumberContainer.setVisibility(0);
                            String string1 = context.getString(2132019371);
                            obj5[0] = String.valueOf(intValue);
                            String text1 = String.format(string1, Arrays.copyOf(obj5, 1));
                            binding.alignerNumberText.setText(text1);
                        }
                        // The report text is shown only when present; null leaves its container as
                        // it was.
                        String scanReport = definitions.scanReport;
                        if (scanReport != null)
                        {
                            binding.scanReportContainer.setVisibility(0);
                            binding.scanReportText.setText(scanReport);
                        }
                    }
                }
                return unit;
            }

        // Message section. The message and cancel message are each shown only when non-null.
        case 1: // '\001'
            {
                MessageSection definitions = (MessageSection)obj;
                if (definitions != null)
                {
                    int i1 = ScanDetailFragment.DEFAULT_POSITION;
                    scanDetailFragment.getCrashlyticsWrapper().getClass();
                    ScanDetailBinding binding = scanDetailFragment.binding;
                    if (binding != null)
                    {
                        Context context = scanDetailFragment.requireContext();
                        String message = definitions.message;
                        if (message != null)
                        {
                            binding.messageContainer.setVisibility(0);
                            binding.messageText.setText(message);
                        }
                        // The author label is set on every emission, even when the message is
                        // null. isMessageFromPatient picks between two fixed string resources.
                        String author = definitions.isMessageFromPatient ? context.getString(2132017524) : context.getString(2132018396);
                        binding.messageAuthorText.setText(author);
                        String cancelMessage = definitions.cancelMessage;
                        if (cancelMessage != null)
                        {
                            binding.cancelMessageContainer.setVisibility(0);
                            binding.cancelMessageText.setText(cancelMessage);
                        }
                    }
                }
                return unit;
            }
        }
    }
}
