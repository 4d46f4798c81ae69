/*
 * View-model item for one NetworkConfig in a searchable list. The title is config.i().j(). The
 * status is the lowercased display string of config.i().g(), put into a format resource. Captions
 * pair each non-null test state from r(), p(), j() and d() with its component. Equality and hash
 * follow the config, and matches hands the key to config.g. createComparator orders items by
 * getSortPriority, then by lowercased title.
 */
package unnamed;

import android.content.Context;

import com.google.android.ads.mediationtestsuite.dataobjects.Caption;
import com.google.android.ads.mediationtestsuite.dataobjects.Matchable;
import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;
import com.google.android.ads.mediationtestsuite.viewmodels.TestState;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class NetworkConfigItem extends ItemViewModel implements Matchable {

  public final NetworkConfig config;

  public NetworkConfigItem(NetworkConfig config) {
    this.config = config;
  }

  public NetworkConfig getNetworkConfig() {
    return config;
  }

  @Override
  public String getTitle(Context context) {
    return config.i().j();
  }

  @Override
  public String getStatusText(Context context) {
    return String.format(
        context.getString(HeaderStrings.status_format), this.config.i().g().getDisplayString().toLowerCase(Locale.getDefault())
    );
  }

  @Override
  public List<Caption> getCaptions() {
    // Captions always come in SDK, MANIFEST, ADAPTER, AD_LOAD order; null states are skipped, so
    // the list can be empty.
    List<Caption> captions = new ArrayList();
    TestState sdkState = this.config.r();
    if (sdkState != null) {
      captions.add(new Caption(sdkState, Caption.Component.SDK));
    }
    TestState manifestState = this.config.p();
    if (manifestState != null) {
      captions.add(new Caption(manifestState, Caption.Component.MANIFEST));
    }
    TestState adapterState = this.config.j();
    if (adapterState != null) {
      captions.add(new Caption(adapterState, Caption.Component.ADAPTER));
    }
    TestState adLoadState = this.config.d();
    if (adLoadState != null) {
      captions.add(new Caption(adLoadState, Caption.Component.AD_LOAD));
    }
    return captions;
  }

  @Override
  public boolean isTestingInProgress() {
    return config.x();
  }

  @Override
  public boolean isSearchable() {
    return true;
  }

  /**
   * Returns 2 when d() is TestState.OK, even if x() is also true; 1 when only x() holds (the same
   * value isTestingInProgress reports); otherwise 0.
   */
  public int getSortPriority() {
    if (config.d() == TestState.OK) {
      return 2;
    }
    if (config.x()) {
      return 1;
    }
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    // Equality depends only on the wrapped config, which keeps it consistent with hashCode.
    if (o instanceof NetworkConfigItem) {
      return ((NetworkConfigItem) o).getNetworkConfig().equals(config);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return config.hashCode();
  }

  /**
   * Sorts in ascending order, so priority 0 comes first and 2 comes last. An item with priority 2
   * compared with one of 0 returns 1 and goes after it.
   */
  public static Comparator<NetworkConfigItem> createComparator(final Context context) {
    return new Comparator<NetworkConfigItem>() {
      @Override
      public int compare(NetworkConfigItem a, NetworkConfigItem b) {
        if (a.getSortPriority() > b.getSortPriority()) {
          return 1;
        }
        if (a.getSortPriority() == b.getSortPriority()) {
          // Ties are broken by title, lowercased with the default locale, so "beta" sorts after
          // "Alpha".
          return a.getTitle(context).toLowerCase(
              Locale.getDefault()).compareTo(b.getTitle(context).toLowerCase(Locale.getDefault()));
        }
        return -1;
      }
    };
  }

  @Override
  public boolean matches(CharSequence key) {
    return config.g(key);
  }
}
