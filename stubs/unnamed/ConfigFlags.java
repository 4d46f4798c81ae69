// Stand-in for the ads SDK's flag list; only the flag ResponseError reads.
package unnamed;

public final class ConfigFlags {
    public static final ConfigFlag<Boolean> RESPONSE_INFO_ENABLED = new ConfigFlag<Boolean>(Boolean.TRUE);
}
