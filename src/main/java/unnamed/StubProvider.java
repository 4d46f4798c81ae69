/*
 * Every method runs throw null, which throws NullPointerException, so no call returns a value.
 */
package unnamed;

public final class StubProvider implements MessageInfoSource {

    @Override
    public final boolean isFlagSet() {
        throw null;
    }

    @Override
    public final ProtoMessage getDefaultMessage() {
        throw null;
    }

    @Override
    public final int getKind() {
        throw null;
    }
}
