// Stand-in for the ads SDK's flag store, which ResponseError reads through getReader().read(..).
// No server sends flags here, so each flag reads as its own value.
package unnamed;

public final class FlagStore {
    private static final FlagStore READER = new FlagStore();

    public static FlagStore getReader() {
        return READER;
    }

    public <T> T read(ConfigFlag<T> flag) {
        return flag.value;
    }
}
