/*
 * Acts as an operation on an emitter: when the emitter succeeded, its result builds a transaction
 * on the source connection's handle, stores the position, and commits. It returns whether that
 * commit was reached.
 */
package unnamed;

public final class ConditionalRequestFunction implements Operation {
    public final int position;
    public final Provider source;

    public ConditionalRequestFunction(Provider source, int position) {
        this.source = source;
        this.position = position;
    }

    @Override
    public final Object apply(Emitter emitter) {
        boolean committed = false;
        if (emitter.isSuccessful()) {
            // The emitter result must be a TransactionFactory and the source must yield a
            // DatabaseConnection, or a ClassCastException is thrown before anything is written.
            Transaction transaction = ((TransactionFactory) emitter.getResult()).create(((DatabaseConnection) this.source.get()).getHandle());
            transaction.setValue(this.position);
            transaction.commit();
            committed = true;
        }

        // Boxed to Boolean, this is true only when the emitter succeeded and commit returned
        // without an exception.
        return committed;
    }

}
