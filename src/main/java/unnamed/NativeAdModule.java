/*
 * Assembles the native ad object graph. The constructor turns the incoming collaborators and the
 * AppComponent's providers into a chain of ValueProvider fields, and each field is built by a
 * factory over fields assigned before it. createAdLoader then returns one AdLoader per call. It
 * reads some values from those fields and builds others inline, including thirty-one signal
 * producers, eight named command handlers plus the NPA handler, a render coordinator and a
 * load-listener set. Request and render subcomponents receive this module, and static access
 * methods hand selected providers to other classes. The fields hold values only after the
 * constructor has run.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Extends AdModule and overrides createAdLoader, getAdEventEmitter and the two subcomponent
 * factories. Every field is public and final, so each provider reference is fixed once the
 * constructor returns, even though the values those providers yield may change.
 */
public final class NativeAdModule extends AdModule {
    /**
     * App-wide dependency root. Static AppComponent methods such as contextProvider,
     * clockProvider, clientStateProvider and appModule read their providers out of it, both while
     * wiring the constructor and again on every createAdLoader call.
     */
    public final AppComponent component;
    public final SettingsStore settingsStore;
    /**
     * Feeds moduleConfigProvider, extrasProvider, adUnitInfoProvider, moduleScopeProvider,
     * loggerIdProvider and moduleContextProvider. createAdLoader also passes it straight to
     * ModuleConfigFactory.provide and ExtrasFactory.provide, calling provide afresh for each
     * signal that takes a ModuleConfig.
     */
    public final ModuleLoader moduleLoader;
    public final SessionTracker sessionTracker;
    public final ViewFactory viewFactory;
    /**
     * Source of NativeAdOptions in two ways: through nativeAdOptionsProvider for the graph, and
     * directly in getAdFormats. consentManagerProvider wraps it for the recursive and default
     * renderer factories.
     */
    public final ConsentManager consentManager;
    /**
     * Wrapped by InstanceProviders.createNullable for the signal task tracker and the external
     * signal. createAdLoader instead passes the field itself to ExternalSignalFactory.create.
     */
    public final SignalSource signalSource;
    public final SignalFactory signalFactory;
    public final TimerFactory timerFactory;
    public final EventRouter eventRouter;
    /**
     * Contributes listener sets for most event kinds: ad events, open, close, app events,
     * left-app, video, reward, impressions, metadata, views, content, start, render, overlay, ping
     * and show. It also supplies the load listeners that createAdLoader reads with
     * getLoadListeners, and it goes straight into the render pipeline and ad event emitter
     * factories.
     */
    public final BridgeHandler bridgeHandler;
    /**
     * Built from settingsStore and the app context provider. Many signal factories, the ad request
     * builder and the connectivity receiver take this one. moduleContextProvider layers
     * moduleLoader on top of it and feeds package info, the device id, asset loading and network
     * info.
     */
    public final ValueProvider<Context> contextProvider;
    public final ValueProvider<String> packageNameProvider;
    /**
     * Single source of the request id. The task tracker, request timer, id signal and request
     * envelope all read it. createAdLoader reads it twice, once for the envelope and once for
     * producer 22.
     */
    public final ValueProvider<String> requestIdProvider;
    public final ValueProvider<TaskTracker> taskTrackerProvider;
    public final ValueProvider<TaskHandler> signalsTaskProvider;
    public final ValueProvider<TaskHandler> rendererTaskProvider;
    /**
     * Two-entry map from TaskType.SIGNALS and TaskType.RENDERER to their handler providers,
     * consumed only by the task monitor factory.
     */
    public final ValueProvider<Map<TaskType, TaskHandler>> taskHandlersProvider;
    public final ValueProvider<TaskMonitor> taskMonitorProvider;
    public final ValueProvider<Set<ListenerPair<TaskListener>>> taskMonitorListenersProvider;
    public final ValueProvider<RequestConfig> requestConfigProvider;
    public final ValueProvider<EventStore> eventStoreProvider;
    /**
     * Raw-typed set provider holding the single EventStoreHandlerFactory contribution. The event
     * recorder receives it together with the event store and the clock.
     */
    public final ValueProvider eventStoreHandlersProvider;
    public final ValueProvider<EventRecorder> eventRecorderProvider;
    /**
     * Raw-typed set provider holding the single TimeoutHandlerFactory contribution. The timeout
     * monitor combines it with the request timer.
     */
    public final ValueProvider timeoutHandlersProvider;
    public final ValueProvider<RequestTimer> requestTimerProvider;
    public final ValueProvider<TimeoutMonitor> timeoutMonitorProvider;
    public final ValueProvider<ListenerPair<TaskListener>> eventRecorderListenerProvider;
    public final ValueProvider<MediationListener> mediationListenerProvider;
    public final ValueProvider<Set<ListenerPair<TaskListener>>> mediationTaskListenersProvider;
    public final ValueProvider<LatencyRecorder> latencyRecorderProvider;
    public final ValueProvider<LatencyReporter> latencyReporterProvider;
    public final ValueProvider<ListenerPair<TaskListener>> latencyTaskListenerProvider;
    /**
     * Union of four contributions: the task monitor listener set, the event recorder listener, the
     * mediation task listener set and the latency listener. The dispatcher is built over this
     * union, and the task runner over the dispatcher.
     */
    public final ValueProvider<Set<ListenerPair<TaskListener>>> taskListenersProvider;
    public final ValueProvider taskListenerDispatcherProvider;
    /**
     * Shared by the device id future, the request envelope factory, both mediation renderer
     * factories and createAdLoader. createAdLoader calls get on it three separate times, for the
     * loader, the render coordinator and the envelope.
     */
    public final ValueProvider<TaskRunner> taskRunnerProvider;
    /**
     * Module-scoped context built from moduleLoader and contextProvider. getApplicationInfo, the
     * cookie handler and several signals in createAdLoader read it, while other places use
     * getContext, which comes from the app module instead.
     */
    public final ValueProvider<Context> moduleContextProvider;
    public final ValueProvider<ConsentSettings> consentSettingsProvider;
    public final ValueProvider<ContentUrlOptOutSetting> contentUrlOptOutProvider;
    public final ValueProvider<RendererDependencies> rendererDependenciesProvider;
    public final ValueProvider<RenderErrorTracker> renderErrorTrackerProvider;
    public final ValueProvider<RenderPipeline> renderPipelineProvider;
    public final ValueProvider<AdRequestInfo> adRequestInfoProvider;
    public final ValueProvider<ListenerPair<AdEventListener>> mediaEventListenerProvider;
    public final ValueProvider<SignalSource> signalSourceProvider;
    public final ValueProvider<SignalTaskTracker> signalTaskTrackerProvider;
    public final ValueProvider<ListenerPair<AdEventListener>> signalTaskAdEventListenerProvider;
    public final ValueProvider<StoredEventReporter> storedEventReporterProvider;
    public final ValueProvider<TimerReporter> timerReporterProvider;
    public final ValueProvider<ListenerPair<AdEventListener>> storedEventAdEventListenerProvider;
    /**
     * Set-valued contribution from the event router and mediation listener. It enters
     * adEventListenersProvider through addAll, not add.
     */
    public final ValueProvider<Set<ListenerPair<AdEventListener>>> mediationAdEventListenersProvider;
    public final ValueProvider<Set<ListenerPair<AdEventListener>>> bridgeAdEventListenersProvider;
    public final ValueProvider<ModuleConfig> moduleConfigProvider;
    public final ValueProvider<DebugEventListener> debugEventListenerProvider;
    public final ValueProvider<ListenerPair<AdEventListener>> debugAdEventListenerProvider;
    public final ValueProvider<ApplicationInfo> applicationInfoProvider;
    public final ValueProvider<PackageInfo> packageInfoProvider;
    public final ValueProvider<PendingResult<String>> deviceIdFutureProvider;
    public final ValueProvider<PackageSignal> packageSignalProvider;
    public final ValueProvider<ViewGroup> containerViewProvider;
    public final ValueProvider<NativeAdOptions> nativeAdOptionsProvider;
    public final ValueProvider<Set<String>> assetNamesProvider;
    public final ValueProvider<Set<String>> adFormatsProvider;
    public final ValueProvider<ViewSignal> viewSignalProvider;
    public final ValueProvider<EventLog> eventLogProvider;
    public final ValueProvider<AdEventLogger> adEventLoggerProvider;
    public final ValueProvider<String> loggerIdProvider;
    public final ValueProvider<LoggerSignal> loggerSignalProvider;
    public final ValueProvider<ClientSignal> clientSignalProvider;
    public final ValueProvider<ClockSignal> clockSignalProvider;
    public final ValueProvider<FormatSignal> formatSignalProvider;
    public final ValueProvider<ConfigSignal> configSignalProvider;
    public final ValueProvider<ContextSignal> contextSignalProvider;
    public final ValueProvider formatsSignalProvider;
    public final ValueProvider<Bundle> extrasProvider;
    public final ValueProvider<ExtrasSignal> extrasSignalProvider;
    public final ValueProvider<LocaleSignal> localeSignalProvider;
    public final ValueProvider<AppInfoSignal> appInfoSignalProvider;
    public final ValueProvider<ExternalSignal> externalSignalProvider;
    public final ValueProvider<VersionSignal> versionSignalProvider;
    public final ValueProvider<AppContextSignal> appContextSignalProvider;
    public final ValueProvider<PendingResult<String>> settingsFutureProvider;
    public final ValueProvider<AsyncSettingsSignal> asyncSettingsSignalProvider;
    public final ValueProvider<EnvironmentSignal> environmentSignalProvider;
    public final ValueProvider<StorageSignal> storageSignalProvider;
    public final ValueProvider<ThreadSignal> threadSignalProvider;
    public final ValueProvider<ConnectivitySignal> connectivitySignalProvider;
    public final ValueProvider<TimeSignal> timeSignalProvider;
    public final ValueProvider<BrowserSignal> browserSignalProvider;
    public final ValueProvider<ClientStateSignal> clientStateSignalProvider;
    public final ValueProvider<ConfigSnapshot> configSnapshotProvider;
    public final ValueProvider<DeviceStateSignal> deviceStateSignalProvider;
    public final ValueProvider<DisplaySignal> displaySignalProvider;
    public final ValueProvider<SignalFactory> signalFactoryProvider;
    public final ValueProvider<FactorySignal> factorySignalProvider;
    public final ValueProvider<String> correlationIdProvider;
    public final ValueProvider<IdSignal> idSignalProvider;
    public final ValueProvider<PreloadSignal> preloadSignalProvider;
    public final ValueProvider<DebugSignal> debugSignalProvider;
    /**
     * Thirty-one signal producers merged by signalAggregatorProvider into request bundles.
     * createAdLoader builds the same thirty-one producers in the same order by hand instead of
     * reading this provider.
     */
    public final ValueProvider<Set<SignalProducer<? extends SignalResult<Bundle>>>> signalProducersProvider;
    public final ValueProvider<SignalAggregator<Bundle>> signalAggregatorProvider;
    public final ValueProvider<RequestEnvelope> requestEnvelopeProvider;
    public final ValueProvider<DisplayInfo> displayInfoProvider;
    public final ValueProvider<LayoutInfo> layoutInfoProvider;
    public final ValueProvider<AdRequestBuilder> adRequestBuilderProvider;
    public final ValueProvider<AdRequestSender> adRequestSenderProvider;
    public final ValueProvider<ListenerPair<AdEventListener>> requestSenderAdEventListenerProvider;
    /**
     * Seven contributions, five single listeners and two sets. AdEventEmitterFactory combines them
     * with bridgeHandler, and getAdEventEmitter returns that emitter's value.
     */
    public final ValueProvider<Set<ListenerPair<AdEventListener>>> adEventListenersProvider;
    public final ValueProvider<AdEventEmitter> adEventEmitterProvider;
    public final ValueProvider<AdUnitInfo> adUnitInfoProvider;
    public final ValueProvider<AdRequestLogger> adRequestLoggerProvider;
    public final ValueProvider<ConsentManager> consentManagerProvider;
    public final ValueProvider<ModuleScope> moduleScopeProvider;
    public final ValueProvider<BridgeHandler> bridgeHandlerProvider;
    public final ValueProvider<RecursiveRenderer> recursiveRendererProvider;
    /**
     * One entry, keyed by the string RecursiveRendererNative. rendererRegistryProvider combines
     * this map with the mediation and first-party renderer maps.
     */
    public final ValueProvider<Map<String, AdRenderer<LoadedAd>>> nativeRenderersProvider;
    public final ValueProvider<AdModule> moduleProvider;
    public final ValueProvider<ThirdPartyLoader> thirdPartyLoaderProvider;
    public final ValueProvider<MediationRenderer<NativeAdData, MediationAdapter, AdapterListener>> thirdPartyRendererProvider;
    public final ValueProvider<RtbAdapterSource> rtbAdapterSourceProvider;
    public final ValueProvider<RtbLoader> rtbLoaderProvider;
    public final ValueProvider<MediationRenderer<NativeAdData, RtbAdapter, AdapterListener>> rtbRendererProvider;
    /**
     * Two entries, ThirdPartyRenderer and RtbRendererNative. Both are built by
     * MediationRendererFactory over the same task runner and background executor, but they use
     * different adapter sources and loaders.
     */
    public final ValueProvider<Map<String, AdRenderer<NativeAdData>>> mediationRenderersProvider;
    public final ValueProvider<AdWebClient> adWebClientProvider;
    public final ValueProvider<AdWebSession> adWebSessionProvider;
    public final ValueProvider<RenderViewPool> renderViewPoolProvider;
    public final ValueProvider<RenderFlags> renderFlagsProvider;
    public final ValueProvider<NativeAssetLoader> nativeAssetLoaderProvider;
    public final ValueProvider<AssetDownloader> assetDownloaderProvider;
    public final ValueProvider<NativeAdAssembler> nativeAdAssemblerProvider;
    public final ValueProvider<AssemblerTask> assemblerTaskProvider;
    public final ValueProvider<FirstPartyLoader> firstPartyLoaderProvider;
    public final ValueProvider<FirstPartyRenderer> firstPartyRendererProvider;
    /**
     * One entry, keyed FirstPartyRenderer, whose value type is DeferredRenderer rather than
     * AdRenderer like the other two renderer maps.
     */
    public final ValueProvider<Map<String, DeferredRenderer<NativeAdData>>> firstPartyRenderersProvider;
    public final ValueProvider<RendererRegistry<RenderOptions>> defaultRendererRegistryProvider;
    /**
     * Raw-typed registry built over the three renderer maps, the default registry and
     * nativeAdOptionsProvider. createAdLoader casts its value to RendererRegistry before handing
     * it to the render coordinator.
     */
    public final ValueProvider rendererRegistryProvider;
    public final ValueProvider<ListenerPair<ClickListener>> loggerClickListenerProvider;
    public final ValueProvider<ListenerPair<ClickListener>> signalTaskClickListenerProvider;
    /**
     * Click listeners from two sources, the ad event logger paired with timerFactory and the
     * signal task tracker. ClickEmitterFactory is built over this set.
     */
    public final ValueProvider<Set<ListenerPair<ClickListener>>> clickListenersProvider;
    public final ValueProvider<ClickEmitter> clickEmitterProvider;
    public final ValueProvider<NetworkClient> networkClientProvider;
    public final ValueProvider<NetworkInfo> networkInfoProvider;
    public final ValueProvider<NetworkTaskQueue> networkTaskQueueProvider;
    public final ValueProvider<NetworkRequestExecutor> networkRequestExecutorProvider;
    public final ValueProvider<ListenerPair<LoadListener>> signalTaskLoadListenerProvider;
    public final ValueProvider<MediaEventConfig> mediaEventConfigProvider;
    public final ValueProvider<ListenerPair<LoadListener>> mediaLoadListenerProvider;
    public final ValueProvider<ListenerPair<LoadListener>> storedEventLoadListenerProvider;
    /**
     * Raw-typed provider combining contextProvider with the app connectivity state. It is read
     * only through connectivityLoadListenerProvider.
     */
    public final ValueProvider connectivityReceiverProvider;
    public final ValueProvider<ListenerPair<LoadListener>> connectivityLoadListenerProvider;
    public final ValueProvider<Set<ListenerPair<OpenListener>>> mediationOpenListenersProvider;
    public final ValueProvider<Set<ListenerPair<OpenListener>>> bridgeOpenListenersProvider;
    public final ValueProvider<ListenerPair<CloseListener>> loggerCloseListenerProvider;
    public final ValueProvider<Set<ListenerPair<CloseListener>>> mediationCloseListenersProvider;
    public final ValueProvider<Set<ListenerPair<CloseListener>>> bridgeCloseListenersProvider;
    public final ValueProvider<ListenerPair<AppEventListener>> loggerAppEventListenerProvider;
    public final ValueProvider<ListenerPair<AppEventListener>> signalTaskAppEventListenerProvider;
    public final ValueProvider<Set<ListenerPair<AppEventListener>>> mediationAppEventListenersProvider;
    public final ValueProvider<Set<ListenerPair<AppEventListener>>> bridgeAppEventListenersProvider;
    public final ValueProvider<ListenerPair<LeftAppListener>> loggerLeftAppListenerProvider;
    public final ValueProvider<ListenerPair<LeftAppListener>> signalTaskLeftAppListenerProvider;
    public final ValueProvider<Set<ListenerPair<LeftAppListener>>> mediationLeftAppListenersProvider;
    public final ValueProvider<Set<ListenerPair<LeftAppListener>>> bridgeLeftAppListenersProvider;
    public final ValueProvider<Set<ListenerPair<VideoListener>>> bridgeVideoListenersProvider;
    public final ValueProvider<Set<ListenerPair<RewardListener>>> bridgeRewardListenersProvider;
    public final ValueProvider<ListenerPair<ImpressionListener>> loggerImpressionListenerProvider;
    public final ValueProvider<ListenerPair<ImpressionListener>> signalTaskImpressionListenerProvider;
    public final ValueProvider<ListenerPair<ImpressionListener>> storedEventImpressionListenerProvider;
    public final ValueProvider<Set<ListenerPair<ImpressionListener>>> mediationImpressionListenersProvider;
    public final ValueProvider<Set<ListenerPair<ImpressionListener>>> bridgeImpressionListenersProvider;
    public final ValueProvider<Set<ListenerPair<ImpressionListener>>> bridgeSecondaryImpressionListenersProvider;
    public final ValueProvider<ListenerPair<ImpressionListener>> requestSenderImpressionListenerProvider;
    public final ValueProvider<Set<ListenerPair<MetadataListener>>> mediationMetadataListenersProvider;
    public final ValueProvider<Set<ListenerPair<MetadataListener>>> bridgeMetadataListenersProvider;
    /**
     * Merges the mediation and bridge metadata listener sets, both through addAll.
     * MetadataEmitterFactory is built over the result.
     */
    public final ValueProvider<Set<ListenerPair<MetadataListener>>> metadataListenersProvider;
    public final ValueProvider<MetadataEmitter> metadataEmitterProvider;
    public final ValueProvider<Set<ListenerPair<ViewListener>>> bridgeViewListenersProvider;
    public final ValueProvider<Set<ListenerPair<ContentEvents.Listener>>> bridgeContentListenersProvider;
    public final ValueProvider<Set<ListenerPair<StartListener>>> bridgeStartListenersProvider;
    public final ValueProvider<SignalDispatcher> signalDispatcherProvider;
    public final ValueProvider<Set<ListenerPair<RenderEventListener>>> bridgeRenderListenersProvider;
    public final ValueProvider<ListenerPair<RenderEventListener>> debugRenderListenerProvider;
    public final ValueProvider<Set<ListenerPair<OverlayListener>>> bridgeOverlayListenersProvider;
    public final ValueProvider<Set<ListenerPair<PingListener>>> bridgePingListenersProvider;
    /**
     * Holds only the bridge ping listener set, added through addAll. PingEmitterFactory is built
     * over it.
     */
    public final ValueProvider<Set<ListenerPair<PingListener>>> pingListenersProvider;
    public final ValueProvider<PingEmitter> pingEmitterProvider;
    /**
     * Last provider wired. Within this class it is read only by accessBridgeShowListenersProvider.
     */
    public final ValueProvider<Set<ListenerPair<ShowListener>>> bridgeShowListenersProvider;

