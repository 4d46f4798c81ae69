/*
 * Builds the set of listener bindings for stage metrics. When the tracker flag is on, the set
 * holds one binding that pairs an EventTracker with the primary shared executor; otherwise it is
 * empty. The API key and context providers feed a TrackerClient, and the tracker receives the
 * metric map from the map provider.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public final class ConditionalTrackerFactory implements ComponentFactory {
    public final ComponentSource<String> apiKeyProvider;
    public final ComponentSource<Context> contextProvider;
    public final ComponentSource<Executor> executorProvider;
    public final ComponentSource<Map<PipelineStage, StageMetric>> mapProvider;

    @Override
    public final Object get() {
        // The providers are cast to their concrete module and factory types, so any other
        // ComponentSource implementation fails here with ClassCastException.
        String apiKey = ((ApiKeyModule) this.apiKeyProvider).provideApiKey();
        Context context = ((ContextModule) this.contextProvider).provideContext();
        TaskScheduler executor = SharedExecutors.primary;
        NullChecks.checkNotNull(executor);
        Map map = ((MapComponentFactory) this.mapProvider).get();
        Set bindings;
        // The flag is read on every get call, so successive calls can return different sets; the
        // empty branch still yields a non-null set.
        if (((Boolean) FlagConfig.instance().getValue(Flags.trackerEnabled)).booleanValue()) {
            TrackerClient trackerClient = new TrackerClient(new ContextClient(context));
            // The configurator carries the API key into the client before the tracker wraps that
            // client.
            trackerClient.setConfigurator(new ApiKeyConfigurator(apiKey));
            EventTracker eventTracker = new EventTracker(trackerClient, map);
            bindings = Collections.singleton(new ListenerBinding(eventTracker, executor));
        } else {
            bindings = Collections.emptySet();
        }
        NullChecks.checkNotNull(bindings);
        return bindings;
    }

    public ConditionalTrackerFactory(ComponentSource<String> apiKeyProvider, ComponentSource<Context> contextProvider, ComponentSource<Executor> executorProvider, ComponentSource<Map<PipelineStage, StageMetric>> mapProvider) {
        this.apiKeyProvider = apiKeyProvider;
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.mapProvider = mapProvider;
    }
}
