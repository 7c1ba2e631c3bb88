/*
 * Routes the audio controls of one message row (retry, cancel, play, pause, seek) to the screen
 * that owns the list. Kind 0 expects an AudioMessageBinder2 owner whose target is a
 * MessageFragment, plus an app.di.Audio item, and talks to that fragment's presenter and player
 * directly. Any other kind expects an AudioMessageBinder owner whose target is a
 * MessageDoctorActivity, plus an app.events.Audio item, and goes through its view model, mostly by
 * posting events. Both paths keep per-audio playback state in a MutableStateFlow holding a map
 * keyed by the audio id as a Long.
 */
package app.message.ui;

import app.di.Audio;
import app.di.Navigable;
import ui.UiState;
import app.di.Progress;
import app.di.Downloaded;
import app.events.PauseAudioMessage;
import app.events.PlayAudioMessage;
import app.events.PlaybackStatus;
import app.events.SeekAudioMessage;
import app.events.VideoProgress;
import app.flow2.MessageSendJob;
import app.flow2.PatientIdArgumentMapper;
import app.flow2.MessagePresenterImpl;
import app.logging.ClinicLogger;
import app.ui3.BaseFragment2;
import app.util3.BaseProgress;
import app.viewmodel.MessageDoctorViewModel;
import app.viewmodel.ResultSyncContinuation;

import com.h43.jalrarix.pres.viewmodel.impl.base.BaseViewModel;
import com.h43.jalrarix.ui.message.MessageDoctorActivity;
import com.h43.jalrarix.ui.message.MessageFragment;

