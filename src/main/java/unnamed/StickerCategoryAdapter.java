/*
 * Makes each item's TextView in code, with no layout file, and binds the category name by
 * position. The list is kept by reference, so a change to it is shown only after the adapter is
 * notified.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Category strip adapter: one item per category, showing its name. Taps are handled by the
 * screen's touch listener on the RecyclerView.
 */
public class StickerCategoryAdapter extends RecyclerView.Adapter<StickerCategoryAdapter.CategoryViewHolder> {

    private final Context context;
    private final ArrayList<StickerCategory> categories;

    public StickerCategoryAdapter(Context context, ArrayList<StickerCategory> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView nameView = new TextView(context);
        nameView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        nameView.setGravity(Gravity.CENTER);
        // A 16 dp side padding in pixels: at density 2.0 this is 32 px on each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        nameView.setPadding(padding, 0, padding, 0);
        // Without a unit the size is read as 16 sp, so it follows the user's font scale.
        nameView.setTextSize(16);
        return new CategoryViewHolder(nameView);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        // The name is the folder name from StickerCategory, shown as it is.
        holder.nameView.setText(categories.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public CategoryViewHolder(TextView itemView) {
            super(itemView);
            nameView = itemView;
        }
    }
}