    // Wires every provider of the native ad graph; the order matters because later providers read earlier ones.
    public NativeAdModule(AppComponent component, ViewFactory viewFactory, ConsentManager consentManager, TimerFactory timerFactory, MediaSource mediaSource, EventBus eventBus, EventRouter eventRouter, BridgeHandler bridgeHandler, ModuleLoader moduleLoader, SettingsStore settingsStore, SessionTracker sessionTracker, SignalSource signalSource, SignalFactory signalFactory, ModuleOptions options) {
        super();
        // The collaborators are stored first, but the wiring below reads the constructor
        // parameters of the same names. The fields serve the getters, createAdLoader and the
        // static accessors later.
        this.component = component;
        this.settingsStore = settingsStore;
        this.moduleLoader = moduleLoader;
        this.sessionTracker = sessionTracker;
        this.viewFactory = viewFactory;
        this.consentManager = consentManager;
        this.signalSource = signalSource;
        this.signalFactory = signalFactory;
        this.timerFactory = timerFactory;
        this.eventRouter = eventRouter;
        this.bridgeHandler = bridgeHandler;
        // Assigned first because packageNameProvider on the next line and many later factories
        // take it. Java runs these assignments in statement order, so a factory handed a field
        // that has not been assigned yet would receive null.
        contextProvider = new SettingsContextFactory(settingsStore, AppComponent.contextProvider(component));
        packageNameProvider = new PackageNameFactory(contextProvider);
        // Created before the task tracker, the request timer and the id signal, all three of which
        // take it.
        requestIdProvider = CachedProviders.of(RequestIdFactory.create());
        // The task tracker combines the app context, package name, version, a tracker flag and the
        // request id. Both signalTaskTrackerProvider and the native asset loader depend on it.
        taskTrackerProvider = CachedProviders.of(new TaskTrackerFactory(AppComponent.contextProvider(component), packageNameProvider, AppComponent.versionProvider(component), TrackerFlagFactory.create(), requestIdProvider));
        signalsTaskProvider = CachedProviders.of(SignalsTaskFactory.create());
        rendererTaskProvider = CachedProviders.of(RendererTaskFactory.create());
        // The argument 2 matches the two put calls that follow. Each TaskType key selects its
        // handler provider.
        MapProviderBuilder taskHandlers = MapProviders.builder(2);
        taskHandlers.put(TaskType.SIGNALS, signalsTaskProvider);
        taskHandlers.put(TaskType.RENDERER, rendererTaskProvider);
        taskHandlersProvider = taskHandlers.build();
        taskMonitorProvider = new TaskMonitorFactory(taskTrackerProvider, taskHandlersProvider);
        // ListenerExecutorFactory.create() is called afresh for each factory that needs an
        // executor provider. In some places, such as here, the result is passed through a raw
        // ValueProvider cast.
        taskMonitorListenersProvider = CachedProviders.of(new TaskMonitorListenersFactory((ValueProvider) ListenerExecutorFactory.create(), taskMonitorProvider));
        requestConfigProvider = new RequestConfigFactory(settingsStore, AppComponent.clientStateProvider(component));
        eventStoreProvider = CachedProviders.of(new EventStoreFactory(AppComponent.eventStorageProvider(component), requestConfigProvider));
        // The two arguments match the calls that follow: one add and zero addAll. Every
        // SetProviders builder in this constructor follows this count. For example, the signal
        // producers use 31 and 0 for thirty-one adds, and the ad event listeners use 5 and 2.
        SetProviderBuilder storeHandlers = SetProviders.builder(1, 0);
        storeHandlers.add(EventStoreHandlerFactory.create());
        eventStoreHandlersProvider = storeHandlers.build();
        // The event recorder needs the event store, the store handlers and the clock. Its listener
        // at the following lines pairs it with an executor provider and the timeout monitor.
        eventRecorderProvider = CachedProviders.of(new EventRecorderFactory(eventStoreProvider, eventStoreHandlersProvider, AppComponent.clockProvider(component)));
        SetProviderBuilder timeoutHandlers = SetProviders.builder(1, 0);
        timeoutHandlers.add(TimeoutHandlerFactory.create());
        timeoutHandlersProvider = timeoutHandlers.build();
        // The request timer keys off the request id. It feeds both the timeout monitor and the
        // timer reporter used by the stored-event listeners.
        requestTimerProvider = CachedProviders.of(new RequestTimerFactory(requestIdProvider));
        timeoutMonitorProvider = CachedProviders.of(new TimeoutMonitorFactory(timeoutHandlersProvider, requestTimerProvider));
        eventRecorderListenerProvider = CachedProviders.of(new EventRecorderListenerFactory(eventRecorderProvider, (ValueProvider) ListenerExecutorFactory.create(), timeoutMonitorProvider));
        mediationListenerProvider = CachedProviders.of(new MediationListenerFactory(AppComponent.mediationConfigProvider(component), AppComponent.adapterRegistryProvider(component)));
        // Mediation task listeners combine the event router, the mediation listener and an
        // executor provider. The same three inputs build the mediation open, close, app event,
        // left-app, impression and metadata listener sets further down.
        mediationTaskListenersProvider = new MediationTaskListenersFactory(eventRouter, mediationListenerProvider, (ValueProvider) ListenerExecutorFactory.create());
        latencyRecorderProvider = CachedProviders.of(LatencyRecorderFactory.create());
        // The latency reporter reads the latency recorder, which the ad request builder and the
        // network request executor also receive. So request timing and task latency share one
        // recorder provider.
        latencyReporterProvider = new LatencyReporterFactory(latencyRecorderProvider);
        latencyTaskListenerProvider = CachedProviders.of(new LatencyTaskListenerFactory(latencyReporterProvider, (ValueProvider) ListenerExecutorFactory.create()));
        // The counts 2 and 2 match two single listeners (event recorder, latency) and two listener
        // sets (task monitor, mediation).
        SetProviderBuilder taskListeners = SetProviders.builder(2, 2);
        taskListeners.addAll(taskMonitorListenersProvider);
        taskListeners.add(eventRecorderListenerProvider);
        taskListeners.addAll(mediationTaskListenersProvider);
        taskListeners.add(latencyTaskListenerProvider);
        taskListenersProvider = taskListeners.build();
        // The dispatcher sits between the listener set and the task runner. The runner receives an
        // uncast ListenerExecutorFactory.create() value, the app scheduled executor and this
        // dispatcher.
        taskListenerDispatcherProvider = new TaskListenerDispatcherFactory(taskListenersProvider);
        taskRunnerProvider = CachedProviders.of(new TaskRunnerFactory(ListenerExecutorFactory.create(), AppComponent.scheduledExecutorProvider(component), taskListenerDispatcherProvider));
        // moduleLoader refines contextProvider here. Application info, package info, the device id
        // future, view and context signals, asset loading and network info all read this context
        // instead of contextProvider.
        moduleContextProvider = CachedProviders.of(new ModuleContextFactory(moduleLoader, contextProvider));
        // Consent settings come from settingsStore plus the client state. The package signal, the
        // request envelope, the ad request builder and sender, and the media event config all take
        // this provider.
        consentSettingsProvider = new ConsentSettingsFactory(settingsStore, AppComponent.clientStateProvider(component));
        // createAdLoader registers this value under the contentUrlOptedOutSetting command, casting
        // it to CommandHandler.
        contentUrlOptOutProvider = CachedProviders.of(new ContentUrlOptOutSettingFactory(consentSettingsProvider));
        rendererDependenciesProvider = new RendererDependenciesFactory(AppComponent.webViewProvider(component), AppComponent.jsEngineProvider(component), AppComponent.htmlLoaderProvider(component), AppComponent.scriptSourceProvider(component));
        renderErrorTrackerProvider = CachedProviders.of(RenderErrorTrackerFactory.create());
        // The render pipeline combines bridgeHandler, the clock, the four renderer dependencies
        // (web view, JS engine, HTML loader, script source) and the render error tracker. Both the
        // request logger and createAdLoader's render coordinator use it.
        renderPipelineProvider = CachedProviders.of(new RenderPipelineFactory(bridgeHandler, AppComponent.clockProvider(component), rendererDependenciesProvider, renderErrorTrackerProvider));
        adRequestInfoProvider = CachedProviders.of(new AdRequestInfoFactory(contextProvider, requestConfigProvider));
        // mediaSource is read only here. It is paired with the ad request info, which itself
        // combines context and request config.
        mediaEventListenerProvider = new MediaEventListenerFactory(mediaSource, adRequestInfoProvider);
        // signalSource is wrapped with createNullable, while the module itself at moduleProvider
        // uses plain create. The signal task tracker and the external signal read this wrapper.
        signalSourceProvider = InstanceProviders.createNullable(signalSource);
        signalTaskTrackerProvider = CachedProviders.of(new SignalTaskTrackerFactory(taskTrackerProvider, signalSourceProvider));
        // One of five signal-task listeners built on the same tracker, for ad events, clicks,
        // loads, app events, left-app and impressions. Each pairs the tracker with its own
        // executor provider.
        signalTaskAdEventListenerProvider = CachedProviders.of(new SignalTaskAdEventListenerFactory(signalTaskTrackerProvider, (ValueProvider) ListenerExecutorFactory.create()));
        storedEventReporterProvider = CachedProviders.of(new StoredEventReporterFactory(eventStoreProvider, AppComponent.eventStorageProvider(component)));
        timerReporterProvider = CachedProviders.of(new TimerReporterFactory(requestTimerProvider, AppComponent.scriptSourceProvider(component), requestConfigProvider));
        // The stored-event reporter and the timer reporter act together. The same pair also builds
        // the stored-event load listener and the stored-event impression listener.
        storedEventAdEventListenerProvider = CachedProviders.of(new StoredEventAdEventListenerFactory(storedEventReporterProvider, (ValueProvider) ListenerExecutorFactory.create(), timerReporterProvider));
        mediationAdEventListenersProvider = new MediationAdEventListenersFactory(eventRouter, mediationListenerProvider, (ValueProvider) ListenerExecutorFactory.create());
        bridgeAdEventListenersProvider = new BridgeAdEventListenersFactory(bridgeHandler);
        // ModuleConfig is derived from moduleLoader. createAdLoader calls
        // ModuleConfigFactory.provide on the same loader directly instead of reading this
        // provider.
        moduleConfigProvider = new ModuleConfigFactory(moduleLoader);
        debugEventListenerProvider = CachedProviders.of(new DebugEventListenerFactory(AppComponent.debugSettingsProvider(component), moduleConfigProvider));
        debugAdEventListenerProvider = new DebugAdEventListenerFactory(debugEventListenerProvider, (ValueProvider) ListenerExecutorFactory.create());
        applicationInfoProvider = new ApplicationInfoFactory(moduleContextProvider);
        // Package info needs both the module context and the application info derived from it. The
        // package signal, the app info signal and the request envelope read it.
        packageInfoProvider = CachedProviders.of(new PackageInfoFactory(moduleContextProvider, applicationInfoProvider));
        // The device id arrives as a PendingResult produced through the task runner. The request
        // envelope receives this provider, and createAdLoader wraps it with CachedProviders.lazy
        // instead of calling get.
        deviceIdFutureProvider = CachedProviders.of(new DeviceIdFutureFactory(taskRunnerProvider, moduleContextProvider));
        packageSignalProvider = new PackageSignalFactory(ListenerExecutorFactory.create(), moduleConfigProvider, packageInfoProvider, consentSettingsProvider);
        containerViewProvider = new ContainerViewFactory(viewFactory);
        nativeAdOptionsProvider = new NativeAdOptionsFactory(consentManager);
        assetNamesProvider = new AssetNamesFactory(nativeAdOptionsProvider);
        // One add and one addAll. The asset names derived from nativeAdOptionsProvider go in as a
        // set, then the single NativeFormatFactory value. getAdFormats builds the same shape by
        // hand.
        SetProviderBuilder formats = SetProviders.builder(1, 1);
        formats.addAll(assetNamesProvider);
        formats.add(NativeFormatFactory.create());
        adFormatsProvider = formats.build();
        // The view signal needs the background executor, the container view from viewFactory, the
        // module context and the format set.
        viewSignalProvider = new ViewSignalFactory(AppComponent.backgroundExecutorProvider(component), containerViewProvider, moduleContextProvider, adFormatsProvider);
        eventLogProvider = CachedProviders.of(new EventLogFactory(AppComponent.clockProvider(component), requestConfigProvider, moduleConfigProvider));
        adEventLoggerProvider = CachedProviders.of(new AdEventLoggerFactory(AppComponent.clockProvider(component), eventLogProvider));
        // The logger id comes from moduleLoader and the ad event logger. The logger signal and the
        // ad request logger both read it.
        loggerIdProvider = new LoggerIdFactory(moduleLoader, adEventLoggerProvider);
        // The logger signal gathers the logger id, app id, ad event logger, ad request info and
        // module config. createAdLoader rebuilds it with the same five inputs.
        loggerSignalProvider = new LoggerSignalFactory(loggerIdProvider, AppComponent.appIdProvider(component), adEventLoggerProvider, adRequestInfoProvider, moduleConfigProvider);
        clientSignalProvider = new ClientSignalFactory(AppComponent.signalCollectorProvider(component), moduleConfigProvider, contextProvider, AppComponent.clientStateProvider(component));
        clockSignalProvider = new ClockSignalFactory(AppComponent.clockProvider(component), moduleConfigProvider);
        formatSignalProvider = new FormatSignalFactory(AppComponent.backgroundExecutorProvider(component), contextProvider, adFormatsProvider);
        configSignalProvider = new ConfigSignalFactory(AppComponent.backgroundExecutorProvider(component), AppComponent.adConfigProvider(component), AppComponent.privacyStateProvider(component), AppComponent.signalCacheProvider(component));
        contextSignalProvider = new ContextSignalFactory(moduleContextProvider, ListenerExecutorFactory.create());
        formatsSignalProvider = new FormatsSignalFactory(adFormatsProvider);
        extrasProvider = new ExtrasFactory(moduleLoader);
        extrasSignalProvider = new ExtrasSignalFactory(ListenerExecutorFactory.create(), extrasProvider);
        localeSignalProvider = new LocaleSignalFactory(contextProvider, ListenerExecutorFactory.create());
        appInfoSignalProvider = new AppInfoSignalFactory(applicationInfoProvider, packageInfoProvider);
        externalSignalProvider = new ExternalSignalFactory(signalSourceProvider);
        versionSignalProvider = new VersionSignalFactory(ListenerExecutorFactory.create(), moduleConfigProvider, AppComponent.versionProvider(component), requestConfigProvider);
        appContextSignalProvider = new AppContextSignalFactory(ListenerExecutorFactory.create(), contextProvider);
        settingsFutureProvider = CachedProviders.of(new SettingsFutureFactory(AppComponent.appSettingsProvider(component), contextProvider, ListenerExecutorFactory.create()));
        asyncSettingsSignalProvider = new AsyncSettingsSignalFactory(settingsFutureProvider, (ValueProvider) ListenerExecutorFactory.create());
        environmentSignalProvider = new EnvironmentSignalFactory(ListenerExecutorFactory.create(), contextProvider, AppComponent.versionProvider(component));
        storageSignalProvider = new StorageSignalFactory(ListenerExecutorFactory.create(), contextProvider);
        threadSignalProvider = new ThreadSignalFactory(ListenerExecutorFactory.create());
        connectivitySignalProvider = new ConnectivitySignalFactory(AppComponent.connectivityProvider(component), ListenerExecutorFactory.create(), contextProvider);
        timeSignalProvider = new TimeSignalFactory(ListenerExecutorFactory.create());
        browserSignalProvider = new BrowserSignalFactory(ListenerExecutorFactory.create(), AppComponent.browserSettingsProvider(component));
        clientStateSignalProvider = new ClientStateSignalFactory((ValueProvider) ListenerExecutorFactory.create(), AppComponent.clientStateProvider(component));
        // The config snapshot feeds both the device state signal and the RTB adapter source.
        configSnapshotProvider = CachedProviders.of(new ConfigSnapshotFactory(AppComponent.adConfigProvider(component)));
        // NativeFormatFactory.create() fills the format slot here. createAdLoader passes the
        // literal "native" in the same position of its DeviceStateSignal, and the preload signal
        // follows the same pattern.
        deviceStateSignalProvider = new DeviceStateSignalFactory(ListenerExecutorFactory.create(), AppComponent.scheduledExecutorProvider(component), NativeFormatFactory.create(), AppComponent.deviceInfoProvider(component), moduleContextProvider, moduleConfigProvider, configSnapshotProvider);
        displaySignalProvider = new DisplaySignalFactory(ListenerExecutorFactory.create(), contextProvider);
        // signalFactory, like signalSource, goes through createNullable. The factory signal is its
        // only reader here.
        signalFactoryProvider = InstanceProviders.createNullable(signalFactory);
        factorySignalProvider = new FactorySignalFactory(signalFactoryProvider);
        correlationIdProvider = CachedProviders.of(CorrelationIdFactory.create());
        // The id signal pairs the request id with the correlation id, two separate providers.
        idSignalProvider = new IdSignalFactory(requestIdProvider, correlationIdProvider);
        preloadSignalProvider = new PreloadSignalFactory(ListenerExecutorFactory.create(), AppComponent.preloadCacheProvider(component), moduleConfigProvider, NativeFormatFactory.create());
        debugSignalProvider = new DebugSignalFactory(AppComponent.backgroundExecutorProvider(component), AppComponent.debugSettingsProvider(component));
        // Thirty-one adds, matching the count argument. Two of them, the signal collector and the
        // extra signal, come straight from AppComponent rather than from a factory in this
        // constructor.
        SetProviderBuilder signalProducers = SetProviders.builder(31, 0);
        signalProducers.add(packageSignalProvider);
        signalProducers.add(viewSignalProvider);
        signalProducers.add(loggerSignalProvider);
        signalProducers.add(clientSignalProvider);
        signalProducers.add(clockSignalProvider);
        signalProducers.add(formatSignalProvider);
        signalProducers.add(configSignalProvider);
        signalProducers.add(contextSignalProvider);
        signalProducers.add(formatsSignalProvider);
        signalProducers.add(extrasSignalProvider);
        signalProducers.add(localeSignalProvider);
        signalProducers.add(appInfoSignalProvider);
        signalProducers.add(externalSignalProvider);
        signalProducers.add(versionSignalProvider);
        signalProducers.add(appContextSignalProvider);
        signalProducers.add(asyncSettingsSignalProvider);
        signalProducers.add(environmentSignalProvider);
        signalProducers.add(AppComponent.signalCollectorProvider(component));
        signalProducers.add(storageSignalProvider);
        signalProducers.add(AppComponent.extraSignalProvider(component));
        signalProducers.add(threadSignalProvider);
        signalProducers.add(connectivitySignalProvider);
        signalProducers.add(timeSignalProvider);
        signalProducers.add(browserSignalProvider);
        signalProducers.add(clientStateSignalProvider);
        signalProducers.add(deviceStateSignalProvider);
        signalProducers.add(displaySignalProvider);
        signalProducers.add(factorySignalProvider);
        signalProducers.add(idSignalProvider);
        signalProducers.add(preloadSignalProvider);
        signalProducers.add(debugSignalProvider);
        signalProducersProvider = signalProducers.build();
        // The aggregator receives an executor provider and the producer set. The request envelope
        // is its only consumer here.
        signalAggregatorProvider = new SignalAggregatorFactory<>((ValueProvider) ListenerExecutorFactory.create(), signalProducersProvider);
        // The envelope gathers ten inputs: task runner, version, application info, package name,
        // request flags, package info, device id future, consent settings, request id and signal
        // aggregator. createAdLoader builds a RequestEnvelope with the same shape, using
        // ActiveExperiments.getIds() in the flags slot.
        requestEnvelopeProvider = new RequestEnvelopeFactory(taskRunnerProvider, AppComponent.versionProvider(component), applicationInfoProvider, packageNameProvider, RequestFlagsFactory.create(), packageInfoProvider, deviceIdFutureProvider, consentSettingsProvider, requestIdProvider, signalAggregatorProvider);
        displayInfoProvider = new DisplayInfoFactory(contextProvider);
        layoutInfoProvider = new LayoutInfoFactory(displayInfoProvider, AppComponent.layoutConfigProvider(component));
        // The request builder combines context, envelope, latency recorder, layout info and
        // consent settings. The layout info derives from the display info and the app layout
        // config.
        adRequestBuilderProvider = new AdRequestBuilderFactory(contextProvider, requestEnvelopeProvider, latencyRecorderProvider, layoutInfoProvider, consentSettingsProvider);
        adRequestSenderProvider = CachedProviders.of(new AdRequestSenderFactory(adRequestBuilderProvider, consentSettingsProvider));
        // The request sender feeds both this ad event listener and
        // requestSenderImpressionListenerProvider.
        requestSenderAdEventListenerProvider = CachedProviders.of(new RequestSenderAdEventListenerFactory(adRequestSenderProvider, (ValueProvider) ListenerExecutorFactory.create()));
        // The counts 5 and 2 match five single listeners (media, signal task, stored event, debug,
        // request sender) and two sets (mediation, bridge).
        SetProviderBuilder adEventListeners = SetProviders.builder(5, 2);
        adEventListeners.add(mediaEventListenerProvider);
        adEventListeners.add(signalTaskAdEventListenerProvider);
        adEventListeners.add(storedEventAdEventListenerProvider);
        adEventListeners.addAll(mediationAdEventListenersProvider);
        adEventListeners.addAll(bridgeAdEventListenersProvider);
        adEventListeners.add(debugAdEventListenerProvider);
        adEventListeners.add(requestSenderAdEventListenerProvider);
        adEventListenersProvider = adEventListeners.build();
        // getAdEventEmitter returns this provider's value, and createAdLoader hands the same value
        // to the render coordinator.
        adEventEmitterProvider = CachedProviders.of(new AdEventEmitterFactory(bridgeHandler, adEventListenersProvider));
        adUnitInfoProvider = new AdUnitInfoFactory(moduleLoader);
        // The request logger takes the render pipeline, version, logger id, app id, module
        // context, ad unit info, clock and app settings. It is passed to the render coordinator
        // and exposed by accessAdRequestLoggerProvider.
        adRequestLoggerProvider = CachedProviders.of(new AdRequestLoggerFactory(renderPipelineProvider, AppComponent.versionProvider(component), loggerIdProvider, AppComponent.appIdProvider(component), moduleContextProvider, adUnitInfoProvider, AppComponent.clockProvider(component), AppComponent.appSettingsProvider(component)));
        consentManagerProvider = new ConsentManagerFactory(consentManager);
        moduleScopeProvider = new ModuleScopeFactory(moduleLoader);
        bridgeHandlerProvider = new BridgeHandlerFactory(bridgeHandler);
        // The recursive renderer and the default renderer registry share the adapter registry,
        // consent manager, module scope and bridge handler providers.
        recursiveRendererProvider = new RecursiveRendererFactory(AppComponent.adapterRegistryProvider(component), consentManagerProvider, moduleScopeProvider, bridgeHandlerProvider);
        MapProviderBuilder nativeRenderers = MapProviders.builder(1);
        nativeRenderers.put("RecursiveRendererNative", recursiveRendererProvider);
        nativeRenderersProvider = nativeRenderers.build();
        // The value is the module under construction. Fields assigned after this line are still
        // null until the constructor returns. The third-party loader, the RTB loader and the
        // first-party renderer all receive this provider.
        moduleProvider = InstanceProviders.create(this);
        thirdPartyLoaderProvider = new ThirdPartyLoaderFactory(moduleContextProvider, moduleProvider, AppComponent.requestQueueProvider(component));
        // Third-party mediation takes its adapter source from the app's mediation adapter provider
        // and its loader from thirdPartyLoaderProvider. The RTB renderer below swaps in
        // rtbAdapterSourceProvider and rtbLoaderProvider.
        thirdPartyRendererProvider = new MediationRendererFactory<>(taskRunnerProvider, AppComponent.backgroundExecutorProvider(component), AppComponent.mediationAdapterProvider(component), thirdPartyLoaderProvider);
        rtbAdapterSourceProvider = new RtbAdapterSourceFactory(configSnapshotProvider);
        rtbLoaderProvider = new RtbLoaderFactory(moduleContextProvider, moduleProvider, AppComponent.versionProvider(component));
        rtbRendererProvider = new MediationRendererFactory<>(taskRunnerProvider, AppComponent.backgroundExecutorProvider(component), rtbAdapterSourceProvider, rtbLoaderProvider);
        MapProviderBuilder mediationRenderers = MapProviders.builder(2);
        mediationRenderers.put("ThirdPartyRenderer", thirdPartyRendererProvider);
        mediationRenderers.put("RtbRendererNative", rtbRendererProvider);
        mediationRenderersProvider = mediationRenderers.build();
        // The web client and web session are wrapped with SingleCheckProviders, unlike the
        // CachedProviders wrapping used elsewhere. The session feeds only the native ad assembler.
        adWebClientProvider = SingleCheckProviders.of(new AdWebClientFactory(AppComponent.contextProvider(component)));
        adWebSessionProvider = SingleCheckProviders.of(new AdWebSessionFactory(adWebClientProvider, AppComponent.clockProvider(component), (ValueProvider) ListenerExecutorFactory.create()));
        renderViewPoolProvider = CachedProviders.of(new RenderViewPoolFactory(contextProvider, AppComponent.scheduledExecutorProvider(component), AppComponent.webViewPoolProvider(component)));
        renderFlagsProvider = new RenderFlagsFactory(AppComponent.rendererFlagsProvider(component));
        // The native asset path runs from the render view pool through this asset loader, the
        // asset downloader, the assembler and the assembler task, to the first-party loader and
        // the first-party renderer.
        nativeAssetLoaderProvider = CachedProviders.of(new NativeAssetLoaderFactory(ImageLoaders.create(), moduleContextProvider, AppComponent.appSettingsProvider(component), renderViewPoolProvider, AppComponent.versionProvider(component), AppComponent.viewabilityProvider(component), taskTrackerProvider, renderFlagsProvider));
        assetDownloaderProvider = CachedProviders.of(new AssetDownloaderFactory(moduleConfigProvider, AppComponent.requestQueueProvider(component), nativeAssetLoaderProvider));
        // The assembler takes both the asset downloader and the asset loader, and the downloader
        // itself wraps the loader, so both reach the same asset loader provider.
        nativeAdAssemblerProvider = new NativeAdAssemblerFactory(moduleContextProvider, adWebSessionProvider, AppComponent.appSettingsProvider(component), AppComponent.versionProvider(component), AppComponent.viewabilityProvider(component), taskTrackerProvider, (ValueProvider) ListenerExecutorFactory.create(), moduleConfigProvider, assetDownloaderProvider, nativeAssetLoaderProvider, AppComponent.scheduledExecutorProvider(component));
        assemblerTaskProvider = new AssemblerTaskFactory((ValueProvider) ListenerExecutorFactory.create(), nativeAdAssemblerProvider);
        firstPartyLoaderProvider = new FirstPartyLoaderFactory(ListenerExecutorFactory.create(), nativeAdAssemblerProvider, assemblerTaskProvider);
        firstPartyRendererProvider = new FirstPartyRendererFactory(moduleProvider, ListenerExecutorFactory.create(), firstPartyLoaderProvider, AppComponent.firstPartyConfigProvider(component));
        MapProviderBuilder firstPartyRenderers = MapProviders.builder(1);
        firstPartyRenderers.put("FirstPartyRenderer", firstPartyRendererProvider);
        firstPartyRenderersProvider = firstPartyRenderers.build();
        // The default registry sees the app renderer flags directly, while the asset loader sees
        // them through renderFlagsProvider.
        defaultRendererRegistryProvider = CachedProviders.of(new DefaultRendererRegistryFactory(AppComponent.adapterRegistryProvider(component), moduleScopeProvider, bridgeHandlerProvider, consentManagerProvider, AppComponent.rendererFlagsProvider(component)));
        // The registry combines the three keyed renderer maps, the default registry and
        // nativeAdOptionsProvider. createAdLoader reads its value once per loader.
        rendererRegistryProvider = CachedProviders.of(new RendererRegistryFactory(nativeRenderersProvider, mediationRenderersProvider, firstPartyRenderersProvider, defaultRendererRegistryProvider, nativeAdOptionsProvider));
        // The click, close, app event and left-app logger listeners are built from timerFactory
        // and the ad event logger. Only the impression variant further down is wrapped with
        // CachedProviders.
        loggerClickListenerProvider = new LoggerClickListenerFactory(timerFactory, adEventLoggerProvider);
        signalTaskClickListenerProvider = CachedProviders.of(new SignalTaskClickListenerFactory(signalTaskTrackerProvider, (ValueProvider) ListenerExecutorFactory.create()));
        SetProviderBuilder clickListeners = SetProviders.builder(2, 0);
        clickListeners.add(loggerClickListenerProvider);
        clickListeners.add(signalTaskClickListenerProvider);
        clickListenersProvider = clickListeners.build();
        // The click emitter is read in createAdLoader and passed to AdLoaderFactory.create.
        clickEmitterProvider = CachedProviders.of(new ClickEmitterFactory(clickListenersProvider));
        // The network client combines the app context, request queue, network policies, cookie
        // jar, user agent, network config and retry policies. createAdLoader wraps it with
        // CachedProviders.lazy for its NetworkRequestHandler.
        networkClientProvider = new NetworkClientFactory(AppComponent.contextProvider(component), AppComponent.requestQueueProvider(component), NetworkPolicies.create(), AppComponent.cookieJarProvider(component), AppComponent.userAgentProvider(component), AppComponent.networkConfigProvider(component), RetryPolicies.create());
        networkInfoProvider = new NetworkInfoFactory(moduleContextProvider);
        networkTaskQueueProvider = new NetworkTaskQueueFactory(TaskExecutorFactory.create(), ListenerExecutorFactory.create(), networkInfoProvider, networkClientProvider);
        // The request executor sits on top of the task queue and records into the shared latency
        // recorder. createAdLoader registers this provider itself, not its value, under the
        // "Network" key.
        networkRequestExecutorProvider = new NetworkRequestExecutorFactory(moduleConfigProvider, networkTaskQueueProvider, ListenerExecutorFactory.create(), AppComponent.scheduledExecutorProvider(component), latencyRecorderProvider);
        signalTaskLoadListenerProvider = CachedProviders.of(new SignalTaskLoadListenerFactory(signalTaskTrackerProvider, (ValueProvider) ListenerExecutorFactory.create()));
        // The media event config merges context, module config, version, consent settings and
        // privacy state. The media load listener pairs it with eventBus, which is read only there.
        mediaEventConfigProvider = CachedProviders.of(new MediaEventConfigFactory(contextProvider, moduleConfigProvider, AppComponent.versionProvider(component), consentSettingsProvider, AppComponent.privacyStateProvider(component)));
        mediaLoadListenerProvider = CachedProviders.of(new MediaLoadListenerFactory(eventBus, mediaEventConfigProvider));
        storedEventLoadListenerProvider = CachedProviders.of(new StoredEventLoadListenerFactory(storedEventReporterProvider, (ValueProvider) ListenerExecutorFactory.create(), timerReporterProvider));
        connectivityReceiverProvider = new ConnectivityReceiverFactory(contextProvider, AppComponent.connectivityProvider(component));
        // The connectivity load listener pairs the raw connectivity receiver with an executor
        // provider. It is the last entry createAdLoader adds to the load listeners.
        connectivityLoadListenerProvider = CachedProviders.of(new ConnectivityLoadListenerFactory(connectivityReceiverProvider, (ValueProvider) ListenerExecutorFactory.create()));
        mediationOpenListenersProvider = new MediationOpenListenersFactory(eventRouter, mediationListenerProvider, (ValueProvider) ListenerExecutorFactory.create());
        bridgeOpenListenersProvider = new BridgeOpenListenersFactory(bridgeHandler);
        loggerCloseListenerProvider = new LoggerCloseListenerFactory(timerFactory, adEventLoggerProvider);
        mediationCloseListenersProvider = new MediationCloseListenersFactory(eventRouter, mediationListenerProvider, (ValueProvider) ListenerExecutorFactory.create());
        bridgeCloseListenersProvider = new BridgeCloseListenersFactory(bridgeHandler);
        loggerAppEventListenerProvider = new LoggerAppEventListenerFactory(timerFactory, adEventLoggerProvider);
        signalTaskAppEventListenerProvider = CachedProviders.of(new SignalTaskAppEventListenerFactory(signalTaskTrackerProvider, (ValueProvider) ListenerExecutorFactory.create()));
        mediationAppEventListenersProvider = new MediationAppEventListenersFactory(eventRouter, mediationListenerProvider, (ValueProvider) ListenerExecutorFactory.create());
        bridgeAppEventListenersProvider = new BridgeAppEventListenersFactory(bridgeHandler);
        loggerLeftAppListenerProvider = new LoggerLeftAppListenerFactory(timerFactory, adEventLoggerProvider);
        signalTaskLeftAppListenerProvider = CachedProviders.of(new SignalTaskLeftAppListenerFactory(signalTaskTrackerProvider, (ValueProvider) ListenerExecutorFactory.create()));
        mediationLeftAppListenersProvider = new MediationLeftAppListenersFactory(eventRouter, mediationListenerProvider, (ValueProvider) ListenerExecutorFactory.create());
        bridgeLeftAppListenersProvider = new BridgeLeftAppListenersFactory(bridgeHandler);
        bridgeVideoListenersProvider = new BridgeVideoListenersFactory(bridgeHandler);
        bridgeRewardListenersProvider = new BridgeRewardListenersFactory(bridgeHandler);
        // Impression listeners come from more sources than any other event kind: logger, signal
        // task, stored event, mediation, two bridge sets and the request sender.
        loggerImpressionListenerProvider = CachedProviders.of(new LoggerImpressionListenerFactory(timerFactory, adEventLoggerProvider));
        signalTaskImpressionListenerProvider = CachedProviders.of(new SignalTaskImpressionListenerFactory(signalTaskTrackerProvider, (ValueProvider) ListenerExecutorFactory.create()));
        storedEventImpressionListenerProvider = CachedProviders.of(new StoredEventImpressionListenerFactory(storedEventReporterProvider, (ValueProvider) ListenerExecutorFactory.create(), timerReporterProvider));
        mediationImpressionListenersProvider = new MediationImpressionListenersFactory(eventRouter, mediationListenerProvider, (ValueProvider) ListenerExecutorFactory.create());
        bridgeImpressionListenersProvider = new BridgeImpressionListenersFactory(bridgeHandler);
        bridgeSecondaryImpressionListenersProvider = new BridgeSecondaryImpressionListenersFactory(bridgeHandler);
        requestSenderImpressionListenerProvider = CachedProviders.of(new RequestSenderImpressionListenerFactory(adRequestSenderProvider, (ValueProvider) ListenerExecutorFactory.create()));
        mediationMetadataListenersProvider = new MediationMetadataListenersFactory(eventRouter, mediationListenerProvider, (ValueProvider) ListenerExecutorFactory.create());
        bridgeMetadataListenersProvider = new BridgeMetadataListenersFactory(bridgeHandler);
        // The counts 0 and 2 match the two addAll calls, since both contributions are sets.
        SetProviderBuilder metadataListeners = SetProviders.builder(0, 2);
        metadataListeners.addAll(mediationMetadataListenersProvider);
        metadataListeners.addAll(bridgeMetadataListenersProvider);
        metadataListenersProvider = metadataListeners.build();
        metadataEmitterProvider = CachedProviders.of(new MetadataEmitterFactory(metadataListenersProvider));
        bridgeViewListenersProvider = new BridgeViewListenersFactory(bridgeHandler);
        bridgeContentListenersProvider = new BridgeContentListenersFactory(bridgeHandler);
        bridgeStartListenersProvider = new BridgeStartListenersFactory(bridgeHandler);
        // Built only from bridgeHandler, like most bridge listener providers, and exposed through
        // accessSignalDispatcherProvider.
        signalDispatcherProvider = new SignalDispatcherFactory(bridgeHandler);
        bridgeRenderListenersProvider = new BridgeRenderListenersFactory(bridgeHandler);
        // The debug render listener shares debugEventListenerProvider with the debug ad event
        // listener. createAdLoader also pairs its value with the shared executor for load events.
        debugRenderListenerProvider = new DebugRenderListenerFactory(debugEventListenerProvider, (ValueProvider) ListenerExecutorFactory.create());
        bridgeOverlayListenersProvider = new BridgeOverlayListenersFactory(bridgeHandler);
        bridgePingListenersProvider = new BridgePingListenersFactory(bridgeHandler);
        // The counts 0 and 1 match the single addAll of the bridge ping listeners.
        SetProviderBuilder pingListeners = SetProviders.builder(0, 1);
        pingListeners.addAll(bridgePingListenersProvider);
        pingListenersProvider = pingListeners.build();
        pingEmitterProvider = CachedProviders.of(new PingEmitterFactory(pingListenersProvider));
        bridgeShowListenersProvider = new BridgeShowListenersFactory(bridgeHandler);
    }

