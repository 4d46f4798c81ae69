/*
 * Calls a reflected method statically with the environment's target and records its boolean result
 * on the signal builder as ENUM_TRUE or ENUM_FALSE.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class ReflectiveBooleanTask extends ReflectedSignalTask {

    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        try {
            // The null receiver means the method is invoked as static, and a null result fails
            // while unboxing to boolean.
            boolean isAppStandBy =  (Boolean) reflectedMethod.invoke(null, environment.target());
            this.builder.setValue(isAppStandBy ? SignalState.ENUM_TRUE : SignalState.ENUM_FALSE);
        } catch (InvocationTargetException e) {
            // Only an exception thrown inside the invoked method becomes ENUM_FAILURE;
            // IllegalAccessException propagates to the caller.
            this.builder.setValue(SignalState.ENUM_FAILURE);
        }
    }

    public ReflectiveBooleanTask(SignalEnvironment environment, String className, String methodName, SignalBuilder builder, int index, int code) {
        super(environment, "",
                "",
                builder,
                index,
                73);

    }
}
