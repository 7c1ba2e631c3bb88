/*
 * Feeds a message list to a RecyclerView in one of two modes, fixed by the constructor used, each
 * with its own diff callback, item classes, holder classes and enabled flag. getItemViewType turns
 * each item's class into a small code. onCreateViewHolder reads that code back through an entries
 * list and builds the matching holder from the shared link preview cache, lifecycle scope,
 * callback adapter, presenter and main dispatcher. onBindViewHolder then hands the item to the
 * holder's bind, and onViewRecycled lets the holder release its state after the base call. Every
 * callback switches on the same final mode, so items and holders of the two modes never mix.
 */
package app.message.ui;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.stream.ProgressBarBinding;
import resources.cache.UnreachableBranchException;
import app.events.DateTitle;
import app.events.NoneState;
import app.events.LoadingErrorState;
import app.events.Aligner;
import app.events.Audio;
import app.events.Generic;
import app.events.LinkPreview;
import app.events.Marker;
import app.layouts.ItemScanRowBinding;
import app.sync.LinkPreviewCache;
import app.media2.TaskHandler;
import app.di.Photoset;
import app.di.TimelineItem;
import app.di.UnreadIndicator;
import androidx.viewbinding.ViewBindings;
import app.domain.user.Codecs;


// Mode 0 lists TimelineItem entries, any other mode lists Marker entries.
public final class ContentAdapter extends ListAdapter {
    public static final PreviewDiffCallback ITEM_DIFF;
    public static final PreviewDiffCallback SECTION_DIFF;
    /**
     * Fixed by the constructor at 0 or 1 and read by every adapter callback to choose item classes
     * and holders.
     */
    public final int mode;
    /**
     * A TaskHandler kept untyped; only the holder for code 1 in mode 0 and code 0 in mode 1
     * receive it, cast back.
     */
    public final Object presenter;
    public final LinkPreviewCache host;
    /**
     * False in mode 0 and true in mode 1; passed unchanged to most of the holders created.
     */
    public boolean enabled;
    /**
     * Always the main dispatcher; only the link preview and photoset holders receive it.
     */
    public final kotlinx.coroutines.CoroutineDispatcher dispatcher;
    public final kotlinx.coroutines.CoroutineScope scope;
    /**
     * The CallbackAdapter kept untyped and cast back wherever a holder needs it.
     */
    public final Object settings;


    static {
        // SECTION_DIFF serves the mode 0 constructor and ITEM_DIFF the mode 1 constructor, each
        // shared by every adapter of that mode.
        PreviewDiffCallback sectionDiff = new PreviewDiffCallback(0);
        SECTION_DIFF = sectionDiff;
        PreviewDiffCallback itemDiff = new PreviewDiffCallback(1);
        ITEM_DIFF = itemDiff;
    }

    /**
     * Builds the mode 0 adapter, with enabled off.
     */
    public ContentAdapter(LinkPreviewCache linkPreviewCache, androidx.lifecycle.LifecycleCoroutineScope lifecycleScope, app.dispatch.CallbackAdapter  callbackAdapter, TaskHandler eventPresenter) {
        super(SECTION_DIFF);
        kotlinx.coroutines.CoroutineDispatcher defaultScheduler = kotlinx.coroutines.Dispatchers.getDefault();
        kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
        this.mode = 0;
        this.host = linkPreviewCache;
        this.scope = lifecycleScope;
        this.settings = callbackAdapter;
        this.presenter = eventPresenter;
        this.dispatcher = mainDispatcher;
        this.enabled = false;
    }

    /**
     * Builds the mode 1 adapter, with enabled on; the trailing byte argument only selects this
     * overload.
     */
    public ContentAdapter(LinkPreviewCache linkPreviewCache, androidx.lifecycle.LifecycleCoroutineScope lifecycleScope, app.dispatch.CallbackAdapter callbackAdapter, TaskHandler taskHandler, byte overloadMarker) {
        super(ITEM_DIFF);
        kotlinx.coroutines.CoroutineDispatcher defaultScheduler = kotlinx.coroutines.Dispatchers.getDefault();
        kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
        this.mode = 1;
        this.host = linkPreviewCache;
        this.scope = lifecycleScope;
        this.settings = callbackAdapter;
        this.presenter = taskHandler;
        this.dispatcher = mainDispatcher;
        this.enabled = true;
    }

