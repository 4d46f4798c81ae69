/*
 * Reflective signal task that reports a timestamp. The constructor reads the timestamp from the
 * source once. reportValue then invokes the reflected method with that value and stores the Long
 * result as the time value. Without a source, nothing is read or reported.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class TimestampedRequest extends ReflectiveSignalTask {
   public final TimestampSource timestampSource;
   public long timestamp;

   public TimestampedRequest(final SignalEnvironment environment, final String className, final String methodName, final SignalsBuilder builder, final int index, final int code, final TimestampSource source) {
      super(environment, "", "", builder, index, 53);
      this.timestampSource = source;
      if (source != null) {
         this.timestamp = source.getTimestamp();
      }

   }

   @Override
   public final void reportValue() throws IllegalAccessException, InvocationTargetException {
      if (this.timestampSource != null) {
         // The null receiver means the reflected method must be static. The timestamp passed in is
         // the one captured at construction, not the time of reporting.
         Object value = method.invoke(null, this.timestamp);
         this.signals.setTimeValue((Long)value);
      }

   }
}