    /**
     * Reads the client state on every call rather than going through consentSettingsProvider.
     * createAdLoader calls it three times: for the content vertical handler, the envelope and the
     * package signal.
     */
    public final ConsentSettings getConsentSettings() {
        return ((ClientState) AppComponent.clientStateProvider(component).get()).getConsentSettings();
    }

    /**
     * Uses the module-scoped context, not getContext. Both the request envelope and producer 5 in
     * createAdLoader take its result.
     */
    public final ApplicationInfo getApplicationInfo() {
        ApplicationInfo applicationInfo = moduleContextProvider.get().getApplicationInfo();
        Checks.checkNotNull(applicationInfo);
        return applicationInfo;
    }

    /**
     * Builds a fresh set on each call from the consent manager's native options plus "native". For
     * example, if the options yield two asset names, the result holds those two plus "native". It
     * parallels adFormatsProvider, and createAdLoader calls it three times.
     */
    public final Set<String> getAdFormats() {
        FixedSetBuilder builder = FixedSet.builderWithExpectedSize(2);
        NativeAdOptions nativeAdOptions = consentManager.getNativeAdOptions();
        Checks.checkNotNull(nativeAdOptions);
        Set<String> assetNames = NativeAssetNames.of(nativeAdOptions);
        Checks.checkNotNull(assetNames);
        builder.addAll(assetNames);
        builder.add("native");
        return builder.build();
    }

