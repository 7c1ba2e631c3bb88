package sync;

import backend.BackendStore;

import channel.Channel;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import runtime.RuntimeHost;

import storage.FragmentContainer;

import work.WorkClient;

/**
 * Holds the executor, store, work client, fragment container and channel as public final fields,
 * all set once by the constructor.
 */
public final class BackendComponents implements Scheduler {

  /**
   * The logger is named after RuntimeHost rather than this class, so its output appears under that
   * name.
   */
  public static final Logger LOGGER = Logger.getLogger(RuntimeHost.class.getName());

  public final Executor executor;
  public final BackendStore store;
  public final WorkClient client;
  public final FragmentContainer config;
  public final Channel channel;

  public BackendComponents(Executor executor, BackendStore store, WorkClient client,
      FragmentContainer config, Channel channel) {
    this.executor = executor;
    this.store = store;
    this.client = client;
    this.config = config;
    this.channel = channel;
  }
}
