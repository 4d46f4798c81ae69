package unnamed;

import android.view.View;

/**
 * Receives taps and long presses on the items of a RecyclerView, with the item's position.
 */
public interface RecyclerItemClickListener {

    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
