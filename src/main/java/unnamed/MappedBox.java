package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Abstract Box implementation as a convenience class.
 */
public abstract class MappedBox implements Box {

    public static final BoxLogger log = BoxLogger.getLogger(MappedBox.class);

    /**
     * String that identifies the box type.
     */
    public final String type;

    /**
     * Offset in the byte source
     */
    public long offset;

    /**
     * Box size in the byte source.
     */
    public long length = -1;

    public DataSource source;
    public ByteBuffer remainder = null;

    public Container owner;
    public boolean mapped;
    public boolean parsed;
    public ByteBuffer data;

    public abstract void parseContent(ByteBuffer content);

    /**
     * Maps the box content from the source once.
     */
    public final synchronized void map() {
        if (!mapped) {
            try {
                log.debug(type.length() != 0 ? "mem mapping ".concat(type) : new String("mem mapping "));
                data = source.mapRange(offset, length);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            mapped = true;
        }
    }

    /**
     * Parses the mapped content; bytes left over are kept as the remainder.
     */
    public final synchronized void parseDetails() {
        map();
        log.debug(type.length() != 0 ? "parsing details of ".concat(type) : new String("parsing details of "));
        ByteBuffer content = data;
        if (content != null) {
            parsed = true;
            content.rewind();
            parseContent(content);
            if (content.remaining() > 0) {
                remainder = content.slice();
            }
            data = null;
        }
    }

    public MappedBox(String type) {
        this.type = type;
        mapped = true;
        parsed = true;
    }

    @Override
    public final void parseFrom(DataSource source, ByteBuffer header, long contentSize, BoxParser boxParser) throws IOException {
        offset = source.position();
        header.remaining();
        length = contentSize;
        this.source = source;
        source.seek(source.position() + contentSize);
        mapped = false;
        parsed = false;
        parseDetails();
    }

    /**
     * Gets the box's type.
     *
     * @return the box type
     */
    @Override
    public final String getType() {
        return type;
    }

    /**
     * Setter to keep the dependency to the parent.
     *
     * @param parent
     *            the parent
     */
    @Override
    public final void setParent(Container parent) {
        owner = parent;
    }
}
