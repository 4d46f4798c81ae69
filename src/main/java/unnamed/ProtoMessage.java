/*
 * Protocol buffer lite message class. Its single default instance is created when the class loads
 * and registered with GeneratedMessageLite. The runtime calls dynamicMethod with numbered requests
 * to obtain message info, new instances, builders and the default instance.
 */
package unnamed;

public final class ProtoMessage extends GeneratedMessageLite<ProtoMessage, ProtoMessageBuilder> implements MessageLiteOrBuilder {
    private static final ProtoMessage DEFAULT_INSTANCE;

    static {
        ProtoMessage defaultInstance = new ProtoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage.class, defaultInstance);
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
    public final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        // Request codes are shifted down by one, so code 1 takes branch 0 and code 4 becomes 3 and
        // returns a new message; codes 2 and 7 become 1 and 6, which have no branch and return
        // null.
        int method = methodToInvoke - 1;
        if (method == 0) {
            // Returns byte 1 for this request whatever the message contents are.
            return Byte.valueOf((byte) 1);
        }
        if (method == 2) {
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                    "",
                    new Object[]{"", "", ProtoEnum.verifier(), "", "", ""});
        }
        if (method == 3) {
            return new ProtoMessage();
        }
        if (method == 4) {
            return new ProtoMessageBuilder(null);
        }
        if (method == 5) {
            return DEFAULT_INSTANCE;
        }
        return null;
    }
}
