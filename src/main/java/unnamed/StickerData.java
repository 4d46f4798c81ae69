package unnamed;

import android.graphics.Bitmap;

/**
 * Shared state of the sticker screen: the category on show and the sticker the user picked,
 * which the editor reads after RESULT_OK.
 */
public class StickerData {

    public static String categoryName;
    public static Bitmap selectedSticker;
}
