/*
 * A Provider that builds one of three components, chosen by the constructor through kind. Kind 0
 * builds a WorkClient from a context, a FragmentContainer and a WorkConfig. Kind 1 builds a
 * StageContinuationA from an Executor, a FragmentContainer, a WorkClient and a Channel. Kind 2
 * builds a FeatureComponent from an Application, FeatureSettings and the core module and scope
 * provider read off a ContextBinder. Every get() creates a new object, and nothing is cached.
 */
package sync;

import android.app.Application;
import android.content.Context;

import appcontext.ContextProvider;

import binder.ContextBinder;

import channel.Channel;

import config.ConfigProvider;

import core.CoreModule;

import feature.FeatureComponent;
import feature.FeatureSettings;

import inject.Provider;

import instance.InstanceProvider;

import java.util.concurrent.Executor;

import scope.ScopeProvider;

import source.Source;
import source.SourceDefaults;
import source.SourceProvider;

import storage.FragmentContainer;

import work.StageContinuationA;
import work.WorkClient;
import work.WorkConfig;

public final class ComponentFactory implements Provider {

  /**
   * Fixed by the constructor that ran: the first sets 0, the ContextBinder one sets 2 and the
   * four-provider one sets 1.
   */
  public final int kind;

  public final Provider contextProvider;
  /**
   * Typed as Object because kind 2 stores a ContextBinder here, which is read directly; kinds 0
   * and 1 cast it to Provider before calling get.
   */
  public final Object channelProvider;
  public final Provider executorProvider;
  public final Provider configProvider;

  public ComponentFactory(ContextProvider acContextProvider, Provider uuidProvider,
      ConfigProvider introDateProvider) {
    this.kind = 0;
    SourceProvider defaultSource = SourceDefaults.PROVIDER;
    this.contextProvider = acContextProvider;
    this.executorProvider = uuidProvider;
    this.configProvider = introDateProvider;
    this.channelProvider = defaultSource;
  }

  public ComponentFactory(ContextBinder requestHandler,
      Provider holderProvider, InstanceProvider githubClientProvider,
      InstanceProvider storageProvider) {
    this.kind = 2;
    this.channelProvider = requestHandler;
    this.contextProvider = holderProvider;
    this.executorProvider = githubClientProvider;
    this.configProvider = storageProvider;
  }

  /**
   * In kind 1, configProvider.get() is cast to WorkClient, so the factory passed here must be a
   * kind 0 instance. The field names do not match the values: contextProvider must supply the
   * Executor.
   */
  public ComponentFactory(Provider contextProvider, Provider executorProvider,
      ComponentFactory configProvider, Provider channelProvider) {
    this.kind = 1;
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.configProvider = configProvider;
    this.channelProvider = channelProvider;
  }

  @Override
  public final Object get() {
    switch (kind) {
      case 0:
        Context context = (Context) contextProvider.get();
        FragmentContainer executor = (FragmentContainer) executorProvider.get();
        WorkConfig dataConfig = (WorkConfig) configProvider.get();
        Source channel = (Source) ((Provider) channelProvider).get();
        return new WorkClient(context, executor, dataConfig);
      case 1:
        final Executor executor2 = (Executor) contextProvider.get();
        FragmentContainer client = (FragmentContainer) executorProvider.get();
        WorkClient uploader = (WorkClient) configProvider.get();
        final Channel channel2 = (Channel) ((Provider) channelProvider).get();

        StageContinuationA backend =
            new StageContinuationA(executor2, client, uploader, channel2);
        return backend;
      default:
        // Kind 2 takes the Application from executorProvider, and passes contextProvider itself,
        // not a value obtained from it, to FeatureComponent.
        final Application application = (Application) executorProvider.get();
        FeatureSettings webhookSettings = (FeatureSettings) configProvider.get();
        final ContextBinder binder = (ContextBinder) channelProvider;
        final CoreModule contextType = (CoreModule) binder.coreModule;
        final ScopeProvider primitiveType = (ScopeProvider) binder.scopeProvider;
        return new FeatureComponent(contextProvider, contextType, application, primitiveType,
            webhookSettings);
    }
  }
}
