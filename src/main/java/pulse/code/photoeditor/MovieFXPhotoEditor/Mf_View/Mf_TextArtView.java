/*
 * TextView that can draw its text along a circular arc instead of in straight lines. When
 * curvingAngle is non-zero, onDraw skips the normal TextView drawing. drawCurvedText then sizes a
 * circle whose arc of that many degrees, plus padding, fits the measured text, centers it
 * horizontally and draws the text on the arc. The text runs over the top of the circle for
 * positive angles and along the bottom for negative ones. The other members store plain values,
 * and setShadowLayer also puts the shadow on the paint and switches to a software layer.
 */
package pulse.code.photoeditor.MovieFXPhotoEditor.Mf_View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class Mf_TextArtView extends TextView {

    public Mf_TextArtView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int curveseekbarvalue, textSizeSeekBarValue, selectedStylePosition = 0, selectedFontPosition;

    public Path curvePath = new Path();
    public int curvingAngle = 0;

    public String initialFontName;

    public int shadowColor = Color.GREEN;

    @Override
    public void setShadowLayer(float radius, float dx, float dy, int color) {
        getPaint().setShadowLayer(radius, dx, dy, color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, getPaint());
        }
        invalidate();
        super.setShadowLayer(radius, dx, dy, color);
    }

    public int getCurveseekbarvalue() {
        return curveseekbarvalue;
    }

    public void setCurveseekbarvalue(int curveseekbarvalue) {
        this.curveseekbarvalue = curveseekbarvalue;
    }

    public int getTextSizeSeekBarValue() {
        return textSizeSeekBarValue;
    }

    public void setTextSizeSeekBarValue(int textSizeSeekBarValue) {
        this.textSizeSeekBarValue = textSizeSeekBarValue;
    }

    public int getCurvingAngle() {
        return curvingAngle;
    }

    public void setCurvingAngle(int angle) {
        curvingAngle = angle;

    }

    public void setmShadowColor(int color) {
        shadowColor = color;
    }

    public int getmShadowColor() {
        return shadowColor;
    }

    public int getSelectedStylePosition() {
        return selectedStylePosition;
    }

    public void setSelectedStylePosition(int value) {
        selectedStylePosition = value;
    }

    public int getSelectedFontPosition() {
        return selectedFontPosition;
    }

    public void setSelectedFontPosition(int value) {
        selectedFontPosition = value;
    }

    public String getInitialFontName() {
        return initialFontName;
    }

    public void setInitialFontName(String name) {
        initialFontName = name;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Any non-zero angle replaces the normal drawing entirely with the curved text.
        if (curvingAngle != 0) {
            canvas.save();
            drawCurvedText(canvas, 0, 0, (float) 1.0);
            canvas.restore();
        } else
            super.onDraw(canvas);
    }

    public final void drawCurvedText(Canvas canvas, float x, float y, float scale) {
        // Newlines become spaces so the whole text runs along one arc.
        String string = getText().toString().replace("\n", " ");

        // The 6 degree bonus pads the arc away from zero; padded angles at or past ±360 are held
        // to ±359, so the arc never closes.
        int angle = curvingAngle < 0 ? curvingAngle - 6 : curvingAngle + 6;
        if (angle >= 360)
            angle = 359;
        else if (angle <= -360)
            angle = -359;

        // The text's width in the current paint; the arc length is sized to match it.
        float totLength = getPaint().measureText(string);

        float space = 0;

        float top = 0;

        // Add stroke width to the text length and to the start offset
        if (getPaint().getStrokeWidth() > 0) {
            totLength += getPaint().getStrokeWidth() * 2;

            space += getPaint().getStrokeWidth();
        }

        // Diameter of the circle whose arc carries the text
        float diameter = (float) (totLength * 360 / Math.abs(angle) / Math.PI);

        // Example: text 300 px wide and curvingAngle 90 give angle 96 and diameter 300*360/96/pi,
        // about 358; in a 400 px wide view x is (398 - 358)/2, about 20, which centers the circle.
        x = (getWidth() - 2f - diameter) / 2f + (int) x;
        y = (int) y;

        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();

        int angle_offset;
        if (angle > 0) {

            // In Android's clockwise angles 270 is the top of the oval, so sweeping from 270 -
            // angle/2 centers the arc on the top: angle 96 runs from 222 to 318.
            angle_offset = 180 + 90;

            // ascent is negative, so this moves the circle down by the ascent and the glyphs above
            // the top of the arc stay inside the view.
            top = y - fontMetrics.ascent;

            if (getPaint().getStrokeWidth() > 0)
                top += getPaint().getStrokeWidth();
        } else {
            // 90 is the bottom; the negative sweep from 90 - angle/2 runs counterclockwise, so
            // angle -96 goes from 138 to 42 through the bottom and the text still reads left to
            // right.
            angle_offset = 90;
        }

        // Rebuilt on every draw, so the path always matches the current text and angle.
        curvePath.reset();

        RectF rect = new RectF(x, top, x + diameter, diameter + top);

        curvePath.addArc(rect, angle_offset - angle / 2, angle);
        // space shifts the text along the path by the stroke width that was added at both ends of
        // totLength.
        canvas.drawTextOnPath(string, curvePath, space, 0, getPaint());

    }

}
