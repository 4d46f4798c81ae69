/*
 * Holds a primary, secondary and extra result in final fields set once by the constructor; each is
 * read back through its own getter.
 */
package unnamed;

public final class ResultHolder {
  public final PrimaryResult primaryResult;
  public final SecondaryResult secondaryResult;
  public final ExtraResult extraResult;

  public ResultHolder(PrimaryResult primaryResult, SecondaryResult secondaryResult, ExtraResult extraResult, byte[] responseCode) {
    this.primaryResult = primaryResult;
    this.secondaryResult = secondaryResult;
    this.extraResult = extraResult;
  }

  public final ExtraResult getExtraResult() {
    return extraResult;
  }

  public final PrimaryResult getPrimaryResult() {
    return primaryResult;
  }

  public final SecondaryResult getSecondaryResult() {
    return secondaryResult;
  }
}
