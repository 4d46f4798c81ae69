/*
 * RecyclerView view holder that looks up a row's title, subtitle, checkbox and tag flexbox once,
 * at construction. Binding code can then reach these views through the getters instead of
 * searching the view hierarchy on every bind.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    @NonNull
    public final View view;
    @Nullable
    public final TextView titleView;
    @Nullable
    public final TextView subtitleView;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final FlexboxLayout tagsLayout;

    public ItemViewHolder(@NonNull View view) {
        super(view);
        this.view = view;
        // findViewById returns null when the row has no view with that id; the title and subtitle
        // fields are declared nullable, while the checkbox and tags layout are declared non-null.
        titleView = view.findViewById(ViewIds.title);
        subtitleView = view.findViewById(ViewIds.subtitle);
        checkBox = view.findViewById(ViewIds.checkbox);
        tagsLayout = view.findViewById(ViewIds.tags);
    }

    @NonNull
    public FlexboxLayout getTagsLayout() {
        return tagsLayout;
    }

    @NonNull
    public CheckBox getCheckBox() {
        return checkBox;
    }

    @NonNull
    public TextView getSubtitleView() {
        return subtitleView;
    }

    @NonNull
    public TextView getTitleView() {
        return titleView;
    }

    @NonNull
    public View getItemView() {
        return view;
    }
}
