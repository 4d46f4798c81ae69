/*
 * Growable list of primitive longs whose reads check the index against the size.
 */
package unnamed;

import java.util.Arrays;

public final class LongList {
  public long[] values;
  public int size;

  public LongList(int initialCapacity) {
    this.values = new long[32];
  }

  public final void add(long value) {
    // A full array doubles, so the 33rd add copies 32 slots into a 64-slot array.
    if (size == values.length) {
      values = Arrays.copyOf(values, size + size);
    }
    values[size++] = value;
  }

  public final int getSize() {
    return size;
  }

  public final long get(int index) {
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + size);
    }
    return values[index];
  }
}
