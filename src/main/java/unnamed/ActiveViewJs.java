package unnamed;

public final class ActiveViewJs {
    public static void evaluateJs(Task<?> task, String js) {
        Tasks.addCallback(task, new JsCallback(js), SharedExecutors.defaultExecutor);
    }

    public static void callActiveViewJs(Task<?> task, String s) {
        Tasks.addCallback(task, new JsCallCallback("ActiveViewListener.callActiveViewJs", s), SharedExecutors.defaultExecutor);
    }
}
