/*
 * Turns stage lifecycle callbacks into notices. Start, failure, success and cancel each wrap the
 * StageTask in a matching notice object, and the failure notice also carries the throwable. Each
 * notice goes through notifyListeners to the listener bindings given to the constructor.
 */
package unnamed;

import java.util.Set;

public final class RemoteEventDispatcher extends ListenerDispatcher<StageObserver> implements StageListener<PipelineStage> {
    public RemoteEventDispatcher(Set<ListenerBinding<StageObserver>> set) {
        super(set);
    }

    @Override
    public final void onStart(StageTask<PipelineStage, ?> future) {
        notifyListeners(new StageStartedNotice(future));
    }

    @Override
    public final void onFailure(StageTask<PipelineStage, ?> future, Throwable ex) {
        notifyListeners(new StageFailedNotice(future, ex));
    }

    @Override
    public final void onSuccess(StageTask<PipelineStage, ?> future) {
        notifyListeners(new StageSucceededNotice(future));
    }

    @Override
    public final void onCancel(StageTask<PipelineStage, ?> future) {
        notifyListeners(new StageCancelledNotice(future));
    }
}
