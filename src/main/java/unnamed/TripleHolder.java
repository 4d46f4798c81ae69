package unnamed;

public final class TripleHolder {
    public TripleHolder(PairingData pairingData, PairingData pairingData2, PairingData pairingData3) {
        this.first = pairingData;
        this.third = pairingData3;
        this.second = pairingData2;
    }

    public final PairingData first;

    public final PairingData second;

    public final PairingData third;
}
