package unnamed;

public final class ConditionalRequestFunction implements Operation {
    public final int position;
    public final Provider source;

    public ConditionalRequestFunction(Provider request, int position) {
        this.source = request;
        this.position = position;
    }

    /**
     * Returns true only after a successful emitter's transaction commits. On failure the source is
     * never read and false is returned.
     */
    @Override
    public final Object apply(Emitter emitter) {
        boolean updates = false;
        if (emitter.isSuccessful()) {
            Transaction requests = ((TransactionFactory) emitter.getResult()).create(((DatabaseConnection) this.source.get()).getHandle());
            requests.setValue(this.position);
            requests.commit();
            updates = true;
        }

        return updates;
    }

}
