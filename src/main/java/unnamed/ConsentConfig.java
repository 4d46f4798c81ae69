/*
 * Protobuf-lite message that holds consent settings: a code, names, detail and extra submessages,
 * a status, int values and repeated string entries. Static setters change a message in place and
 * record which singular fields are set in presenceBits. dynamicMethod answers the runtime's
 * requests for instances, builders and schema.
 */
package unnamed;

public final class ConsentConfig extends GeneratedMessageLite<ConsentConfig, ConsentConfigBuilder> implements MessageLiteOrBuilder {
    private static final ConsentConfig DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ConsentConfig();
        GeneratedMessageLite.registerDefaultInstance(ConsentConfig.class, DEFAULT_INSTANCE);
    }

    private int presenceBits;
    private int code;
    private String fieldName = "";
    private ConsentDetail detail;
    private ConsentExtra extra;
    private int secondaryCode;
    private IntListField values = GeneratedMessageLite.emptyIntList();
    private String name = "";
    private int status;
    private ListField<String> entries = GeneratedMessageLite.emptyList();
    /**
     * 2 means not yet computed; dynamicMethod stores 0 or 1 here and returns the stored value.
     */
    private byte memoizedIsInitialized = 2;

    public ConsentConfig() {

    }

    public static ConsentConfigBuilder newBuilder() {
        return (ConsentConfigBuilder)DEFAULT_INSTANCE.createBuilder();
    }

    public static void setFieldName(ConsentConfig message, String value) {
        // getClass throws NullPointerException on a null value before any field changes.
        value.getClass();
        message.presenceBits |= 0x2;
        message.fieldName = value;
    }

    public static void setDetail(ConsentConfig message, ConsentDetail value) {
        value.getClass();
        message.detail = value;
        message.presenceBits |= 0x4;
    }

    public static void setStatus(ConsentConfig message, ConsentStatus value) {
        message.status = value.getNumber();
        message.presenceBits |= 0x40;
    }

    public static void addEntry(ConsentConfig message, String value) {
        value.getClass();
        ListField<String> list = message.entries;
        // An unmodifiable list is first replaced by a mutable copy, so the add never goes to an
        // immutable list.
        if (!list.isModifiable()) {
            message.entries = GeneratedMessageLite.mutableCopy(list);
        }
        message.entries.add(value);
    }

    @Override
    public final Object dynamicMethod(int op, Object arg0, Object arg1) {
        // The operation code is shifted down by one before the switch. For example, op 1 reads the
        // memoized flag, op 4 creates a new message and op 6 returns the default instance.
        // Unmatched codes such as 2 set the flag from whether arg0 is null.
        op += -1;
        switch (op) {
            default: {
                this.memoizedIsInitialized = arg0 == null ? (byte)0 : (byte)1;
                return null;
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 4: {
                return new ConsentConfigBuilder(null);
            }
            case 3: {
                return new ConsentConfig();
            }
            case 2: {
                arg0 = new Object[]{"", "", "", "", "", "", "", "", "", ConsentStatus.verifier(), ""};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", arg0);
            }
            case 0: {
                return this.memoizedIsInitialized;
            }
        }
    }

    public final int getCount() {
        return this.entries.size();
    }

    public static ConsentConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setCode(ConsentConfig message, int value) {
        message.presenceBits |= 0x1;
        message.code = value;
    }

    public final String getFieldName() {
        return this.fieldName;
    }
}
