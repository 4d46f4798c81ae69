/*
 * Box of type "eof " with no payload; the constructor argument is not used, and parsing reads
 * nothing.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class EndOfStreamBox extends AbstractBox {
   public EndOfStreamBox(final String type) {
      super("eof ");
   }

   @Override
   public final void parseContent(final ByteBuffer buffer) {
   }
}
