/*
 * get returns a new SimpleComponent on each call, and create hands out FactoryHolder's instance.
 */
package unnamed;

public final class Factory implements InstanceFactory {
    @Override
    public final Object get() {
        return new SimpleComponent();
    }

    public static Factory create() {
        return FactoryHolder.getInstance();
    }
}
