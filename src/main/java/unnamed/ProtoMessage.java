package unnamed;

public final class ProtoMessage extends LiteMessage<ProtoMessage, ProtoMessageBuilder> implements LiteMessageOrBuilder {
    private static final ProtoMessage DEFAULT_INSTANCE;

    static {
        ProtoMessage defaultInstance = new ProtoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage.registerDefaultInstance(ProtoMessage.class, defaultInstance);
    }

    private int zzb;
    private int zze;
    private ProtoPayload zzf;
    private String zzg = "";
    private String zzh = "";

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Answers the runtime's requests: initialization flag, message info, new instance, builder, default instance.
    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        int i2 = i - 1;
        if (i2 == 0) {
            return Byte.valueOf((byte) 1);
        }
        if (i2 == 2) {
            return LiteMessage.newMessageInfo(DEFAULT_INSTANCE,
                    "",
                    new Object[]{"", "", ProtoEnum.verifier(), "", "", ""});
        }
        if (i2 == 3) {
            return new ProtoMessage();
        }
        if (i2 == 4) {
            return new ProtoMessageBuilder(null);
        }
        if (i2 == 5) {
            return DEFAULT_INSTANCE;
        }
        return null;
    }
}
