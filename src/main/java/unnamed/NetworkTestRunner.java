/*
 * Base for running one network's test ad load. The constructor builds the ad request from the
 * config, plus a listener that records the outcome on the config through U and reports success or
 * failure to the TestRunnerListener. Subclasses supply the adapter name, the initialization and
 * the ad display. After destroy is called, both load callbacks return without acting.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;
import com.google.android.ads.mediationtestsuite.dataobjects.TestResult;
import com.google.android.gms.ads.AdRequest;

public abstract class NetworkTestRunner {
    public TestRunnerListener listener;
    public NetworkConfig config;
    public Boolean destroyed;
    public AdRequest adRequest;
    public AdListenerBase callback;

    public NetworkTestRunner(final NetworkConfig config, final TestRunnerListener listener) {
        this.destroyed = false;
        this.config = config;
        this.listener = listener;
        this.adRequest = AdRequestFactory.create(config.t(), config);
        this.callback = new AdListenerBase() {
            @Override
            public void onLoaded() {
                if (NetworkTestRunner.this.destroyed) {
                    return;
                }
                // A load counts as success only when the adapter matches the config; otherwise it
                // is reported as failure code 3 with the adapter-mismatch message.
                if (NetworkTestRunner.this.isAdapterValid()) {
                    NetworkTestRunner.this.config.U(TestResult.SUCCESS);
                    NetworkTestRunner.this.listener.onSucceeded(NetworkTestRunner.this);
                } else {
                    final ResponseError validationError = new ResponseError(3, ContextUtil.getContext().getString(HeaderStrings.adapterMismatch), "undefined", null, null);
                    NetworkTestRunner.this.config.U(TestResult.getFailureResult(3));
                    NetworkTestRunner.this.listener.onFailed(NetworkTestRunner.this, validationError);
                }
            }

            @Override
            public void onLoadFailed(final ResponseError error) {
                if (NetworkTestRunner.this.destroyed) {
                    return;
                }
                // The failure result reuses the error's own code.
                NetworkTestRunner.this.config.U(TestResult.getFailureResult(error.getCode()));
                NetworkTestRunner.this.listener.onFailed(NetworkTestRunner.this, error);
            }
        };
    }

    public void destroy() {
        this.destroyed = true;
    }

    public abstract String getAdapterName();

    public boolean isAdapterValid() {
        final String adapterName = this.getAdapterName();
        // Compares getAdapterName with config.i().e(); a null name is never valid.
        return adapterName != null && TextUtils.equals(adapterName, this.config.i().e());
    }

    public NetworkConfig getConfig() {
        return this.config;
    }

    public abstract void initialize(final Context context);

    public abstract void showAd(final Activity activity);
}
