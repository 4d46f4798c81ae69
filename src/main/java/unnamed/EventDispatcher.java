/*
 * Sends string entries on one of two paths. By default they go straight to the EventLogger. When
 * settings.useEventQueue is set, each entry becomes a PendingEvent with a timestamp, the session
 * id and a type, queued on an EventQueue. sendAll gives every entry type 2, while sendAllWithType
 * uses the caller's type. send reads the setting again for each entry.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class EventDispatcher {
   public final AdConfiguration settings;
   public final EventLogger logger;
   public final SessionInfo sessionInfo;
   public final EventQueue eventBus;

   public EventDispatcher(final EventQueue eventBus, final EventLogger logger, final AdConfiguration settings, final SessionInfo sessionInfo) {
      this.settings = settings;
      this.sessionInfo = sessionInfo;
      this.eventBus = eventBus;
      this.logger = logger;
   }

   public final void sendAll(final List<String> entries) {
      Iterator iterator = entries.iterator();

      while(iterator.hasNext()) {
         String entry = (String)iterator.next();
         this.send(entry, 2);
      }

   }

   public final void sendAllWithType(final List<String> entries, final int type) {
      Iterator iterator = entries.iterator();

      while(iterator.hasNext()) {
         String entry = (String)iterator.next();
         this.send(entry, type);
      }

   }

   public final void send(final String entry, final int type) {
      if (!this.settings.useEventQueue) {
         // The type is not passed to the logger, so it plays no part on this path.
         this.logger.log(entry);
      } else {
         // The time comes from the ServiceLocator clock, which lets a substituted clock control
         // timestamps.
         PendingEvent event = new PendingEvent(ServiceLocator.getClock().currentTimeMillis(), this.sessionInfo.id, entry, type);
         this.eventBus.enqueue(event);
      }
   }
}
