/*
 * List item of the HEADER view type that carries a header id and a title id; only the title id has
 * a getter.
 */
package unnamed;

public class HeaderItem implements ListItem {

  public final int headerId;
  public final int titleId;

  public HeaderItem(int headerId, int titleId) {
    this.headerId = headerId;
    this.titleId = titleId;
  }

  @Override
  public ViewType getViewType() {
    return ViewType.HEADER;
  }

  public int getTitleId() {
    return titleId;
  }
}
