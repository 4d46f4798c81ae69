package unnamed;

public class HeaderItem implements ListItem {

  public final int width;
  public final int height;

  public HeaderItem(int width, int height) {
    this.width = width;
    this.height = height;
  }

  @Override
  public ViewType getViewType() {
    return ViewType.HEADER;
  }

  public int getHeight() {
    return height;
  }
}
