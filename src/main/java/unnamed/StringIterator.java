/*
 * Iterates the delegate list behind an UnmodifiableStringList. hasNext and next pass through to
 * the delegate's iterator, and remove always throws UnsupportedOperationException, so the list
 * cannot be changed through this iterator.
 */
package unnamed;

import java.util.Iterator;

public final class StringIterator implements Iterator {
   public final UnmodifiableStringList list;
   public final Iterator<String> iterator;

   public StringIterator(final UnmodifiableStringList list) {
      this.list = list;
      this.iterator = UnmodifiableStringList.getDelegate(list).iterator();
   }

   public final boolean hasNext() {
      return this.iterator.hasNext();
   }

   public final Object next() {
      return this.iterator.next();
   }

   public final void remove() {
      throw new UnsupportedOperationException();
   }
}
