package unnamed;

// Holder for width and height values.
public final class Dimensions {
  public final int width;

  public final int height;


  public Dimensions(ConfigHolder configHolder, int width, int height) {
    this.width = width;
    this.height = height;
  }

}
