/*
 * Supplies a ListenerBinding that pairs the EventHandler fetched from its provider on each call
 * with the primary shared executor.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class HandlerExecutorFactory implements ComponentFactory {
    public final ComponentSource<EventHandler> handlerProvider;
    public final ComponentSource<Executor> executorProvider;

    public HandlerExecutorFactory(ComponentSource<EventHandler> handlerProvider, ComponentSource<Executor> executorProvider) {
        this.handlerProvider = handlerProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        EventHandler handler = this.handlerProvider.get();
        // The executor comes from SharedExecutors.primary and is null-checked first, so a missing
        // shared executor fails here rather than inside the binding.
        TaskScheduler executor = SharedExecutors.primary;
        NullChecks.checkNotNull(executor);
        return new ListenerBinding(handler, executor);
    }
}
