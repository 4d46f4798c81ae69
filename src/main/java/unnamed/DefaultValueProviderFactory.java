/*
 * Factory whose get returns a new DefaultValue on each call; the shared factory comes from
 * DefaultValueProviderFactoryHolder.
 */
package unnamed;

public final class DefaultValueProviderFactory implements InstanceFactory {
   public static DefaultValueProviderFactory getInstance() {
      return DefaultValueProviderFactoryHolder.getInstance();
   }

   @Override
   public final Object get() {
      return new DefaultValue();
   }
}
