/*
 * Turns configuration items into display rows. Empty input yields a single header with the
 * manager's empty message for the filter; otherwise an optional search row comes first, then up to
 * three sorted groups, each led by its header and left out when it has no items.
 */
package unnamed;

import com.google.android.ads.mediationtestsuite.dataobjects.ConfigurationItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Builds the list of items from a list of ConfigurationItems. */
public class ItemListBuilder {

    public static List<ListItem> buildItemList(List<ConfigurationItem> configItemList,
            FilterType.FilterCategory filter) {
        List<ListItem> listItems;
        // The header id -1 marks this message-only list, which never contains groups.
        if (configItemList.isEmpty()) {
            listItems = new ArrayList<>();
            listItems.add(
                    new HeaderItem(-1, MediationManager.getInstance().getEmptyMessage(filter)));
        } else {
            listItems = new ArrayList<>();

            // All three conditions must hold, and a list already filtered to SEARCH never gets its
            // own search row.
            if (MediationManager.getInstance().isSearchEnabled()
                    && MediationManager.canShowSearch(ContextUtil.getContext())
                    && filter != FilterType.FilterCategory.SEARCH) {
                listItems.add(new SearchItem());
            }

            List<SortableItem> installedAdapter = new ArrayList<>();
            List<SortableItem> uninstalledAdapter = new ArrayList<>();
            List<SortableItem> unsupportedAdapter = new ArrayList<>();

            // Each item goes into exactly one group; k() is tested before j(), so an item for
            // which both are true counts as installed.
            for (ConfigurationItem configItem : configItemList) {
                SortableItem sortableItem =
                        MediationManager.getInstance().createListItem(configItem);
                if (configItem.k()) {
                    installedAdapter.add(sortableItem);
                } else if (configItem.j()) {
                    unsupportedAdapter.add(sortableItem);
                } else {
                    uninstalledAdapter.add(sortableItem);
                }
            }

            // Sorting uses SortableItem's natural ordering within each group only, so group
            // boundaries are never mixed.
            Collections.sort(installedAdapter);
            Collections.sort(uninstalledAdapter);
            Collections.sort(unsupportedAdapter);

            HeaderItem installed =
                    new HeaderItem(HeaderIds.installed, HeaderStrings.installed);
            HeaderItem uninstalled =
                    new HeaderItem(HeaderIds.uninstalled, HeaderStrings.uninstalled);
            HeaderItem unsupported =
                    new HeaderItem(HeaderIds.unsupported, HeaderStrings.unsupported);

            // Output order is fixed as installed, uninstalled, unsupported, whatever order the
            // items arrived in.
            if (!installedAdapter.isEmpty()) {
                listItems.add(installed);
                listItems.addAll(installedAdapter);
            }

            if (!uninstalledAdapter.isEmpty()) {
                listItems.add(uninstalled);
                listItems.addAll(uninstalledAdapter);
            }

            if (!unsupportedAdapter.isEmpty()) {
                listItems.add(unsupported);
                listItems.addAll(unsupportedAdapter);
            }
        }
        return listItems;
    }

}
