/*
 * Protobuf-lite message with three optional fields: a source type number, settings and options.
 * The presence of each field is tracked in bitField. The static initializer creates and registers
 * a single default instance, and newBuilder and dynamicMethod hand that instance to the runtime.
 */
package unnamed;

public final class ProtoConfig extends GeneratedMessageLite<ProtoConfig, ProtoConfigBuilder> implements ProtoMessageSource {
    private int bitField;
    private int sourceType;
    private ConfigSettings settings;
    private ConfigOptions options;

    private static final ProtoConfig defaultInstance;

    public static ProtoConfig getDefaultInstance() {
        return defaultInstance;
    }

    public static ProtoConfigBuilder newBuilder() {
        return (ProtoConfigBuilder) defaultInstance.createBuilder();
    }

    public static void setSourceType(ProtoConfig config, ConfigSourceType sourceType) {
        config.sourceType = sourceType.number();
        // Bit 1 marks sourceType as set, and settings and options use bits 2 and 4, so a fully set
        // config has bitField 7.
        config.bitField |= 1;
    }

    public static void setSettings(ProtoConfig config, ConfigSettings settings) {
        // getClass() throws NullPointerException on a null argument, so a null never reaches the
        // field or sets its bit.
        settings.getClass();
        config.settings = settings;
        config.bitField |= 2;
    }

    public static void setOptions(ProtoConfig config, ConfigOptions options) {
        options.getClass();
        config.options = options;
        config.bitField |= 4;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        // Shifts the 1-based method number to a 0-based case. 1 returns byte 1, 3 builds message
        // info from the default instance, 4 returns a new message, 5 a new builder and 6 the
        // default instance. 2 and any unknown number return null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = new Object[]{"", "", ConfigSourceType.verifier(), "", ""};
                return GeneratedMessageLite.newMessageInfo(defaultInstance, "", objArr);
            case 3:
                return new ProtoConfig();
            case 4:
                return new ProtoConfigBuilder(null);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    static {
        // This runs at class load, so defaultInstance exists before newBuilder or
        // getDefaultInstance can be called.
        ProtoConfig protoConfig = new ProtoConfig();
        defaultInstance = protoConfig;
        GeneratedMessageLite.registerDefaultInstance(ProtoConfig.class, protoConfig);
    }
}
