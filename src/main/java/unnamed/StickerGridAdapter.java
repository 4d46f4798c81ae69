/*
 * Reuses a cell when the GridView passes one back, and makes and sizes a new square ImageView only
 * when none is given. The bitmap is set again on every call, so a reused cell never keeps an old
 * sticker.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * GridView adapter showing one sticker bitmap per cell.
 */
public class StickerGridAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<Bitmap> stickers;

    public StickerGridAdapter(Context context, ArrayList<Bitmap> stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    @Override
    public int getCount() {
        return stickers.size();
    }

    @Override
    public Object getItem(int position) {
        return stickers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because every view this adapter returns is an ImageView.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            // A 96 dp square cell in pixels: at density 3.0 this is 288 px.
            int size = (int) (96 * context.getResources().getDisplayMetrics().density);
            imageView = new ImageView(context);
            imageView.setLayoutParams(new GridView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Raw pixels, not scaled by density.
            imageView.setPadding(8, 8, 8, 8);
        }
        imageView.setImageBitmap(stickers.get(position));
        return imageView;
    }
}
