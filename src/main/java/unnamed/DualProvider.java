/*
 * Creates a new DualComponent on each get from the primary provider's value and the secondary
 * provider's provide result. The secondary provider is cast to SecondaryInputProvider, so any
 * other implementation throws ClassCastException.
 */
package unnamed;

public final class DualProvider implements InstanceFactory {
    public final InstanceProvider<PrimaryInput> primaryProvider;
    public final InstanceProvider<SecondaryInput> secondaryProvider;

    public DualProvider(InstanceProvider<PrimaryInput> primaryProvider, InstanceProvider<SecondaryInput> secondaryProvider) {
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
    }

    @Override
    public final Object get() {
        return new DualComponent(primaryProvider.get(), ((SecondaryInputProvider) secondaryProvider).provide());
    }
}
