/*
 * Connection callback that starts a remote call once its service connects. onConnected holds the
 * owner's lock, marks the request started, and, if the owner has a client, submits a
 * RemoteCallTask to the default executor. It then links resultTask to that task with a
 * FutureLinker. Connection suspension is ignored.
 */
package unnamed;

import android.os.Bundle;

public final class LoadConnectionListener implements ServiceClient.ConnectionListener {
   public final ConnectionRequest owner;
   public final ServiceRequest request;
   public final SettableTask resultTask;

   public LoadConnectionListener(final ConnectionRequest owner, final ServiceRequest request, final SettableTask resultTask) {
      this.owner = owner;
      this.request = request;
      this.resultTask = resultTask;
   }

   @Override
   public final void onConnectionSuspended(final int cause) {
   }

   @Override
   public final void onConnected(final Bundle connectionHint) {
      synchronized (ConnectionRequest.getLock(this.owner)) {
         // Only the first connection starts the remote call
         if (ConnectionRequest.isStarted(this.owner)) {
            return;
         }
         // Set even when no client is present, so later connections never retry this request.
         ConnectionRequest.setStarted(this.owner, true);
         RemoteClient client = ConnectionRequest.getClient(this.owner);
         if (client != null) {
            Task task = AdExecutors.defaultExecutor.submit(new RemoteCallTask(this, client, this.request, this.resultTask));
            SettableTask resultTask = this.resultTask;
            // The FutureLinker is registered to run on listenerExecutor once resultTask completes.
            resultTask.addListener(new FutureLinker(resultTask, task), AdExecutors.listenerExecutor);
         }
      }
   }
}
