package unnamed;

import android.os.Bundle;

public final class LoadConnectionListener implements ServiceClient.ConnectionListener {
   public final ConnectionRequest owner;
   public final ServiceRequest listener;
   public final SettableTask executor;

   public LoadConnectionListener(final ConnectionRequest owner, final ServiceRequest listener, final SettableTask executor) {
      this.owner = owner;
      this.listener = listener;
      this.executor = executor;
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
         ConnectionRequest.setStarted(this.owner, true);
         RemoteClient client = ConnectionRequest.getClient(this.owner);
         if (client != null) {
            Task task = AdExecutors.defaultExecutor.submit(new RemoteCallTask(this, client, this.listener, this.executor));
            SettableTask executor = this.executor;
            executor.addListener(new FutureLinker(executor, task), AdExecutors.listenerExecutor);
         }
      }
   }
}
