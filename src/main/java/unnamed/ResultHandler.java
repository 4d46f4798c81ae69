/*
 * Stores a delivered session on the host and tells the host's session listener it is ready, or
 * clears the session on onCleared; both steps run while holding the host's lock.
 */
package unnamed;

public final class ResultHandler implements ResultCallback {
    public final SessionHost host;

    public ResultHandler(SessionHost host) {
        this.host = host;
    }

    @Override
    public final void onResult(Object result) {
        SessionData session = (SessionData) result;
        synchronized (host) {
            SessionHost.setSession(host, session);
            SessionHost.getSessionListener(host).onSessionReady();
        }
    }

    @Override
    public final void onCleared() {
        synchronized (host) {
            SessionHost.setSession(host, null);
        }
    }
}
