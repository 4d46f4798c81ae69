/*
 * Four-level logging interface tagged by LogSource; only error also takes a Throwable.
 */
package unnamed;

public interface Logger {
    void debug(LogSource source, String message);
    void info(LogSource source, String message);
    void warn(LogSource source, String message);
    void error(LogSource source, String message, Throwable throwable);
}
