/*
 * Registers callbacks on a task, run on the shared default executor, that either evaluate a script
 * or call ActiveViewListener.callActiveViewJs with an argument.
 */
package unnamed;

public final class ActiveViewJs {
    public static void evaluateJs(Task<?> task, String js) {
        Tasks.addCallback(task, new JsCallback(js), SharedExecutors.defaultExecutor);
    }

    public static void callActiveViewJs(Task<?> task, String argument) {
        Tasks.addCallback(task, new JsCallCallback("ActiveViewListener.callActiveViewJs", argument), SharedExecutors.defaultExecutor);
    }
}
