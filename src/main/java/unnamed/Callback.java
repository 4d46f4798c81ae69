package unnamed;

/** A callback to run. */
public interface Callback {
  void onCallback();
}
