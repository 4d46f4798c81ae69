package unnamed;

/**
 * Transforms a source value into a result.
 */
public interface Transformer<D, R> {

  /**
   * Applies this function to {@code source}.
   */
  R transform(D source);
}
