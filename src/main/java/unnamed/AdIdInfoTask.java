/*
 * Runnable that looks up advertising ID info for the stored context on whatever thread runs it and
 * reports the outcome to the callback; the factory argument is not kept.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;

public final class AdIdInfoTask implements Runnable {
  public final Context context;
  public final AdIdCallback callback;

  public AdIdInfoTask(
      ServiceFactory factory,
      Context context,
      AdIdCallback callback) {
    this.context = context;
    this.callback = callback;
  }

  @Override
  public final void run() {
    try {
      AdvertisingIdClient.Info advertisingIdInfo =
          AdvertisingIdClient.getAdvertisingIdInfo(context);
      callback.onSuccess(advertisingIdInfo);
    } catch (
        IOException
            | IllegalStateException
            | ConnectionException
            | ServiceException exception) {
      // The four caught exception types go to onFailure before being logged; any other runtime
      // exception propagates out of run.
      callback.onFailure(exception);
      AdLogger.logException("Exception while getting advertising Id info", exception);
    }
  }
}
