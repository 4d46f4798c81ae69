package unnamed;

/**
 * A builder holding a {@code count} value, 2 by default.
 */
public final class CountBuilder {

  public int count = 2;


  public CountBuilder() {}


  public final CountBuilder setCount(int count) {
    this.count = count;
    return this;
  }

    public static int getCount(CountBuilder builder)
    {
        return builder.count;
    }

}
