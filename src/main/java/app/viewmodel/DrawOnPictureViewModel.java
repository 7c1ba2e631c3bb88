/*
 * Holds the state of a screen that draws on a picture, with each piece in a MutableStateFlow: the
 * loaded picture, the picture URI, a colour selection, a drawing switch and a fixed palette. The
 * constructor turns these flows into LiveData, joining pictureUri with selectedColor for
 * canSaveState. It then starts PhotoBitmapLoadJob in viewModelScope, so the job is cancelled when
 * the ViewModel is cleared. Two repositories are looked up from Kodein when the object is built,
 * and the ListItem comes from the caller.
 */
package app.viewmodel;

import android.app.Application;
import android.graphics.Color;

import androidx.lifecycle.LiveData;

import app.data.flow.ActionReducer;
import app.events.ContentVisibleState;
import app.events.ListItem;
import app.storage.FileStore;
import app.sync.CombinedFlow;
import app.sync.MessageV2Repository;
import app.transform.StageTransform;

import com.h43.jalrarix.pres.viewmodel.impl.DrawOnPictureDownloadStoreRef;
import com.h43.jalrarix.pres.viewmodel.impl.DrawOnPictureMessageV2Ref;
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel;

import java.util.List;

public final class DrawOnPictureViewModel extends ConnectedViewModel {

    /**
     * Field initialisers run in declaration order after super(application, patientId) returns and
     * before the constructor body. So both Kodein lookups happen once per instance, on an already
     * built ConnectedViewModel.
     */
    public final FileStore pictureRepository = (FileStore) getKodein().Instance(new DrawOnPictureDownloadStoreRef(), null);
    public final MessageV2Repository colorRepository = (MessageV2Repository) getKodein().Instance(new DrawOnPictureMessageV2Ref(), null);
    public final ListItem repository;
    /**
     * The loaded picture as the screen shows it (PhotoBitmapLoadJob sets it); null while the
     * picture loads. pictureState is read from it.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow<com.h43.jalrarix.ui.picture.PictureViewState> ScopeKey = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
    /**
     * Starts at the ContentVisibleState singleton, not at a colour int, and is one of the two
     * inputs of canSaveState.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow selectedColor = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(ContentVisibleState.INSTANCE);
    public final kotlinx.coroutines.flow.MutableStateFlow pictureUri = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
    /**
     * Starts at the same parsed value as the first palette entry. parseColor on a #RRGGBB string
     * yields an opaque ARGB int.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow defaultColor = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Integer.valueOf(Color.parseColor("#323F4B")));
    public final kotlinx.coroutines.flow.MutableStateFlow<Boolean> isDrawingEnabled = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);
    /**
     * Eight entries in fixed order, parsed again on each construction. listOf over the array gives
     * a fixed-size list, so adding or removing an entry throws.
     */
    public final List<Integer> paletteColors = kotlin.collections.CollectionsKt.listOf(new Integer[]{
            Integer.valueOf(Color.parseColor("#323F4B")),
            Integer.valueOf(Color.parseColor("#CBD2D9")),
            Integer.valueOf(Color.parseColor("#FFFFFF")),
            Integer.valueOf(Color.parseColor("#FFC028")),
            Integer.valueOf(Color.parseColor("#FD7E14")),
            Integer.valueOf(Color.parseColor("#DD394E")),
            Integer.valueOf(Color.parseColor("#228BE6")),
            Integer.valueOf(Color.parseColor("#40C057"))
    });
    public final LiveData<com.h43.jalrarix.ui.picture.PictureViewState> pictureState;
    public final LiveData<Integer> selectedColorState;
    public final LiveData<Boolean> canSaveState;
    public final LiveData<Integer> colorState;
    public final LiveData<Boolean> drawingEnabledState;

    public DrawOnPictureViewModel(Application application, int patientId, ListItem iListItem) {
        super(application, patientId);
        this.repository = iListItem;
        // A StateFlow skips a value equal to its current one. Setting defaultColor to the colour
        // it already holds therefore sends nothing to selectedColorState or colorState.
        this.selectedColorState = androidx.lifecycle.FlowLiveDataConversions.asLiveData(this.defaultColor);
        // Joins pictureUri, which starts null, and selectedColor through CombinedFlow with
        // ActionReducer. A change in either flow can change canSaveState.
        this.canSaveState = androidx.lifecycle.FlowLiveDataConversions.asLiveData(new CombinedFlow(this.pictureUri, this.selectedColor, new ActionReducer(3, 8, null), 1));
        this.colorState = androidx.lifecycle.FlowLiveDataConversions.asLiveData(this.defaultColor);
        this.drawingEnabledState = androidx.lifecycle.FlowLiveDataConversions.asLiveData(this.isDrawingEnabled);
        // The picture LiveData reads ScopeKey through StageTransform, so a null ScopeKey passes
        // through the transform as well.
        this.pictureState = androidx.lifecycle.FlowLiveDataConversions.asLiveData(new StageTransform(this.ScopeKey, 13));
        // Launched last, after every LiveData field is assigned, so anything the job reads from
        // this object is already set. viewModelScope cancels the job when the ViewModel is
        // cleared.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PhotoBitmapLoadJob(this, null));
    }
}