    /**
     * Inflates the message cell layout shared by most mode 0 message holders.
     */
    public static MessageRowBinding inflateBinding(ViewGroup group) {
        return MessageRowBinding.inflateMessageCell(LayoutInflater.from(group.getContext()), group);
    }

    /**
     * Codes must match the entry ordinals onCreateViewHolder reads back; for example, in mode 0 an
     * Audio item returns 2 and so gets an AudioMessageBinder2.
     */
    @Override
    public final int getItemViewType(int position) {
        int mode = this.mode;
        switch(mode) {
            case 0: {
                TimelineItem item = (TimelineItem) getItem(position);
                int value = 0;

                if (item instanceof app.di.Generic) {
                    value = 1;
                }
                else if (item instanceof app.di.Audio) {
                    value = 2;
                }
                else if (item instanceof app.di.AlignerItem) {
                    value = 3;
                }
                else if (item instanceof app.di.LinkPreview) {
                    value = 4;
                }
                else if (item instanceof DateTitle) {
                    // Date titles get code 0, which onCreateViewHolder turns into a date header
                    // holder.
                    value = 0;
                }
                else if (item instanceof Photoset) {
                    value = 5;
                }
                else {
                    // Any TimelineItem outside the seven listed classes throws, so a new item
                    // class needs a code here and a holder in onCreateViewHolder.
                    if (!(item instanceof UnreadIndicator)) {
                        throw new UnreachableBranchException(false);
                    }
                    value = 6;
                }
                return value;
            }
            default: {
                int value2 = 0;
                Marker marker = (Marker) getItem(position);

                if (marker instanceof Generic) {
                    value2 = 0;
                } else if (marker instanceof Audio) {
                    value2 = 1;
                } else if (marker instanceof Aligner) {
                    value2 = 2;
                } else if (marker instanceof LinkPreview) {
                    value2 = 3;
                } else if (marker instanceof DateTitle) {
                    value2 = 4;
                } else if (marker instanceof NoneState) {
                    value2 = 5;
                } else if (marker instanceof LoadingErrorState) {
                    value2 = 6;
                } else {
                    // A Marker outside the seven listed classes throws instead of getting a code.
                    throw new UnreachableBranchException(false);
                }

                return value2;
            }
        }
    }

