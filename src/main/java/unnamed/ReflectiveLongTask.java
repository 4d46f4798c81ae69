/*
 * Reflective task that invokes a static method with the source context and an enabled flag, then
 * stores the returned long as the record's start time.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;

public final class ReflectiveLongTask extends ReflectiveTask {

    public final boolean enabled;

    public ReflectiveLongTask(
            @NonNull TaskContext task, @NonNull String className, @NonNull String methodName, TaskRecord record,
            int index, int code) {

        super(
                task, "", "", record, index, 61);
        enabled = task.isEnabled();
    }

    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        // Unboxing the result throws if the method returns null; the write is made while holding
        // the record's monitor.
        long startTime = (Long) method.invoke(null, source.getContext(), enabled);
        synchronized (record) {
            record.setStartTime(startTime);
        }
    }
}
