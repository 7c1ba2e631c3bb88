/*
 * Packs many unrelated callbacks into one Runnable type. The constructor stores an integer kind
 * and a target object, and run casts target to the type that kind expects, so a mismatched pair
 * fails with ClassCastException only at run time. The branches cover startup of the upload
 * Defaults, trigger registration, a serial job loop, wake lock timeouts, Compose hover replay and
 * ViewPager settling. Several more handle channel lifecycle steps such as idling, shutdown and
 * subchannel removal.
 */
package app.tasks;

import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;

import androidx.compose.ui.platform.AndroidComposeView;
import androidx.viewpager.widget.ViewPager;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

import calls.Failable;
import channel.ApiHolder;
import channel.Balancer;
import channel.ChannelHolder;
import channel.ChannelImpl;
import channel.ChannelRef;
import channel.ErrorHandler;
import channel.Helper;
import channel.IdleTask;
import channel.ManagedChannel;
import channel.Refresher;
import channel.RemoteConfigRepository;
import channel.Requester;
import channel.Stopper;
import channel.SubchannelWrapper;
import channel.TaskWrapper;
import channel.Transport;
import channel.Update;
import common.Checks;
import jobs.Job;
import jobs.JobInfo;
import prefs.LongPreference;
import refs.TargetRef;
import rpc.CallOption;
import rpc.ConnectivityState;
import rpc.Status;
import support.Wrapper;
import sync.Handle;
import tracing.ScopeProvider;
import tracing.Tracker;
import util.Utils;
import app.pool.ValueHolder;

// Runs one of several unrelated tasks on its target, selected by kind.
public final class TaskRunner implements Runnable {
    public Object target;
    public final int kind;

    public TaskRunner(int i, Object obj) {
        kind = i;
        target = obj;
    }

    /**
     * The continuation is ignored. This builds the kind 0 startup task for the given Defaults.
     */
    public TaskRunner(Defaults uploader, StartScanSessionContinuation continuation) {
        kind = 0;
        target = uploader;
    }

    /**
     * Kind 1 with a null target: target must be set to a ServiceContainer before run.
     */
    public TaskRunner() {
        kind = 1;
    }

