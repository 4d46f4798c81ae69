/*
 * Abstract component whose subclasses supply its collaborators through getters: binder, event
 * dispatcher, logger, network client, state store, settings and SessionData.
 */
package unnamed;

public abstract class AppComponent extends BaseComponent {
   public abstract ComponentBinder getBinder();

   public abstract AdEventDispatcher getEventDispatcher();

   public abstract ComponentLogger getLogger();

   public abstract NetworkClient getNetworkClient();

   public abstract StateStore getStateStore();

   public abstract ComponentSettings getSettings();

   public abstract SessionData getRequestBuilder();
}
