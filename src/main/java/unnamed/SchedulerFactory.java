/*
 * Returns the secondary shared executor after a null check; create returns the holder's instance
 * rather than a new factory.
 */
package unnamed;

public final class SchedulerFactory implements ComponentFactory {
    @Override
    public final Object get() {
        TaskScheduler executor = SharedExecutors.secondary;
        NullChecks.checkNotNull(executor);
        return executor;
    }

    public static SchedulerFactory create() {
        return SchedulerFactoryHolder.instance();
    }
}
