package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The sticker categories and their pictures, which live in the assets as
 * folder/categoryName/*.png.
 */
public class StickerUtils {

    // Strip order; each name is a folder under assets/allsticker.
    private static final String[] CATEGORY_NAMES = {"Circles", "Squares"};

    public static ArrayList<StickerCategory> getCategories() {
        ArrayList<StickerCategory> categories = new ArrayList<>();
        for (String name : CATEGORY_NAMES) {
            categories.add(new StickerCategory(name));
        }
        return categories;
    }

    // The category's pictures in file name order.
    public static ArrayList<Bitmap> loadStickers(Context context, String categoryName, String folder) {
        ArrayList<Bitmap> stickers = new ArrayList<>();
        AssetManager assets = context.getAssets();
        String dir = folder + "/" + categoryName;
        try {
            String[] files = assets.list(dir);
            Arrays.sort(files);
            for (String file : files) {
                InputStream in = assets.open(dir + "/" + file);
                stickers.add(BitmapFactory.decodeStream(in));
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stickers;
    }
}
