/*
 * Immutable pairing of an ad source adapter with its source configuration, both stored exactly as
 * given.
 */
package unnamed;

public final class AdWrapper<AdT extends Ad> {

  public final AdSource<AdT> adapter;
  public final AdSourceConfig config;

  public AdWrapper(AdSource<AdT> adapter, AdSourceConfig config) {
    this.adapter = adapter;
    this.config = config;
  }
}