    @Override
    public final void run() {
        // Index for the idle-timer scan in kind 12; no other kind reads it.
        int i = 0;
        switch (kind) {
            case 0 -> {
                Defaults uploader = (Defaults) target;
                uploader.getScheduler().assertOnScheduler();
                // Each upload component is built and its init called before it is stored on the
                // Defaults, in a fixed order, and only then is ready set and storage started.
                Snapshot snapshot = new Snapshot();
                snapshot.state = uploader.baseState;
                uploader.snapshot = snapshot;

                AccountDatabase transportRunner = new AccountDatabase(uploader);
                transportRunner.init();
                uploader.storage = transportRunner;
                Config config = uploader.buildConfig();
                ItemRef requestFactory = uploader.itemRef;
                // itemRef must be set before this task runs, because it is copied into the config
                // here.
                Checks.checkNotNull(requestFactory);
                config.itemRef = requestFactory;
                DatedValue requestExecutor = new DatedValue(uploader);
                requestExecutor.init();
                uploader.datedValue = requestExecutor;
                ProviderStarter packageInstallerObserver = new ProviderStarter(uploader);
                packageInstallerObserver.init();
                uploader.providerStarter = packageInstallerObserver;
                ComponentStarter mediaCollectInitializer = new ComponentStarter(uploader, 1);
                mediaCollectInitializer.init();
                uploader.componentStarter = mediaCollectInitializer;
                ComposeHostView composeProbe = new ComposeHostView(uploader);
                composeProbe.init();
                uploader.composeHostView = composeProbe;
                uploader.componentFactory = new ComponentFactory(uploader);
                // A mismatch in the component counts is only logged: startup goes on and ready is
                // still set.
                if (uploader.expectedCount != uploader.actualCount) {
                    Closable logger = uploader.getLogger();
                    Integer num = uploader.expectedCount;
                    Integer num2 = uploader.actualCount;
                    logger.warnLog.warnWithArgs("Not all upload components initialized", num, num2);
                }
                uploader.ready = true;
                uploader.getScheduler().assertOnScheduler();
                AccountDatabase startedStorage = uploader.storage;
                // Storage is registered and started, then registered again and opened; the purge
                // of stale rows below needs the opened database.
                Defaults.registerComponent(startedStorage);
                startedStorage.start();
                AccountDatabase storage = uploader.storage;
                Defaults.registerComponent(storage);
                storage.assertOnScheduler();
                storage.open();
                // The purge runs only if the table exists and the window flag is nonzero. A row
                // goes when its timestamp differs from now by more than the window in either
                // direction. With window 1000 and now 5000, rows at 3900 and 6100 are deleted, but
                // 4500 is kept.
                if (storage.hasTable() && ((Long) ConfigFlags.timeWindow.get(null)).longValue() != 0) {
                    SQLiteDatabase database = storage.getDatabase();
                    ((ServiceContainer) storage.container).clock.getClass();
                    int rowsDeleted = database.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(ConfigFlags.timeWindow.get(null))});
                    if (rowsDeleted > 0) {
                        Closable currentLogger = storage.getLogger();
                        Integer num = rowsDeleted;
                        currentLogger.infoLog.infoWithArg("Deleted stale trigger uris. rowsDeleted", num);
                    }
                }
                // A lastRun of 0 means no time has been recorded yet. It is seeded with the
                // current time once, and later startups keep that first value.
                if (uploader.datedValue.lastRun.getValue() == 0) {
                    LongPreference h = uploader.datedValue.lastRun;
                    uploader.getClock().getClass();
                    h.set(System.currentTimeMillis());
                }
                // Components are started only after every field above is assigned and ready is
                // true.
                uploader.startAll();
                return;
            }
            case 1 -> {
                ServiceContainer container = (ServiceContainer) target;
                UploadStateRunning uploadState = container.baseState;
                ServiceContainer.check(uploadState);
                uploadState.assertOnScheduler();
                // Only state value 1 registers triggers. That work runs on a newly started thread,
                // not on this scheduler thread. Any other state logs a warning and does nothing
                // else.
                if (uploadState.getStateValue() == 1) {
                    TriggerManager triggerManager = container.triggerManager;
                    ServiceContainer.notifyValue(triggerManager);
                    ConstantRunner runner = new ConstantRunner(3);
                    runner.target = triggerManager;
                    new Thread(runner).start();
                } else {
                    Closable currentLogger;
                    currentLogger = container.logger;
                    ServiceContainer.fail(currentLogger);
                    currentLogger.errorLog.warn("registerTrigger called but app not eligible");
                }

            }
            case 2 -> {
                // Drains the serial executor one job at a time. next is read while holding the
                // executor's monitor, and the job runs after the monitor is released, so other
                // threads can enqueue while it runs.
                while (true) {
                    jobs.SerialExecutor serialExecutor = (jobs.SerialExecutor) this.target;
                    Job job;
                    synchronized (serialExecutor) {
                        job = serialExecutor.next();
                    }
                    if (job == null) {
                        break;
                    }

                    JobInfo info = job.info;
                    jobs.SerialExecutor serialExecutor2 = (jobs.SerialExecutor) this.target;
                    // Timing and the start and finish logs happen only when FINE logging is on.
                    // Otherwise startNanos stays -1 and is never read.
                    boolean shouldLogProbeDebug = jobs.SerialExecutor.logger.isLoggable(Level.FINE);
                    long startNanos = -1;
                    if (shouldLogProbeDebug) {
                        info.tracer.backend.getClass();
                        startNanos = System.nanoTime();
                        Utils.log(job, info, "starting");
                    }

                    try {
                        jobs.SerialExecutor.runJob(serialExecutor2, job);
                    } catch (Throwable failure) {
                        // Hand the loop to another thread before propagating the failure.
                        try {
                            ((ThreadPoolExecutor) serialExecutor2.backend.target).execute(this);
                            // The resubmitted runner keeps draining the remaining jobs on the
                            // pool, while this call ends by rethrowing the job's throwable out of
                            // run.
                            throw failure;
                        } finally {
                            // This runs whether the resubmit or the rethrow ended the try, so the
                            // duration of the failed run is still logged.
                            if (shouldLogProbeDebug) {
                                info.tracer.backend.getClass();
                                long durationNanos = System.nanoTime() - startNanos;
                                String duration = Utils.formatDuration(durationNanos);
                                Utils.log(job, info, "failed a run in ".concat(duration));
                            }

                        }
                    }

                    if (shouldLogProbeDebug) {
                        info.tracer.backend.getClass();
                        long durationNanos = System.nanoTime() - startNanos;
                        String duration = Utils.formatDuration(durationNanos);
                        Utils.log(job, info, "finished run in ".concat(duration));
                    }
                }

            }
            case 3 -> {
                power.WakeLock pendingEvent = (power.WakeLock) target;
                power.WakeLock wakeLock = pendingEvent;
                // All of this happens while holding the lock's monitor. A lock still held at
                // timeout is released once. If it is still held after that, refCount is forced to
                // 1 and retain is called.
                synchronized (wakeLock.lock) {
                    if (pendingEvent.isHeld()) {
                        io.sentry.android.core.z.c("WakeLock", pendingEvent.name + " ** IS FORCE-RELEASED ON TIMEOUT **");
                        pendingEvent.release();
                        if (pendingEvent.isHeld()) {
                            pendingEvent.refCount = 1;
                            pendingEvent.retain();
                        }
                    }
                }

            }
            case 4 -> {
                sync.Holder timeProvider = (sync.Holder) target;
                // The current handle, if any, is closed while the holder's lock is held, so
                // current cannot be swapped during the close. The field itself is not cleared.
                synchronized (timeProvider.lock) {
                    Handle pendingEvent = (Handle) timeProvider.current;
                    if (pendingEvent != null) {
                        pendingEvent.close();
                    }
                }

            }
            case 5 -> {
                AndroidComposeView androidComposeView = (AndroidComposeView) target;
                // Removes any other pending post of this same runnable before the saved event is
                // replayed.
                androidComposeView.removeCallbacks(this);
                MotionEvent motionEvent = androidComposeView.D1;

                if (motionEvent != null) {
                    // Tool type 3 is a mouse. For a mouse, a saved hover exit (10) or up (1) stops
                    // the replay; for other tools only up (1) does. A saved hover move or hover
                    // enter is resent as hover move (7), and anything else as move (2).
                    boolean isTouchHoverEvent = motionEvent.getToolType(0) == 3;
                    int savedActionMasked = motionEvent.getActionMasked();
                    if (isTouchHoverEvent ? savedActionMasked != 10 && savedActionMasked != 1 : savedActionMasked != 1) {
                        int action = savedActionMasked != MotionEvent.ACTION_HOVER_MOVE && savedActionMasked != MotionEvent.ACTION_HOVER_ENTER ? 2 : 7;
                        androidComposeView.G(motionEvent, action, androidComposeView.E1, false);
                    }
                }

            }
            case 8 -> {
                ((Refresher) target).manager.refresh();
            }
            case 12 -> {
                ManagedChannel managedChannel = (ManagedChannel) target;
                // Acts only while a load balancer helper exists. It disposes it, shuts down the
                // helper and moves to IDLE. Then it checks the authority and that helper against
                // the idle-timer set and calls enterIdle at most once if either is present.
                if (managedChannel.lbHelper != null) {
                    managedChannel.disposeLb(true);
                    Helper helper;
                    ValueHolder idleTimer;
                    Object[] objArr = new Object[2];
                    helper = managedChannel.helper;
                    helper.shutdown(null);
                    managedChannel.channelLogger.log(2, "Entering IDLE state");
                    managedChannel.stateManager.setState(ConnectivityState.IDLE);
                    objArr[0] = managedChannel.authority;
                    objArr[1] = helper;
                    idleTimer = managedChannel.idleTimer;
                    idleTimer.getClass();
                    while (i < 2) {
                        if (((Set) idleTimer.value).contains(objArr[i])) {
                            managedChannel.enterIdle();
                            break;
                        }
                        i++;
                    }

                }

            }
            case 10 -> {
                ChannelImpl channelImpl = (ChannelImpl) ((TaskWrapper) target).target;
                ErrorHandler loadBalancer = channelImpl.errorHandler;
                // Both fields are cleared before fail is called, so the handler is already
                // detached from the channel when it hears that the transport closed.
                channelImpl.pendingTransport = null;
                channelImpl.errorHandler = null;
                loadBalancer.fail(Status.INTERNAL.withDescription("InternalSubchannel closed transport due to address change"));
            }
            case 9 -> {
                Wrapper wrapper = (Wrapper) target;
                ((Transport) wrapper.target).flush();

            }
            case 13 -> {
                ManagedChannel managedChannel = ((ChannelHolder) target).channel;
                // The helper reference is cancelled in every case, but stop runs only if the
                // channel has started.
                managedChannel.helperRef.cancel();
                if (managedChannel.started) {
                    managedChannel.stopper.stop();
                }
            }
            case 15 -> {
                SubchannelWrapper subchannel = (SubchannelWrapper) target;
                Collection co = subchannel.group.channel.subchannels;
                // Skipped when the collection is null, which is what the removal of the last
                // subchannel below leaves.
                if (co != null) {
                    co.remove(subchannel);
                    // Removing the last subchannel clears the authority's idle-timer entry and
                    // nulls the collection. If the channel is already shut down, the shutdown
                    // status is also recorded in the binding.
                    if (((SubchannelWrapper) target).group.channel.subchannels.isEmpty()) {
                        ManagedChannel owningChannel = ((SubchannelWrapper) target).group.channel;
                        owningChannel.idleTimer.setValue(owningChannel.authority, false);
                        ((SubchannelWrapper) target).group.channel.subchannels = null;
                        if (((SubchannelWrapper) target).group.channel.isShutdown.get()) {
                            com.google.firebase.messaging.u_2 binding = ((SubchannelWrapper) target).group.channel.binding;
                            Status status = ManagedChannel.SHUTDOWN_STATUS;
                            Object obj = binding.X;
                            boolean empty;
                            synchronized (obj) {
                                // If a status is already set, shutdown was recorded earlier, and
                                // return leaves run without terminating again. Termination happens
                                // only if the binding's set was empty at that moment, and it is
                                // called after the lock is released.
                                if (((Status) binding.Z) != null) {
                                    return;
                                }
                                binding.Z = status;
                                empty = ((HashSet) binding.Y).isEmpty();
                            }
                            if (empty) {
                                ((ManagedChannel) binding.t0).helper.terminate(status);
                            }
                        }
                    }
                }

            }
            case 16 -> {
                ChannelImpl channelImpl = ((ChannelRef) target).channel;
                Status status = ManagedChannel.INTERNAL_STATUS;
                channelImpl.getClass();
                // The internal status is not applied inline: a kind 18 TaskWrapper carrying it is
                // posted to the channel's executor.
                channelImpl.executor.execute(new TaskWrapper(channelImpl, 18, status));
            }
            case 7 -> {
                Requester requester = (Requester) target;
                try {
                    // Any throwable from begin, from the request or from the tracker lookups
                    // reaches the outer catch and is passed to fail, so nothing leaves run unless
                    // fail itself throws. A failure of the inner tracker lookup is attached to the
                    // request error as suppressed.
                    Tracker.begin();
                    ScopeProvider scope;
                    try {
                        scope = Tracker.current;
                        scope.getClass();
                        requester.source.request();
                    } catch (Throwable requestError) {
                        try {
                            Tracker.current.getClass();
                        } catch (Throwable suppressed) {
                            requestError.addSuppressed(suppressed);
                        }
                        throw requestError;
                    }
                    scope.getClass();
                } catch (Throwable error) {
                    ((Failable) requester).fail(error);
                }

            }
            case 17 -> {
                ((Stopper) target).worker.stop();
            }
            case 18 -> {
                Balancer balancer = (Balancer) target;
                // After shutdown the policy is not asked to accept.
                if (!balancer.isShutdown) {
                    balancer.policy.accept();
                }
            }
            case 6 -> {
                ViewPager viewPager = (ViewPager) target;
                // Scroll state is set to idle (0) before q runs.
                viewPager.setScrollState(0);
                viewPager.q();
            }
            case 19 -> {
                Update update = (Update) target;
                Balancer balancer = (Balancer) update.owner.owner;
                ApiHolder callback = update.callback;
                CallOption option = Balancer.DEFAULT_OPTION;
                balancer.accept(callback);
            }
            case 14 -> {
                ((IdleTask) target).helper.enterIdle();
            }
            case 11 -> {
                ((ManagedChannel) ((TargetRef) target).target).enterIdle();
            }
            // Kinds outside 0 to 19 come here and treat target as a RemoteConfigRepository.
            default -> {
                ((RemoteConfigRepository) target).refresh();
            }
        }
    }
}
