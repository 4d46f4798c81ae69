package pulse.code.photoeditor.MovieFXPhotoEditor.Mf_Other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class Mf_SquareRelativeLayout extends RelativeLayout {

    /**
     * Keeps the parent's handling of XML attributes.
     */
    public Mf_SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // This is method gets called during the measure pass.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // We want a square so force the height to be equal to the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