    // Builds the loader for one native ad request from the current graph state.
    @Override
    public final AdLoader<LoadedAd> createAdLoader() {
        // The app module's context labels this load context with the "native" format together with
        // the SDK version, module config and background executor.
        Context context = getContext();
        SdkVersionInfo versionInfo = AppComponent.appModule(component).getVersionInfo();
        Checks.checkNotNull(versionInfo);
        // A second ModuleConfig is produced at the loaderModuleConfig line by the same provide
        // call. The two values are kept separate: one for the load context and one for
        // AdLoaderFactory.create.
        ModuleConfig moduleConfig = ModuleConfigFactory.provide(this.moduleLoader);
        ListeningExecutor executor = SharedExecutors.background;
        Checks.checkNotNull(executor);
        LoadRequestContext loadRequestContext = new LoadRequestContext(component, context, versionInfo, moduleConfig, executor, "native");
        ModuleConfig loaderModuleConfig = ModuleConfigFactory.provide(this.moduleLoader);
        TaskRunner taskRunner = taskRunnerProvider.get();
        // The NPA handler sits in its own map. CommandHandlerRegistries.create receives it first,
        // ahead of the eight-entry map.
        FixedMap npaHandlers = FixedMap.of("setAppMeasurementNPA", MeasurementNpaHandler.create(AppComponent.measurementSettingsProvider(component)));
        // The expected size 8 matches the eight put calls that follow. Each string key names the
        // command its handler serves.
        FixedMapBuilder handlers = FixedMap.builderWithExpectedSize(8);
        // setCookie uses the module-scoped context, while the consent config handler further down
        // uses getContext.
        Context cookieContext = moduleContextProvider.get();
        handlers.put("setCookie", new SetCookieHandler(cookieContext));
        BrowserSettings browserSettings = (BrowserSettings) AppComponent.browserSettingsProvider(component).get();
        handlers.put("setRenderInBrowser", new RenderInBrowserHandler(browserSettings));
        handlers.put("contentUrlOptedOutSetting", (CommandHandler) contentUrlOptOutProvider.get());
        ConsentSettings consentSettings = getConsentSettings();
        handlers.put("contentVerticalOptedOutSetting", new ContentVerticalOptOutHandler(consentSettings));
        Context consentContext = getContext();
        handlers.put("setAppMeasurementConsentConfig", new MeasurementConsentHandler(consentContext));
        // The inspector gesture, test mode and policy violation handlers each read the debug
        // settings provider separately.
        handlers.put("setInspectorGesture", InspectorGestureHandler.create((DebugSettings) AppComponent.debugSettingsProvider(component).get()));
        handlers.put("setTestMode", TestModeHandler.create((DebugSettings) AppComponent.debugSettingsProvider(component).get()));
        handlers.put("setPolicyViolations", PolicyViolationsHandler.create((DebugSettings) AppComponent.debugSettingsProvider(component).get()));
        CommandHandlerRegistry commandHandlers = CommandHandlerRegistries.create(npaHandlers, handlers.build());
        // The render coordinator combines a task runner, the render pipeline, the ad event
        // emitter, the request logger, the app render tracker, the renderer registry, the shared
        // executor, the scheduled executor and the render error tracker.
        TaskRunner renderTaskRunner = taskRunnerProvider.get();
        RenderPipeline renderPipeline = renderPipelineProvider.get();
        AdEventEmitter adEventEmitter = adEventEmitterProvider.get();
        AdRequestLogger adRequestLogger = adRequestLoggerProvider.get();
        RenderTracker renderTracker = (RenderTracker) AppComponent.renderTrackerProvider(component).get();
        RendererRegistry rendererRegistry = (RendererRegistry) rendererRegistryProvider.get();
        Checks.checkNotNull(executor);
        ScheduledExecutorService scheduledExecutor = (ScheduledExecutorService) AppComponent.scheduledExecutorProvider(component).get();
        RenderErrorTracker renderErrorTracker = renderErrorTrackerProvider.get();
        RenderCoordinator renderCoordinator = new RenderCoordinator<>(renderTaskRunner, renderPipeline, adEventEmitter, adRequestLogger, renderTracker, rendererRegistry, executor, scheduledExecutor, renderErrorTracker);
        ClickEmitter clickEmitter = clickEmitterProvider.get();
        Checks.checkNotNull(executor);
        // Connectivity checks use the app module context. The network client is wrapped lazily, so
        // networkClientProvider is not read at this point.
        Context networkContext = AppComponent.appModule(component).getContext();
        Checks.checkNotNull(networkContext);
        ConnectivityChecker connectivityChecker = new ConnectivityChecker(networkContext);
        LazyValue networkClient = CachedProviders.lazy(networkClientProvider);
        NetworkRequestHandler networkRequestHandler = new NetworkRequestHandler(executor, connectivityChecker, networkClient);
        // From here down to the RequestEnvelope construction, the code gathers the envelope inputs
        // in the same slot order as the envelope factory in the constructor.
        TaskRunner envelopeTaskRunner = taskRunnerProvider.get();
        SdkVersionInfo envelopeVersionInfo = AppComponent.appModule(component).getVersionInfo();
        Checks.checkNotNull(envelopeVersionInfo);
        ApplicationInfo applicationInfo = getApplicationInfo();
        String packageName = getContext().getPackageName();
        Checks.checkNotNull(packageName);
        List<String> experimentIds = ActiveExperiments.getIds();
        PackageInfo packageInfo = packageInfoProvider.get();
        // The device id future is wrapped with CachedProviders.lazy rather than read now.
        LazyValue deviceIdFuture = CachedProviders.lazy(deviceIdFutureProvider);
        ConsentSettings envelopeConsentSettings = getConsentSettings();
        String requestId = this.requestIdProvider.get();
        Checks.checkNotNull(executor);
        Checks.checkNotNull(executor);
        // The package signal repeats packageSignalProvider's inputs but uses the shared background
        // executor in place of ListenerExecutorFactory.create().
        ModuleConfig packageModuleConfig = ModuleConfigFactory.provide(this.moduleLoader);
        PackageInfo signalPackageInfo = packageInfoProvider.get();
        ConsentSettings signalConsentSettings = getConsentSettings();
        PackageSignal packageSignal = new PackageSignal(executor, packageModuleConfig, signalPackageInfo, signalConsentSettings);
        // The view signal takes its executor from the app background executor provider instead of
        // the shared executor. It reads the container view straight from viewFactory.
        ListeningExecutor viewExecutor = (ListeningExecutor) AppComponent.backgroundExecutorProvider(component).get();
        ViewGroup containerView = viewFactory.getContainerView();
        Context viewContext = moduleContextProvider.get();
        Set<String> viewFormats = getAdFormats();
        ViewSignal viewSignal = new ViewSignal(viewExecutor, containerView, viewContext, viewFormats);
        // The logger id is read from the logger value itself, not through loggerIdProvider, which
        // would also involve moduleLoader.
        String loggerId = adEventLoggerProvider.get().getIdentifier();
        Checks.checkNotNull(loggerId);
        String appId = (String) AppComponent.appIdProvider(component).get();
        AdEventLogger adEventLogger = adEventLoggerProvider.get();
        AdRequestInfo adRequestInfo = adRequestInfoProvider.get();
        ModuleConfig loggerModuleConfig = ModuleConfigFactory.provide(this.moduleLoader);
        LoggerSignal loggerSignal = new LoggerSignal(loggerId, appId, adEventLogger, adRequestInfo, loggerModuleConfig);
        SignalCollector signalCollector = (SignalCollector) AppComponent.signalCollectorProvider(component).get();
        ModuleConfig clientModuleConfig = ModuleConfigFactory.provide(this.moduleLoader);
        Context clientContext = getContext();
        ClientState clientState = (ClientState) AppComponent.clientStateProvider(component).get();
        ClientSignal clientSignal = new ClientSignal(signalCollector, clientModuleConfig, clientContext, clientState);
        // The clock signal is built through the static ClockSignalFactory.create with a freshly
        // provided ModuleConfig.
        ClockSignal clockSignal = ClockSignalFactory.create((TimeSource) AppComponent.clockProvider(component).get(), ModuleConfigFactory.provide(this.moduleLoader));
        ListeningExecutor formatExecutor = (ListeningExecutor) AppComponent.backgroundExecutorProvider(component).get();
        Context formatContext = getContext();
        Set<String> signalFormats = getAdFormats();
        FormatSignal formatSignal = new FormatSignal(formatExecutor, formatContext, signalFormats);
        // Twenty-five slots, indices 0 to 24, all filled below. Together with the six signals
        // built above they make thirty-one producers, in the same order as
        // signalProducersProvider.
        SignalProducer[] producers = new SignalProducer[25];
        ListeningExecutor configExecutor = (ListeningExecutor) AppComponent.backgroundExecutorProvider(component).get();
        AdConfig adConfig = (AdConfig) AppComponent.adConfigProvider(component).get();
        PrivacyState privacyState = (PrivacyState) AppComponent.privacyStateProvider(component).get();
        SignalCache signalCache = (SignalCache) AppComponent.signalCacheProvider(component).get();
        // Index 0, the config signal, reads ad config, privacy state and signal cache from the app
        // component with a background executor.
        producers[0] = new ConfigSignal(configExecutor, adConfig, privacyState, signalCache);
        Context contextSignalContext = moduleContextProvider.get();
        Checks.checkNotNull(executor);
        producers[1] = new ContextSignal(contextSignalContext, executor);
        producers[2] = FormatsSignalFactory.create(getAdFormats());
        Checks.checkNotNull(executor);
        Bundle extras = ExtrasFactory.provide(this.moduleLoader);
        producers[3] = new ExtrasSignal(executor, extras);
        Context localeContext = getContext();
        Checks.checkNotNull(executor);
        producers[4] = LocaleSignalFactory.create(localeContext, executor);
        // Index 5 pairs a fresh getApplicationInfo result with package info from
        // packageInfoProvider.
        producers[5] = AppInfoSignalFactory.create(getApplicationInfo(), packageInfoProvider.get());
        producers[6] = ExternalSignalFactory.create(signalSource);
        Checks.checkNotNull(executor);
        ModuleConfig versionModuleConfig = ModuleConfigFactory.provide(this.moduleLoader);
        SdkVersionInfo signalVersionInfo = AppComponent.appModule(component).getVersionInfo();
        Checks.checkNotNull(signalVersionInfo);
        // Request config is read from the client state here, whereas requestConfigProvider in the
        // constructor combines settingsStore with the client state.
        RequestConfig requestConfig = ((ClientState) AppComponent.clientStateProvider(component).get()).getRequestConfig();
        producers[7] = new VersionSignal(executor, versionModuleConfig, signalVersionInfo, requestConfig);
        Checks.checkNotNull(executor);
        Context appContext = getContext();
        producers[8] = new AppContextSignal(executor, appContext);
        PendingResult<String> settingsFuture = settingsFutureProvider.get();
        Checks.checkNotNull(executor);
        producers[9] = new AsyncSettingsSignal(settingsFuture, executor);
        Checks.checkNotNull(executor);
        Context environmentContext = getContext();
        SdkVersionInfo environmentVersionInfo = AppComponent.appModule(component).getVersionInfo();
        Checks.checkNotNull(environmentVersionInfo);
        producers[10] = new EnvironmentSignal(executor, environmentContext, environmentVersionInfo);
        // Indices 11 and 13 are values from AppComponent, cast directly to SignalProducer.
        producers[11] = (SignalProducer) AppComponent.signalCollectorProvider(component).get();
        Checks.checkNotNull(executor);
        Context storageContext = getContext();
        producers[12] = new StorageSignal(executor, storageContext);
        producers[13] = (SignalProducer) AppComponent.extraSignalProvider(component).get();
        Checks.checkNotNull(executor);
        producers[14] = new ThreadSignal(executor);
        ConnectivityState connectivityState = (ConnectivityState) AppComponent.connectivityProvider(component).get();
        Checks.checkNotNull(executor);
        Context connectivityContext = getContext();
        producers[15] = new ConnectivitySignal(connectivityState, executor, connectivityContext);
        Checks.checkNotNull(executor);
        producers[16] = new TimeSignal(executor);
        Checks.checkNotNull(executor);
        BrowserSettings signalBrowserSettings = (BrowserSettings) AppComponent.browserSettingsProvider(component).get();
        producers[17] = new BrowserSignal(executor, signalBrowserSettings);
        Checks.checkNotNull(executor);
        producers[18] = ClientStateSignalFactory.create(executor, (ClientState) AppComponent.clientStateProvider(component).get());
        Checks.checkNotNull(executor);
        ScheduledExecutorService deviceScheduler = (ScheduledExecutorService) AppComponent.scheduledExecutorProvider(component).get();
        DeviceInfo deviceInfo = (DeviceInfo) AppComponent.deviceInfoProvider(component).get();
        Context deviceContext = moduleContextProvider.get();
        ModuleConfig deviceModuleConfig = ModuleConfigFactory.provide(this.moduleLoader);
        ConfigSnapshot configSnapshot = configSnapshotProvider.get();
        // The format slot holds the literal "native", matching NativeFormatFactory's position in
        // deviceStateSignalProvider.
        producers[19] = new DeviceStateSignal(executor, deviceScheduler, "native", deviceInfo, deviceContext, deviceModuleConfig, configSnapshot);
        Checks.checkNotNull(executor);
        producers[20] = DisplaySignalFactory.create(executor, getContext());
        producers[21] = FactorySignalFactory.create(signalFactory);
        // Index 22 reads the request id again, separately from the requestId local used by the
        // envelope.
        producers[22] = IdSignalFactory.create(this.requestIdProvider.get(), correlationIdProvider.get());
        Checks.checkNotNull(executor);
        PreloadCache preloadCache = (PreloadCache) AppComponent.preloadCacheProvider(component).get();
        ModuleConfig preloadModuleConfig = ModuleConfigFactory.provide(this.moduleLoader);
        // The preload signal uses the literal "native" in the position where preloadSignalProvider
        // passes NativeFormatFactory.create().
        producers[23] = new PreloadSignal(executor, preloadCache, preloadModuleConfig, "native");
        producers[24] = DebugSignalFactory.create((ListeningExecutor) AppComponent.backgroundExecutorProvider(component).get(), (DebugSettings) AppComponent.debugSettingsProvider(component).get());
        // The six named signals come first, then the array as the trailing varargs, giving 6 + 25
        // = 31 entries.
        FixedSet signals = FixedSet.of(packageSignal, viewSignal, loggerSignal, clientSignal, clockSignal, formatSignal, producers);
        SignalAggregator signalAggregator = new SignalAggregator<>(executor, signals);
        // The aggregator goes last, as in the constructor's envelope factory.
        RequestEnvelope requestEnvelope = new RequestEnvelope(envelopeTaskRunner, envelopeVersionInfo, applicationInfo, packageName, experimentIds, packageInfo, deviceIdFuture, envelopeConsentSettings, requestId, signalAggregator);
        Checks.checkNotNull(executor);
        // The map value is the provider itself, keyed "Network". NetworkLoadHandler receives it
        // together with the executor and the load emitter.
        FixedMap networkHandlers = FixedMap.of("Network", networkRequestExecutorProvider);
        Checks.checkNotNull(executor);
        // The expected size 8 matches the eight add and addAll calls. The two addAll calls can
        // bring in more than one element each.
        FixedSetBuilder loadListeners = FixedSet.builderWithExpectedSize(8);
        loadListeners.add(TimerFactory.loadListenerFor(adEventLoggerProvider.get()));
        loadListeners.add(signalTaskLoadListenerProvider.get());
        loadListeners.add(mediaLoadListenerProvider.get());
        loadListeners.add(storedEventLoadListenerProvider.get());
        MediationListener mediationListener = mediationListenerProvider.get();
        Checks.checkNotNull(executor);
        // Mediation load listeners come from the static EventRouter.loadListeners over the
        // mediation listener and the shared executor, not from a provider field.
        Set<ListenerPair<LoadListener>> mediationLoadListeners = EventRouter.loadListeners(mediationListener, executor);
        Checks.checkNotNull(mediationLoadListeners);
        loadListeners.addAll(mediationLoadListeners);
        // The bridge load listeners come straight from bridgeHandler.
        loadListeners.addAll(bridgeHandler.getLoadListeners());
        DebugEventListener debugEventListener = debugEventListenerProvider.get();
        Checks.checkNotNull(executor);
        // The debug listener is paired here with the shared executor through a new ListenerPair,
        // not taken from a provider.
        loadListeners.add(new ListenerPair<>(debugEventListener, executor));
        loadListeners.add(connectivityLoadListenerProvider.get());
        FixedSet loadListenerSet = loadListeners.build();
        // The emitter wraps the eight contributions and is used only by the NetworkLoadHandler
        // built in the return statement.
        LoadEmitter loadEmitter = new LoadEmitter(loadListenerSet);
        // The render error tracker is read again as the final argument. The render coordinator
        // above received its own read of the same provider.
        return AdLoaderFactory.create(loadRequestContext, loaderModuleConfig, taskRunner, commandHandlers, renderCoordinator, clickEmitter, sessionTracker, networkRequestHandler, requestEnvelope, executor, new NetworkLoadHandler(networkHandlers, executor, loadEmitter), renderErrorTrackerProvider.get());
    }

