/*
 * Runs queued tasks one at a time on a single-thread executor. enqueue sets this queue as the
 * task's listener and starts the task if none is active. Each onFinished clears the active task
 * and starts the next pending one.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskQueue implements QueuedTask.Listener {
    public final ArrayDeque<QueuedTask> pending = new ArrayDeque<>();
    public QueuedTask active = null;
    public final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
    public final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(
                    /* corePoolSize= */ 1,
                    /* maximumPoolSize= */ 1,
                    /* keepAliveTime= */ 1L,
                    TimeUnit.SECONDS,
                    workQueue);

    public final void enqueue(final QueuedTask task) {
        task.setListener(this);

        pending.add(task);

        // A non-null active task means one is in flight, so the new task waits until onFinished.
        if (active == null) {
            runNext();
        }
    }

    public final void runNext() {
        active = pending.poll();

        if (active != null) {
            active.execute(executor);
        }
    }

    @Override
    public final void onFinished() {
        active = null;
        runNext();
    }
}
