/*
 * Serves a ByteBuffer through the DataSource interface, using the buffer's position as the read
 * cursor and its limit as the size. Reads copy bytes forward from the cursor, seek moves the
 * cursor, and mapRange returns a view of a range without moving it. close does nothing.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferSource implements DataSource {
    public final ByteBuffer buffer;

    public ByteBufferSource(ByteBuffer buffer) {
        // duplicate gives this source its own position and limit, so seeking and reading here do
        // not move the caller's buffer, though the bytes are shared.
        this.buffer = buffer.duplicate();
    }

    @Override
    public final ByteBuffer mapRange(long offset, long length) throws IOException {
        // The cursor is saved and restored around the slice; for example, offset 8 and length 4
        // give a 4-byte view of bytes 8 to 11, and position stays where it was.
        int position = buffer.position();
        buffer.position((int) offset);
        ByteBuffer slice = buffer.slice();
        slice.limit((int) length);
        buffer.position(position);
        return slice;
    }

    @Override
    public final void seek(long newPosition) throws IOException {
        buffer.position((int) newPosition);
    }

    @Override
    public final void close() throws IOException {
    }

    @Override
    public final long size() throws IOException {
        return buffer.limit();
    }

    @Override
    public final long position() throws IOException {
        return buffer.position();
    }

    @Override
    public final int read(ByteBuffer byteBuffer) throws IOException {
        // -1 is returned only when the source is exhausted and the destination still has room; an
        // empty destination gets 0 instead.
        if (buffer.remaining() == 0 && byteBuffer.remaining() > 0) {
            return -1;
        }
        int min = Math.min(byteBuffer.remaining(), buffer.remaining());
        byte[] bytes = new byte[min];
        buffer.get(bytes);
        byteBuffer.put(bytes);
        return min;
    }
}