    @Override
    public final AdEventEmitter getAdEventEmitter() {
        // Returns the same emitter provider that createAdLoader passes to the render coordinator.
        return adEventEmitterProvider.get();
    }

    @Override
    public final RequestSubcomponent newRequestSubcomponent(RequestParams request, MediaData mediaData, KeywordProvider keywords) {
        // Passes this module, the request, media data and keywords, with null as the last
        // argument.
        return new NativeRequestSubcomponent(this, request, mediaData, keywords, null);
    }

    @Override
    public final RenderSubcomponent newRenderSubcomponent(RequestParams request, MediaData mediaData, RenderListener listener) {
        // The render subcomponent mirrors the request one, swapping keywords for the render
        // listener and again passing null last.
        return new NativeRenderSubcomponent(this, request, mediaData, listener, null);
    }

    /**
     * Context from the app module. It is distinct from moduleContextProvider's value, which
     * moduleLoader derives from contextProvider.
     */
    public final Context getContext() {
        Context context = AppComponent.appModule(component).getContext();
        Checks.checkNotNull(context);
        return context;
    }

    /**
     * The static accessors return public fields under a raw ValueProvider type, so callers lose
     * the type argument. contextProvider is the settings-based context, not the module one.
     */
    public static ValueProvider accessContextProvider(NativeAdModule module) {
        return module.contextProvider;
    }