    /**
     * Each mode's holders must share the base class cast here, BaseMessageHolder in mode 0 and
     * BaseViewHolder in mode 1, or binding fails with a ClassCastException.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0: {
                Object custom = getItem(position);
                ((BaseMessageHolder) holder).bind((TimelineItem) custom);

                return;
            }
            default: {
                Object object = getItem(position);
                ((BaseViewHolder) holder).bind((Marker) object);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        int mode = this.mode;
        switch (mode) {
            case 0: {
                // The view type is read as an index into MessageType.ENTRIES, and the switch runs
                // on that entry's ordinal, so the entries must stay in the order of the codes from
                // getItemViewType.
                int viewType = ((MessageType)MessageType.ENTRIES.get(i)).ordinal();
                app.dispatch.CallbackAdapter callbackAdapter = (app.dispatch.CallbackAdapter)this.settings;
                switch (viewType) {
                    case 0: {
                        // Code 0 is a date title, so it uses the date header layout instead of the
                        // message cell.
                        MessageRowBinding binding = MessageRowBinding.inflateDateHeader(LayoutInflater.from(parent.getContext()), parent);
                        return new DateHeaderHolder(binding);
                    }
                    case 1: {
                        MessageRowBinding binding = inflateBinding(parent);
                        boolean isEnabled = (this.enabled);
                        return new MediaMessageHolder(binding, this.scope, (app.dispatch.CallbackAdapter)this.settings, (TaskHandler)this.presenter, isEnabled);
                    }
                    case 2: {
                        MessageRowBinding binding = inflateBinding(parent);
                        boolean isEnabled = this.enabled;
                        return new AudioMessageBinder2(binding, callbackAdapter, isEnabled);
                    }


                    case 3: {
                        MessageRowBinding binding = inflateBinding(parent);
                        boolean isEnabled = this.enabled;
                        return new ActionMessageViewHolder(binding, callbackAdapter, isEnabled);
                    }

                    case 4: {
                        MessageRowBinding binding = inflateBinding(parent);
                        boolean isEnabled = this.enabled;
                        // Link previews and photosets share ContentMessageHolder; the last
                        // argument, 0 here and 1 for photosets, is the only argument that differs
                        // between them.
                        return new ContentMessageHolder(binding, this.host, this.scope, (app.dispatch.CallbackAdapter)this.settings, isEnabled, this.dispatcher, 0);
                    }

                    case 5: {
                        MessageRowBinding binding = inflateBinding(parent);
                        return new ContentMessageHolder(binding, this.host, this.scope, (app.dispatch.CallbackAdapter)this.settings, this.enabled, this.dispatcher, 1);
                    }
                    case 6: {
                        // The unread indicator row is inflated directly and checked for its
                        // required text child, failing with a message that names the missing
                        // resource, as generated view bindings do.
                        View view = Codecs.inflate(parent, 2131624257, parent, false);
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131428871);
                        if (textView == null) {
                            StringBuilder stringBuilder = new StringBuilder("Missing required view with ID: ");
                            Resources resources = view.getResources();
                            stringBuilder.append(resources.getResourceName(2131428871));
                            throw new NullPointerException(stringBuilder.toString());
                        }
                        ConstraintLayout constraintLayout = (ConstraintLayout)view;
                        return new EmptyMessageHolder(constraintLayout);
                    }
                    default: {
                        throw new UnreachableBranchException(false);
                    }
                }
            }
            default: {
                // Mode 1 reads the code through PatientPhoneInfo.ENTRIES in the same way, so those
                // entries must follow the marker codes.
                int viewType2 = ((PatientPhoneInfo)PatientPhoneInfo.ENTRIES.get(i)).ordinal();
                boolean isEnabled2 = (this.enabled);
                app.dispatch.CallbackAdapter callbackAdapter2 = (app.dispatch.CallbackAdapter)this.settings;
                switch (viewType2) {
                    case 0: {
                        MessageRowBinding binding3 = MessageRowBinding.inflateMessageCell(LayoutInflater.from(parent.getContext()), parent);
                        boolean isEnabled3 = (this.enabled);
                        return new MessageDetailViewHolder(binding3, this.scope, (app.dispatch.CallbackAdapter)this.settings, (TaskHandler)this.presenter, isEnabled3);
                    }
                    case 1: {
                        MessageRowBinding binding4 = MessageRowBinding.inflateMessageCell(LayoutInflater.from(parent.getContext()), parent);
                        return new AudioMessageBinder(binding4, callbackAdapter2, isEnabled2);
                    }
                    case 2: {
                        MessageRowBinding binding5 = MessageRowBinding.inflateMessageCell(LayoutInflater.from(parent.getContext()), parent);
                        return new MessageStatusViewHolder(binding5, callbackAdapter2, isEnabled2);
                    }
                    case 3: {
                        MessageRowBinding binding6 = MessageRowBinding.inflateMessageCell(LayoutInflater.from(parent.getContext()), parent);
                        boolean isEnabled4 = (this.enabled);
                        return new LinkPreviewHandler(binding6, this.host, this.scope, (app.dispatch.CallbackAdapter)this.settings, isEnabled4, this.dispatcher);
                    }
                    case 4: {
                        MessageRowBinding binding7 = MessageRowBinding.inflateDateHeader(LayoutInflater.from(parent.getContext()), parent);
                        // Date titles in mode 1 get a HeaderViewHolder on the date header layout.
                        return new HeaderViewHolder(binding7);
                    }
                    case 5: {
                        // The NoneState row shows only a progress bar, wrapped in a
                        // SimpleViewHolder.
                        ProgressBar progressBar = ProgressBarBinding.inflate(LayoutInflater.from(parent.getContext()), parent).progressBar;
                        return new SimpleViewHolder(progressBar);
                    }
                    case 6: {
                        ItemScanRowBinding itemScanRowBinding = ItemScanRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                        // Code 6 uses a different HeaderViewHolder constructor, taking the scan
                        // row binding and the callback adapter.
                        return new HeaderViewHolder(itemScanRowBinding, callbackAdapter2);
                    }
                    default: {
                        throw new UnreachableBranchException(false);
                    }
                }
            }
        }
    }

    /**
     * The base call runs first, then the holder releases what it holds, through unbind in mode 0
     * or recycle in mode 1; these casts need the same base classes as onBindViewHolder.
     */
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        switch (this.mode) {
            case 0: {
                BaseMessageHolder holder = (BaseMessageHolder)viewHolder;
                super.onViewRecycled(holder);
                holder.unbind();
                return;
            }
            default: {
                BaseViewHolder holder = (BaseViewHolder)viewHolder;
                super.onViewRecycled(holder);
                holder.recycle();
                return;
            }
        }
    }
}
