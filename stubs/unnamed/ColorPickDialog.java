package unnamed;

/*
 * Stand-in for the colour picker dialog of a colour-picker preference library (not served here).
 * A plain Dialog built in code: alpha (when enabled), red, green and blue bars, a hex field (when
 * enabled), a preview swatch, and an OK button that reports the colour and closes the dialog.
 */

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import java.util.Locale;

public class ColorPickDialog extends Dialog {
    public interface OnColorPickedListener {
        void onColorPicked(int color);
    }

    public final View preview;
    public final SeekBar[] bars = new SeekBar[4]; // alpha, red, green, blue
    public final EditText hexInput;
    public final Button okButton;
    public OnColorPickedListener listener;
    public int color;
    public boolean updating;

    public ColorPickDialog(Context context, int initialColor) {
        super(context);
        color = initialColor;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(24, 24, 24, 24);
        preview = new View(context);
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
        SeekBar.OnSeekBarChangeListener barListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!updating) {
                    setColor(Color.argb(bars[0].getProgress(), bars[1].getProgress(),
                            bars[2].getProgress(), bars[3].getProgress()), true);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        int[] tints = {Color.GRAY, Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < bars.length; i++) {
            bars[i] = new SeekBar(context);
            bars[i].setProgressTintList(ColorStateList.valueOf(tints[i]));
            bars[i].setThumbTintList(ColorStateList.valueOf(tints[i]));
            bars[i].setMax(255);
            bars[i].setOnSeekBarChangeListener(barListener);
            layout.addView(bars[i]);
        }
        bars[0].setVisibility(View.GONE);
        hexInput = new EditText(context);
        hexInput.setSingleLine(true);
        hexInput.setVisibility(View.GONE);
        hexInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String hex = s.toString().trim().replace("#", "");
                if (updating || !hex.matches("[0-9a-fA-F]{6}|[0-9a-fA-F]{8}")) {
                    return;
                }
                int parsed = (int) Long.parseLong(hex, 16);
                setColor(hex.length() == 6 ? (color & 0xFF000000) | parsed : parsed, false);
            }
        });
        layout.addView(hexInput);
        okButton = new Button(context);
        okButton.setText(android.R.string.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onColorPicked(color);
                }
                dismiss();
            }
        });
        layout.addView(okButton);
        setContentView(layout);
        setColor(initialColor, true);
    }

    public void setColor(int newColor, boolean showHex) {
        color = newColor;
        updating = true;
        bars[0].setProgress(Color.alpha(newColor));
        bars[1].setProgress(Color.red(newColor));
        bars[2].setProgress(Color.green(newColor));
        bars[3].setProgress(Color.blue(newColor));
        if (showHex) {
            hexInput.setText(String.format(Locale.US, "%08X", newColor));
        }
        preview.setBackgroundColor(newColor);
        updating = false;
    }

    public void setAlphaSliderVisible(boolean visible) {
        bars[0].setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setHexValueEnabled(boolean enabled) {
        hexInput.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setOnColorPickedListener(OnColorPickedListener listener) {
        this.listener = listener;
    }
}
