/*
 * Protobuf-lite message with three ByteString fields, all starting as ByteString.EMPTY, and an int
 * bitField0. A static default instance is registered with GeneratedMessageLite when the class
 * loads. dynamicMethod answers the runtime's requests for initialization state, message info, new
 * instances, builders and that default instance.
 */
package unnamed;

public final class ByteStringsMessage extends GeneratedMessageLite<ByteStringsMessage, ByteStringsMessageBuilder> implements MessageLiteOrBuilder {
   private static final ByteStringsMessage DEFAULT_INSTANCE;
   private int bitField0;
   private ByteString field1;
   private ByteString field2;
   private ByteString field3;

   static {
      ByteStringsMessage instance = new ByteStringsMessage();
      DEFAULT_INSTANCE = instance;
      // Registration at class load is how the protobuf-lite runtime finds the default instance for
      // this class.
      GeneratedMessageLite.registerDefaultInstance(ByteStringsMessage.class, instance);
   }

   public ByteStringsMessage() {
      ByteString empty = ByteString.EMPTY;
      this.field1 = empty;
      this.field2 = empty;
      this.field3 = empty;
   }

   @Override
   public final Object dynamicMethod(final int method, final Object arg0, final Object arg1) {
      // The switch is shifted by one. Method 1 reaches case 0 and returns byte 1, reporting the
      // message as initialized. Method 2 and any unknown value return null.
      switch(method - 1) {
      case 0:
         return (byte)1;
      case 1:
      default:
         return null;
      case 2:
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
      case 3:
         return new ByteStringsMessage();
      case 4:
         return new ByteStringsMessageBuilder(null);
      case 5:
         return DEFAULT_INSTANCE;
      }
   }

   public static ByteStringsMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
}
