/*
 * Single-method callback interface: implementers receive onAdLoaded, which takes no arguments and
 * returns nothing.
 */
package unnamed;

public interface AdLoadListener {

    void onAdLoaded();
}
