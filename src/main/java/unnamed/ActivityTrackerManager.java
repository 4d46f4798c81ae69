/*
 * Keeps one lazily created ActivityTracker behind a single lock and routes every public call to
 * it. initialize starts the tracker once. It uses the application context when there is one,
 * otherwise the passed context, and it goes ahead only if that context is an Application.
 * addListener also creates the tracker, so listeners can be registered before initialize and are
 * kept by the same instance. Until a tracker exists, removeListener does nothing and
 * getCurrentActivity and getContext return null.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.GuardedBy;

@ParametersAreNonnullByDefault
public final class ActivityTrackerManager {
   /**
    * Monitor for tracker and initialized; every method here reads or writes them only while
    * holding it.
    */
   public final Object lock = new Object();
   @GuardedBy("lock")
   public ActivityTracker tracker = null;
   @GuardedBy("lock")
   public boolean initialized = false;

   public final void initialize(final Context context) {
      synchronized (this.lock) {
         // A call after a successful start does nothing. A failed cast leaves initialized false,
         // so a later call tries again.
         if (!this.initialized) {
            Context appContext = context.getApplicationContext();
            if (appContext == null) {
               appContext = context;
            }

            Application application;
            if (appContext instanceof Application) {
               application = (Application)appContext;
            } else {
               application = null;
            }

            // Logs and returns without setting initialized, so no tracker is started for a
            // non-Application context.
            if (application == null) {
               Logger2.error("Can not cast Context to Application");
               return;
            }

            // Reuses a tracker that addListener may already have created, so listeners added
            // earlier are not lost.
            if (this.tracker == null) {
               this.tracker = new ActivityTracker();
            }

            this.tracker.start(application, context);
            this.initialized = true;
         }
      }
   }

   public final void addListener(final ActivityStateListener listener) {
      synchronized (this.lock) {
         if (this.tracker == null) {
            this.tracker = new ActivityTracker();
         }

         this.tracker.addListener(listener);
      }
   }

   public final void removeListener(final ActivityStateListener listener) {
      synchronized (this.lock) {
         ActivityTracker tracker = this.tracker;
         if (tracker == null) {
            return;
         }

         tracker.removeListener(listener);
      }
   }

   public final Activity getCurrentActivity() {
      synchronized (this.lock) {
         ActivityTracker tracker = this.tracker;
         if (tracker != null) {
            return tracker.getActivity();
         }

         return null;
      }
   }

   public final Context getContext() {
      synchronized (this.lock) {
         ActivityTracker tracker = this.tracker;
         if (tracker != null) {
            return tracker.getContext();
         }

         return null;
      }
   }
}
