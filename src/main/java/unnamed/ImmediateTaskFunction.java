package unnamed;

/**
 * Casts its input, discards it and returns a completed task.
 */
public final class ImmediateTaskFunction
implements TaskTransformer {

  public static final TaskTransformer INSTANCE = new ImmediateTaskFunction();

  @Override
  public final Task apply(Object input) {
    TaskInput value = (TaskInput) input;
    return TaskUtils.completedTask();
  }
}
