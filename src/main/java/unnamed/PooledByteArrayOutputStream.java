/*
 * ByteArrayOutputStream whose backing arrays come from a BufferPool and go back to it. Each write
 * first ensures room, and close returns the current buffer.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PooledByteArrayOutputStream extends ByteArrayOutputStream {
  public final BufferPool bufferPool;

  public PooledByteArrayOutputStream(BufferPool bufferPool, int size) {
    this.bufferPool = bufferPool;
    // Asks the pool for at least 256 bytes, so a size of 10 still requests 256.
    buf = bufferPool.getBuf(Math.max(size, 256));
  }

  @Override
  public void close() throws IOException {
    bufferPool.returnBuf(buf);
    buf = null;
    super.close();
  }

  @Override
  public void finalize() {
    bufferPool.returnBuf(buf);
  }

  public final void ensureCapacity(int bytesToWrite) {
    if (count + bytesToWrite <= buf.length) {
      return;
    }
    // Requests twice the needed length: with count 200 and 100 more bytes it asks for 600, copies
    // the 200 bytes and then returns the old buffer.
    byte[] newBuffer = bufferPool.getBuf((count + bytesToWrite) * 2);
    System.arraycopy(buf, 0, newBuffer, 0, count);
    bufferPool.returnBuf(buf);
    buf = newBuffer;
  }

  @Override
  public synchronized void write(byte[] buffer, int offset, int len) {
    ensureCapacity(len);
    super.write(buffer, offset, len);
  }

  @Override
  public synchronized void write(int oneByte) {
    ensureCapacity(1);
    super.write(oneByte);
  }
}