    /**
     * Returns the moduleLoader-derived context provider, the one behind getApplicationInfo and
     * package info.
     */
    public static ValueProvider accessModuleContextProvider(NativeAdModule module) {
        return module.moduleContextProvider;
    }

    public static ValueProvider accessBridgeOpenListenersProvider(NativeAdModule module) {
        return module.bridgeOpenListenersProvider;
    }

    public static ValueProvider accessMediationOpenListenersProvider(NativeAdModule module) {
        return module.mediationOpenListenersProvider;
    }

    /**
     * The request logger provider exposed here is the same one whose value the render coordinator
     * receives.
     */
    public static ValueProvider accessAdRequestLoggerProvider(NativeAdModule module) {
        return module.adRequestLoggerProvider;
    }

    public static ValueProvider accessRenderViewPoolProvider(NativeAdModule module) {
        return module.renderViewPoolProvider;
    }

    public static ValueProvider accessBridgeCloseListenersProvider(NativeAdModule module) {
        return module.bridgeCloseListenersProvider;
    }

    public static ValueProvider accessMediationCloseListenersProvider(NativeAdModule module) {
        return module.mediationCloseListenersProvider;
    }

    public static ValueProvider accessLoggerCloseListenerProvider(NativeAdModule module) {
        return module.loggerCloseListenerProvider;
    }