import ui.widgets.AudioMessageListener;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class MessageActions implements AudioMessageListener {
    /**
     * 0 selects the fragment path and any other value the activity path. If owner or item does not
     * match, the first cast throws ClassCastException.
     */
    public final int kind;
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder owner;
    public final Object item;

    public MessageActions(androidx.recyclerview.widget.RecyclerView.ViewHolder owner, Object item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onRetry() {
        switch (this.kind) {
            case 0: {
                // The presenter's scope is cast both to Navigable and to BaseFragment2, so it must
                // be both, and that fragment collects the send job as a flow.
                MessagePresenterImpl presenter = ((MessageFragment) ((AudioMessageBinder2) this.owner).callbacks.target).getPresenter();
                Audio audio = (Audio) this.item;
                Objects.toString(audio);
                // getClass() throws NullPointerException when the helper is null, so this line
                // fails before the job is created.
                presenter.lifecycleHelper.getClass();
                Navigable scope = (Navigable) presenter.scope;
                MessageSendJob job = new MessageSendJob(presenter, audio, null);
                ((BaseFragment2) scope).collectFlow(job);
                return;
            }
            default: {
                MessageDoctorViewModel viewModel = ((MessageDoctorActivity) ((AudioMessageBinder) this.owner).listener2.target).getViewModel();
                app.events.Audio audio = (app.events.Audio) this.item;
                Objects.toString(audio);
                viewModel.getLogger().getClass();
                // The retry runs in the view model's own scope, so its lifetime follows the view
                // model rather than the row.
                coroutines.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new ResultSyncContinuation(viewModel, audio, null), 3);
                return;
            }
        }
    }

    @Override
    public final void onCancel() {
        switch (this.kind) {
            case 0: {
                MessagePresenterImpl presenter = ((MessageFragment) ((AudioMessageBinder2) this.owner).callbacks.target).getPresenter();
                Audio audio = (Audio) this.item;
                Objects.toString(audio);
                presenter.lifecycleHelper.getClass();
                // The attachment URL is the only key passed for the cancellation.
                presenter.patientRepo2.cancelDownload(audio.attachmentUrl);
                return;
            }
            default: {
                MessageDoctorViewModel viewModel = ((MessageDoctorActivity) ((AudioMessageBinder) this.owner).listener2.target).getViewModel();
                app.events.Audio audio = (app.events.Audio) this.item;
                Objects.toString(audio);
                viewModel.getLogger().getClass();
                viewModel.uploadRepository.cancelDownload(audio.getAttachmentUrl());
                return;
            }
        }
    }

    @Override
    public final void onPlay() {
        switch (this.kind) {
            case 0: {
                MessagePresenterImpl presenter = ((MessageFragment) ((AudioMessageBinder2) this.owner).callbacks.target).getPresenter();
                Audio audio = (Audio) this.item;
                // Playback starts only when the download status is Downloaded and carries a file.
                // Any other status, or a null file, makes the call do nothing.
                UiState downloadStatus = audio.downloadStatus;
                app.di.Downloaded downloaded = downloadStatus instanceof app.di.Downloaded
                        ? (app.di.Downloaded) downloadStatus
                        : null;
                if (downloaded != null) {
                    File file = downloaded.getFile();
                    if (file != null) {
                        Uri audioFile = Uri.fromFile(file);
                        Navigable scope = (Navigable) presenter.scope;
                        Map playbackStates = (Map) presenter.dispatcher.getValue();
                        long id = audio.audioId;
                        // The long id is boxed to a Long for the lookup, the same key type onSeek
                        // writes; a missing entry gives null.
                        PlaybackStatus playbackState = (PlaybackStatus) playbackStates.get(id);
                        VideoProgress progress = playbackState != null ? playbackState.getProgress() : null;
                        // resumeFrom holds the stored progress in milliseconds, or null when the
                        // row has no state or no progress yet.
                        Integer resumeFrom = progress != null ? Integer.valueOf(progress.progressMs) : null;
                        MessageFragment msgFrag = (MessageFragment) scope;
                        ClinicLogger logger = msgFrag.getLogger();
                        Objects.toString(audioFile);
                        logger.getClass();
                        Context context = msgFrag.requireContext();
                        // The fragment path loads the file into the fragment's player itself,
                        // while the activity path below posts an event.
                        msgFrag.lifecycleHelper.load(id, context, audioFile, resumeFrom);
                    }
                }
                return;
            }
            default: {
                MessageDoctorViewModel presenter = ((MessageDoctorActivity) ((AudioMessageBinder) this.owner).listener2.target).getViewModel();
                app.events.Audio audio = (app.events.Audio) this.item;
                BaseProgress progressStatus = audio.getDownloadStatus();
                app.events.Downloaded downloaded = progressStatus instanceof app.events.Downloaded
                        ? (app.events.Downloaded) progressStatus
                        : null;

                if (downloaded != null) {
                    File file = downloaded.getFile();
                    if (file != null) {
                        long audioFileId = audio.audioId;
                        Uri fileUri = Uri.fromFile(file);
                        Map states = (Map) presenter.itemsState.getValue();
                        PlaybackStatus state = (PlaybackStatus) states.get(Long.valueOf(audioFileId));
                        VideoProgress progress = state != null ? state.getProgress() : null;
                        Integer resumeFrom = progress != null ? Integer.valueOf(progress.progressMs) : null;
                        // The activity path posts a PlayAudioMessage with the same id, file and
                        // resume position instead of driving a player.
                        presenter.postEvent(new PlayAudioMessage(audioFileId, fileUri, resumeFrom));
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onPause() {
        switch (this.kind) {
            case 0: {
                VideoPlayer lifecycleHelper = ((MessageFragment) (Navigable) ((MessageFragment) ((AudioMessageBinder2) this.owner).callbacks.target).getPresenter().scope).lifecycleHelper;
                long audioId = ((Audio) this.item).audioId;
                Long currentId = lifecycleHelper.currentId;
                // The player pauses only when its current id is this row's id, so pausing one row
                // cannot stop audio that belongs to another row.
                if (currentId != null && currentId.longValue() == audioId) {
                    lifecycleHelper.pause();
                }
                return;
            }
            default: {
                BaseViewModel viewModel = ((MessageDoctorActivity) ((AudioMessageBinder) this.owner).listener2.target).getViewModel();
                viewModel.getClass();
                // The activity path posts the pause for this row's id without checking what is
                // playing.
                viewModel.postEvent(new PauseAudioMessage(((app.events.Audio) this.item).audioId));
                return;
            }
        }
    }

    @Override
    public final void onSeek(int position, int duration) {
        switch (this.kind) {
            case 0: {
                MessagePresenterImpl presenter = ((MessageFragment) ((AudioMessageBinder2) this.owner).callbacks.target).getPresenter();
                kotlinx.coroutines.flow.MutableStateFlow dispatcher = presenter.dispatcher;
                Map states = (Map) dispatcher.getValue();
                long audioId = ((Audio) this.item).audioId;
                PlaybackStatus status = (PlaybackStatus) states.get(audioId);
                // While this audio is playing, the seek goes to the player, and only if the player
                // holds this id. Otherwise the position is recorded in the state map and nothing
                // is sought.
                if (status != null ? status.isPlaying() : false) {
                    VideoPlayer lifecycleHelper = ((MessageFragment) (Navigable) presenter.scope).lifecycleHelper;
                    Long currentId = lifecycleHelper.currentId;
                    if (currentId != null && currentId.longValue() == audioId) {
                        lifecycleHelper.seekTo(position);
                    }
                } else {
                    Long key = audioId;
                    PatientIdArgumentMapper mapper = new PatientIdArgumentMapper(position, duration, 0);
                    Object current;
                    Map updatedStates;
                    // This compare-and-set loop reads the map, derives the new entry from the old
                    // one (null if absent), builds a fresh map, and retries if another writer
                    // replaced the value meanwhile. A new map is built instead of changing the
                    // current one, because readers of the flow may still hold it. Example: an
                    // empty map becomes singletonMap {id → state}; that map is immutable, but the
                    // next update sees it is not empty and copies it into a LinkedHashMap.
                    do {
                        Object value;
                        current = value = dispatcher.getValue();
                        Map currentMap = (Map) value;
                        Object updatedState = mapper.invoke(currentMap.get(key));
                        if (currentMap.isEmpty()) {
                            updatedStates = Collections.singletonMap(key, updatedState);
                        } else {
                            AbstractMap updated = new LinkedHashMap(currentMap);
                            updated.put(key, updatedState);
                            updatedStates = updated;
                        }
                    } while (!dispatcher.compareAndSet(current, updatedStates));
                }
                return;
            }
            default: {
                MessageDoctorViewModel messageDoctorViewModel = ((MessageDoctorActivity) ((AudioMessageBinder) this.owner).listener2.target).getViewModel();
                long audioId = ((app.events.Audio) this.item).audioId;
                kotlinx.coroutines.flow.MutableStateFlow itemsState = messageDoctorViewModel.itemsState;
                PlaybackStatus progress = (PlaybackStatus) ((Map) itemsState.getValue()).get(audioId);
                if (progress != null ? progress.isPlaying() : false) {
                    // The activity path makes the same choice: a playing item gets a
                    // SeekAudioMessage event, and otherwise the state map records the position.
                    messageDoctorViewModel.postEvent(new SeekAudioMessage(audioId, position));
                } else {
                    Long id = audioId;
                    // The mapper's last argument is 1 here and 0 on the fragment path; the update
                    // loop itself is identical.
                    PatientIdArgumentMapper mapper = new PatientIdArgumentMapper(position, duration, 1);
                    Object current;
                    Map updatedStates;
                    do {
                        Object value;
                        current = value = itemsState.getValue();
                        Map currentMap = (Map) value;
                        Object updatedState = mapper.invoke(currentMap.get(id));
                        if (currentMap.isEmpty()) {
                            updatedStates = Collections.singletonMap(id, updatedState);
                        } else {
                            AbstractMap updated = new LinkedHashMap(currentMap);
                            updated.put(id, updatedState);
                            updatedStates = updated;
                        }
                    } while (!itemsState.compareAndSet(current, updatedStates));
                }
                return;
            }
        }
    }
}
