/*
 * Fetches the cache entry for a key from the cache service on the calling thread. It completes a
 * ResultFuture with either a readable CacheResponse or an exception. The service client decides
 * which fetch call is used. Every failure path sets an exception on the future and releases the
 * client owner's cache connection. The success path releases nothing and hands the open stream to
 * the caller inside the response.
 */
package unnamed;

import android.os.RemoteException;

import java.io.IOException;
import java.io.PushbackInputStream;

public final class CacheFetchTask implements Runnable {
    public final CacheClient client;
    public final CacheServiceClient cacheServiceClient;
    public final CacheKey cacheKey;
    public final ResultFuture resultCallback;

    public CacheFetchTask(
            CacheClient client,
            CacheServiceClient cacheServiceClient,
            CacheKey cacheKey,
            ResultFuture resultCallback
    ) {
        this.client = client;
        this.cacheServiceClient = cacheServiceClient;
        this.cacheKey = cacheKey;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void run() {
        CacheClient cacheClient = client;
        CacheServiceClient serviceClient = cacheServiceClient;
        CacheKey key = cacheKey;
        ResultFuture callback = resultCallback;
        try {
            CacheService service = serviceClient.getService();
            // isRemote selects fetchEntry; otherwise fetchEntryLegacy is called with the same key.
            CacheEntry entry = serviceClient.isRemote() ? service.fetchEntry(key) : service.fetchEntryLegacy(key);
            if (!entry.hasContents()) {
                callback.setException(new RuntimeException("No entry contents."));
                CacheConnections.release(cacheClient.owner);
                return;
            }
            // A pushback capacity of 1 is exactly what the one-byte peek below needs to put its
            // byte back.
            PushbackInputStream stream = new CacheInputStream(cacheClient, entry.getContents(), 1);
            // Peek one byte to make sure the cached contents are readable; close them if not.
            try {
                int read = stream.read();
                if (read == -1) {
                    throw new IOException("Unable to read from cache.");
                }
                // Pushing the peeked byte back means readers of the response still start from the
                // stream's first byte.
                stream.unread(read);
            } catch (IOException e) {
                // The stream is closed before rethrowing; the outer catch then fails the future
                // and releases the connection.
                stream.close();
                throw e;
            }
            callback.set(CacheResponse.create(stream, entry.getDescription(), entry.getLength(), entry.getTimestamp(), entry.isComplete()));
        } catch (IOException | RemoteException e) {
            AdLogger.logError("Unable to obtain a cache service instance.", e);
            callback.setException(e);
            CacheConnections.release(cacheClient.owner);
        }
    }
}
