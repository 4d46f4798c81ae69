/*
 * Wraps a Task and passes cancel, addListener, isDone, isCancelled and both get calls straight to
 * the delegate. It adds an owner and a name that only toString and the getters use. toString gives
 * name@identityHash.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ForwardingFuture<E, V> implements Task<V> {
   public final E owner;
   public final String name;
   public final Task<V> delegate;

   public ForwardingFuture(final E owner, final String name, final Task<V> delegate) {
      this.owner = owner;
      this.name = name;
      this.delegate = delegate;
   }

   public final boolean cancel(final boolean mayInterrupt) {
      return this.delegate.cancel(mayInterrupt);
   }

   public final void addListener(final Runnable listener, final Executor executor) {
      this.delegate.addListener(listener, executor);
   }

   public final boolean isDone() {
      return this.delegate.isDone();
   }

   public final V get(final long timeout, final TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
      return this.delegate.get(timeout, unit);
   }

   public final boolean isCancelled() {
      return this.delegate.isCancelled();
   }

   public final V get() throws InterruptedException, ExecutionException {
      return this.delegate.get();
   }

   public final String toString() {
      String name = this.name;
      int hash = System.identityHashCode(this);
      // String.valueOf turns a null name into "null" (length 4), matching what append prints. The
      // extra 12 covers "@" plus up to 11 characters of an int hash such as -2147483648. For
      // example, the name "load" gives capacity 16 and output like "load@123456".
      int length = String.valueOf(name).length();
      return new StringBuilder(length + 12).append(name).append("@").append(hash).toString();
   }

   public final E getOwner() {
      return this.owner;
   }

   public final String getName() {
      return this.name;
   }
}
