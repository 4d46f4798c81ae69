package unnamed;

/** Holds a shared {@link ProviderInstance}. */
public final class CachedInstanceHolder {
    public static final ProviderInstance instance = new ProviderInstance();

    public static ProviderInstance getInstance() {
        return instance;
    }
}