    /**
     * Same provider read by the task tracker, request timer, id signal and request envelope.
     */
    public static ValueProvider accessRequestIdProvider(NativeAdModule module) {
        return module.requestIdProvider;
    }

    public static ValueProvider accessBridgeAppEventListenersProvider(NativeAdModule module) {
        return module.bridgeAppEventListenersProvider;
    }

    public static ValueProvider accessMediationAppEventListenersProvider(NativeAdModule module) {
        return module.mediationAppEventListenersProvider;
    }

    public static ValueProvider accessSignalTaskAppEventListenerProvider(NativeAdModule module) {
        return module.signalTaskAppEventListenerProvider;
    }

    /**
     * Exposes the logger app event listener provider, which is built from timerFactory and the ad
     * event logger and is not wrapped with CachedProviders.
     */
    public static ValueProvider accessLoggerAppEventListenerProvider(NativeAdModule module) {
        return module.loggerAppEventListenerProvider;
    }

    public static ValueProvider accessBridgeVideoListenersProvider(NativeAdModule module) {
        return module.bridgeVideoListenersProvider;
    }

    public static ValueProvider accessBridgeLeftAppListenersProvider(NativeAdModule module) {
        return module.bridgeLeftAppListenersProvider;
    }

    public static ValueProvider accessMediationLeftAppListenersProvider(NativeAdModule module) {
        return module.mediationLeftAppListenersProvider;
    }

