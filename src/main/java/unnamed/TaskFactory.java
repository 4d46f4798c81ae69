/*
 * Abstract SessionData source provider that also creates session components and exposes a
 * descriptor.
 */
package unnamed;

public abstract class TaskFactory implements SourceProvider<SessionData> {
  public abstract AppComponent createSession(final RequestContext request,
      final SessionParams params);
  @Override
  public abstract Source<SessionData> getSource();
  public abstract Descriptor getDescriptor();
}
