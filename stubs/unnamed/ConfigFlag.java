// Stand-in for the ads SDK's config flag, which ResponseError reads: a named flag with its value.
package unnamed;

public class ConfigFlag<T> {
    public final T value;

    public ConfigFlag(T value) {
        this.value = value;
    }
}