    public static ValueProvider accessSignalTaskLeftAppListenerProvider(NativeAdModule module) {
        return module.signalTaskLeftAppListenerProvider;
    }

    public static ValueProvider accessLoggerLeftAppListenerProvider(NativeAdModule module) {
        return module.loggerLeftAppListenerProvider;
    }

    public static ValueProvider accessBridgeRewardListenersProvider(NativeAdModule module) {
        return module.bridgeRewardListenersProvider;
    }

    public static ValueProvider accessRequestSenderImpressionListenerProvider(NativeAdModule module) {
        return module.requestSenderImpressionListenerProvider;
    }

    public static ValueProvider accessBridgeSecondaryImpressionListenersProvider(NativeAdModule module) {
        return module.bridgeSecondaryImpressionListenersProvider;
    }

    public static ValueProvider accessBridgeImpressionListenersProvider(NativeAdModule module) {
        return module.bridgeImpressionListenersProvider;
    }

    public static ValueProvider accessMediationImpressionListenersProvider(NativeAdModule module) {
        return module.mediationImpressionListenersProvider;
    }

    public static ValueProvider accessStoredEventImpressionListenerProvider(NativeAdModule module) {
        return module.storedEventImpressionListenerProvider;
    }

    public static ValueProvider accessSignalTaskImpressionListenerProvider(NativeAdModule module) {
        return module.signalTaskImpressionListenerProvider;
    }

    /**
     * The impression logger provider, unlike the other logger listener providers, is wrapped with
     * CachedProviders.
     */
    public static ValueProvider accessLoggerImpressionListenerProvider(NativeAdModule module) {
        return module.loggerImpressionListenerProvider;
    }

    public static ValueProvider accessBridgeViewListenersProvider(NativeAdModule module) {
        return module.bridgeViewListenersProvider;
    }

    public static ValueProvider accessBridgeContentListenersProvider(NativeAdModule module) {
        return module.bridgeContentListenersProvider;
    }

    public static ValueProvider accessBridgeStartListenersProvider(NativeAdModule module) {
        return module.bridgeStartListenersProvider;
    }

    /**
     * Same tracker the render pipeline, the render coordinator and AdLoaderFactory.create use.
     */
    public static ValueProvider accessRenderErrorTrackerProvider(NativeAdModule module) {
        return module.renderErrorTrackerProvider;
    }

    public static ValueProvider accessDebugRenderListenerProvider(NativeAdModule module) {
        return module.debugRenderListenerProvider;
    }

    public static ValueProvider accessBridgeRenderListenersProvider(NativeAdModule module) {
        return module.bridgeRenderListenersProvider;
    }

    public static ValueProvider accessSignalDispatcherProvider(NativeAdModule module) {
        return module.signalDispatcherProvider;
    }

    public static ValueProvider accessBridgeOverlayListenersProvider(NativeAdModule module) {
        return module.bridgeOverlayListenersProvider;
    }

    /**
     * Options derived from consentManager. getAdFormats reads the manager directly instead.
     */
    public static ValueProvider accessNativeAdOptionsProvider(NativeAdModule module) {
        return module.nativeAdOptionsProvider;
    }

    public static ValueProvider accessModuleConfigProvider(NativeAdModule module) {
        return module.moduleConfigProvider;
    }

    public static ValueProvider accessNativeAssetLoaderProvider(NativeAdModule module) {
        return module.nativeAssetLoaderProvider;
    }

    public static ValueProvider accessConsentSettingsProvider(NativeAdModule module) {
        return module.consentSettingsProvider;
    }

    /**
     * The emitter covers only the bridge ping listener set.
     */
    public static ValueProvider accessPingEmitterProvider(NativeAdModule module) {
        return module.pingEmitterProvider;
    }

    /**
     * The emitter covers the mediation and bridge metadata listener sets.
     */
    public static ValueProvider accessMetadataEmitterProvider(NativeAdModule module) {
        return module.metadataEmitterProvider;
    }

    public static ValueProvider accessBridgeShowListenersProvider(NativeAdModule module) {
        return module.bridgeShowListenersProvider;
    }

    /**
     * Returns the manager itself rather than a provider, unlike every other accessor here.
     */
    public static ConsentManager accessConsentManager(NativeAdModule module) {
        return module.consentManager;
    }
}
