/*
 * Lite protocol buffer message holding two ints and two ByteString fields. The static initializer
 * builds the single shared default instance and registers it with GeneratedMessageLite before any
 * other use. dynamicMethod then answers the runtime by request code: 1 gives the byte 1, 3 gives
 * message info built on that default, 4 a fresh instance, 5 a new builder, 6 the shared default,
 * and any other code null.
 */
package unnamed;

/**
 * Protocol buffer message with two int fields and two byte-string fields.
 */
public final class AdConfigProto
    extends GeneratedMessageLite<AdConfigProto, AdConfigProtoBuilder>
        implements AdConfigProtoOrBuilder {

  private static final AdConfigProto DEFAULT_INSTANCE;

  private int bitField;
  private int flags;
  private ByteString nameBytes_ = ByteString.EMPTY;
  /**
   * Field initializers run in order, so valueBytes_ starts as the same empty ByteString already
   * assigned to nameBytes_.
   */
  private ByteString valueBytes_ = nameBytes_;


  static {
    DEFAULT_INSTANCE = new AdConfigProto();
    GeneratedMessageLite.registerDefaultInstance(AdConfigProto.class,
        DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(
      int methodToInvoke,
      Object arg0,
      Object arg1) {
    switch (methodToInvoke) {
      case 1:
        return (byte) 1;
      case 3:
        Object[] objects = new Object[] {
            "",
            "",
            "",
            ""
        };
        return GeneratedMessageLite.newMessageInfo(
            DEFAULT_INSTANCE,
            "",
            objects);
      case 4:
        return new AdConfigProto();
      case 5:
        return new AdConfigProtoBuilder(null);
      case 6:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  public static AdConfigProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
