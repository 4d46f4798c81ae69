package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads the name of a TrueType/OpenType font file from its name table: the full name (name id 4),
 * or else the family name (name id 1). Returns null when the file is not a font it can read.
 */
public class FontNameReader {

    public String getFontName(String path) {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            long fontStart = 0;
            int tag = file.readInt();
            // A collection ('ttcf') is named after its first font.
            if (tag == 0x74746366) {
                file.seek(12);
                fontStart = file.readInt() & 0xFFFFFFFFL;
                file.seek(fontStart);
                tag = file.readInt();
            }
            // sfnt versions 1.0, 'OTTO' and 'true'
            if (tag != 0x00010000 && tag != 0x4F54544F && tag != 0x74727565) {
                return null;
            }
            int numTables = file.readUnsignedShort();
            for (int i = 0; i < numTables; i++) {
                file.seek(fontStart + 12 + i * 16L);
                if (file.readInt() == 0x6E616D65) { // 'name'
                    file.readInt();
                    return readName(file, file.readInt() & 0xFFFFFFFFL);
                }
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
        return null;
    }

    /**
     * Windows names are UTF-16BE (only US English ones are taken), Unicode names too, and
     * Macintosh English names one byte a character.
     */
    public String readName(RandomAccessFile file, long tableStart) throws IOException {
        file.seek(tableStart + 2);
        int count = file.readUnsignedShort();
        long stringStart = tableStart + file.readUnsignedShort();
        String family = null;
        for (int i = 0; i < count; i++) {
            file.seek(tableStart + 6 + i * 12L);
            int platform = file.readUnsignedShort();
            file.readUnsignedShort();
            int language = file.readUnsignedShort();
            int nameId = file.readUnsignedShort();
            int length = file.readUnsignedShort();
            int offset = file.readUnsignedShort();
            String charset;
            if (platform == 0 || (platform == 3 && language == 0x409)) {
                charset = "UTF-16BE";
            } else if (platform == 1 && language == 0) {
                charset = "ISO-8859-1";
            } else {
                continue;
            }
            if (nameId != 1 && nameId != 4) {
                continue;
            }
            byte[] bytes = new byte[length];
            file.seek(stringStart + offset);
            file.readFully(bytes);
            String name = new String(bytes, charset).trim();
            if (name.isEmpty()) {
                continue;
            }
            if (nameId == 4) {
                return name;
            }
            if (family == null) {
                family = name;
            }
        }
        return family;
    }
}
