/*
 * Builds components for a container, with one shared ComponentFactory instance per kind and create
 * switching on that kind. Kinds 0 to 6 match the constants from SHARED_COMPONENT to EVENT_LOGGER;
 * REGISTRATION's 7, and any other value, fall to the default branch. Some builders pull
 * collaborators out of the container: Registration takes a provider of EventLogger, WorkerHolder a
 * provider of Worker, and DataBuilder the whole set of Registration instances, so the kind-7
 * output feeds the kind-2 one.
 */
package app.component;

import app.scan.ui3.ScanPermissionsController;

import common.Cleaner;
import common.CleanerReference;
import common.CleanupTracker;
import common.CommonContext;
import common.Worker;
import common.WorkerHolder;

import components.InstanceFactory;
import components.TypeKey;

import concurrent.SwitchRunnable;

import logging.ClientProvider;
import logging.LoggingClient;
import logging.LoggingClients;
import logging.LoggingOptions;

import registry.DataBuilder;
import registry.Registration;

import shared.SharedComponent;

import telemetry.EventLogger;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class ComponentFactory implements InstanceFactory {
    public static final ComponentFactory SHARED_COMPONENT = new ComponentFactory(0);
    public static final ComponentFactory WORKER = new ComponentFactory(1);
    public static final ComponentFactory DATA_BUILDER = new ComponentFactory(2);
    public static final ComponentFactory WORKER_HOLDER = new ComponentFactory(3);
    public static final ComponentFactory CLEANER = new ComponentFactory(4);
    public static final ComponentFactory CLEANUP_TRACKER = new ComponentFactory(5);
    public static final ComponentFactory EVENT_LOGGER = new ComponentFactory(6);
    public static final ComponentFactory REGISTRATION = new ComponentFactory(7);
    /**
     * Fixed at construction and never changed; only the values 0 to 6 pick a dedicated branch.
     */
    public final int kind;

    public ComponentFactory(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create(final ScanPermissionsController container) {
        switch (this.kind) {
            default: {
                return new Registration(container.getProviderByClass(EventLogger.class));
            }
            case 6: {
                final CommonContext context = (CommonContext) container.getDependency(CommonContext.class);
                // Both blocks lock LoggingClients.class; Java monitors are reentrant, so the inner
                // synchronized on the same class does not deadlock.
                synchronized (LoggingClients.class) {
                    // Required-property check of the logging options; both flags are always set here.
                    final byte setFlags = (byte) ((byte) 1 | 2);
                    if (setFlags != 3) {
                        final StringBuilder builder = new StringBuilder();
                        if ((setFlags & 1) == 0) {
                            builder.append(" enableFirelog");
                        }
                        if ((setFlags & 2) == 0) {
                            builder.append(" firelogEventType");
                        }
                        // With setFlags equal to 1 the message would read "Missing required
                        // properties: firelogEventType", listing each absent flag after the
                        // prefix.
                        throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
                    }
                    final LoggingOptions options = new LoggingOptions();
                    synchronized (LoggingClients.class) {
                        // The provider is created once, lazily, under the class lock, and reused
                        // by every later kind-6 creation.
                        if (LoggingClients.provider == null) {
                            LoggingClients.provider = new ClientProvider(0);
                        }
                        final LoggingClient client = (LoggingClient) LoggingClients.provider.create(options);
                    }
                }
                return new EventLogger(0);
            }
            case 5: {
                final Cleaner cleaner = (Cleaner) container.getDependency(Cleaner.class);
                return new CleanupTracker();
            }
            case 4: {
                final Cleaner cleaner = new Cleaner();
                final ReferenceQueue queue = cleaner.queue;
                final Set references = cleaner.references;
                // The cleaner's own reference is added to its set before the thread starts, so the
                // set already holds it when the runnable receives the set.
                references.add(new CleanerReference(cleaner, queue, references));
                final SwitchRunnable runnable = new SwitchRunnable(queue, 7, references);
                final Thread thread = new Thread(runnable, "MlKitCleaner");
                // Daemon status keeps this background thread from holding the JVM open at exit;
                // each kind-4 creation starts a new thread.
                thread.setDaemon(true);
                thread.start();
                return cleaner;
            }
            case 3: {
                // Passes a provider of Worker rather than an instance built here.
                return new WorkerHolder(container.getProviderByClass(Worker.class));
            }
            case 2: {
                return new DataBuilder(container.getSet(TypeKey.of(Registration.class)));
            }
            case 1: {
                return new Worker();
            }
            case 0: {
                final Object defaultComponent = SharedComponent.DEFAULT;
                final CommonContext context = (CommonContext) container.getDependency(CommonContext.class);
                return new SharedComponent(0);
            }
        }
    }
}
