/*
 * Immutable holder of three PairingData values, each stored in the field that matches its
 * constructor parameter.
 */
package unnamed;

public final class TripleHolder {
    public TripleHolder(PairingData first, PairingData second, PairingData third) {
        this.first = first;
        this.third = third;
        this.second = second;
    }

    public final PairingData first;

    public final PairingData second;

    public final PairingData third;
}
