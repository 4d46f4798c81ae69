package pulse.code.photoeditor.MovieFXPhotoEditor.Mf_Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader.TileMode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

import pulse.code.photoeditor.MovieFXPhotoEditor.R;
import pulse.code.photoeditor.MovieFXPhotoEditor.Mf_View.Mf_TextArtView;

import unnamed.TextArtExtras;
import unnamed.FontNameReader;
import unnamed.ColorPickDialog;

@SuppressLint("WrongConstant")
public class Mf_Text_Activity extends Activity {
    /**
     * List of font names, filled by setupFontList with a FontAdapter over fontNames.
     */
    public ListView fontList;
    /**
     * Typeface loaded from the bundled assets in onCreate and used as the preview's first font.
     */
    public Typeface fontTypeface;
    public EditText textInput;
    public RelativeLayout mainLayout;
    /**
     * Screen-sized tiled bitmap built by createBackgroundBitmap when a BACKGROUND_TILE extra is
     * given. It is static, so it outlives this activity instance, and it is null when the
     * allocation runs out of memory.
     */
    public static Bitmap backgroundBitmap;
    public Intent intent;
    /**
     * Static preview view kept from the last successful saveArt. loadFonts, setupFontList,
     * setupStyleList, StyleAdapter and loadSavedArt read it to restore and mark the previous
     * choices.
     */
    public static Mf_TextArtView savedTextView;
    public Context context;
    /**
     * Sorted display names shown in the font list; each name is a key of fontPaths.
     */
    public ArrayList<String> fontNames;
    /**
     * Map from font display name to a file path or an asset path, built in loadFonts.
     */
    public HashMap<String, String> fontPaths;
    /**
     * Parallel resource arrays: entry i of fontDisplayNames names the font whose path is entry i
     * of fontFilePaths.
     */
    public String[] fontDisplayNames;
    public String[] fontFilePaths;
    /**
     * Last color picked from the color grid, parsed from colorPalette.
     */
    public int selectedColor = 0;
    public SeekBar sizeSeekBar, radiusSeekBar, distanceXSeekBar,
            distanceYSeekBar, letterSpacingSeekBar, curveSeekBar;
    /**
     * Path of the last PNG written by saveBitmap, or null after a failed write.
     */
    public String savedImagePath;
    /**
     * Shadow color shared by the presets, the three shadow sliders and the shadow previews drawn
     * in the style list rows.
     */
    public int shadowColor = Color.GREEN;
    /**
     * hasSavedArt comes from the HAS_SAVED_ART extra and makes onCreate call loadSavedArt.
     * returnSelected comes from RETURN_SELECTED and changes what onClickBack puts in the result.
     */
    public boolean hasSavedArt, returnSelected;
    /**
     * Used to hide the soft keyboard whenever a bottom button switches panels.
     */
    public InputMethodManager _inputMethodManager;
    /**
     * Index 0 to 6 of the last shadow preset clicked in the style list.
     */
    public int styleIndex;
    public String[] styleNames;
    /**
     * Read from the default shared preferences in onCreate; -1 when the key is absent.
     */
    public int savedColor;
    public FontAdapter fontAdapter;
    /**
     * Style resource ids passed to setTextAppearance for each style row; parallel to styleNames,
     * and its length sets the style row count.
     */
    public int[] styleStringIds;
    // customizations
    public LinearLayout fontSizeLayout;
    public TextView candyTab, hotMetalTab, textTab;
    /**
     * Defaults for the tab and list colors. applyIntentExtras replaces each one with its extra,
     * where 0 means "use the drawable instead".
     */
    public int tabTopColor, bottomIconColor = Color.BLACK,
            normalItemColor = Color.parseColor("#4a383d"),
            selectedItemColor = Color.parseColor("#000000");
    /**
     * Background drawables used when the matching color extra is absent. backgroundResId holds the
     * BACKGROUND_TILE extra.
     */
    public int backgroundResId,
            listNormalDrawable = R.drawable.mf_listview_normal,
            listSelectedDrawable = R.drawable.mf_listview_selected,
            tabTopDrawable = R.drawable.mf_upper_tab,
            bottomIconDrawable = R.drawable.mf_bg_bottomicons,
            tabSelectedDrawable = R.drawable.mf_tab_selected_background,
            tickDrawable = R.drawable.mf_tickmark;
    /**
     * After any shader tab click, exactly one of isCandyTab, isHotMetalTab and isTextTab is true.
     * Each *IsColor flag tells whether its area is painted with a color or with a drawable
     * resource.
     */
    public boolean isCandyTab = true, tabTopIsColor,
            tabBottomIsColor, listNormalIsColor,
            listSelectedIsColor, hideTextInput,
            isHotMetalTab = false, isTextTab = false,
            landscape;
    /**
     * Drawable ids shown in the shader grid, sorted ascending by loadShaderImages.
     */
    public ArrayList<Integer> shaderIds;
    public ShaderAdapter shaderAdapter;
    public GridView shaderGrid;
    /**
     * Page inflated once in setupTabs that holds shaderGrid; it is added as the first child of
     * container.
     */
    public View shaderPage;
    public View container;
    /**
     * Swatch colors. In setupColorPalette, entries 0 to 8 map to shadow swatches 1 to 9. In
     * ColorAdapter, position 0 is the picker cell, so only entries 1 to 8 appear as text swatches.
     */
    public String[] colorPalette = new String[]{"#e91d62"
            , "#e91d62", "#9b27b0", "#3e50b4",
            "#2095f2", "#019587", "#4baf4f", "#fdc006", "#6FEE0F"};
    public Button styleButton, fontsButton, formatButton, shaderButton, colorButton;
    public GridView colorGrid;
    public View styleLayout,
    formatLayout;
    public LinearLayout tabHost;
    public ImageView bottomIconView, saveIconView;
    public LinearLayout titleLayout;
    public ListView styleList;
    public Mf_TextArtView previewView;
    /**
     * Current shadow slider values. Every shadow change reapplies all four values together, so
     * moving one bar keeps the other two.
     */
    public float shadowRadius = 0, shadowDx = 0,
            shadowDy = 0, letterSpacing = 0;
    /**
     * Curve angle derived as bar progress minus 360, giving -360 to 360.
     */
    public int curveAngle = 0;
    /**
     * Text shown in the preview, kept in step with the EditText by the text watcher.
     */
    public String sampleText = "Hello!!!";
    /**
     * Raw curve bar value from 0 to 720, where 360 means no curve. saveArt stores it on the
     * preview.
     */
    public int curveProgress = 360;
    /**
     * Row of the font list whose tick is visible.
     */
    public int selectedFontIndex;
    /**
     * One checked flag per entry of fontNames, sized in loadFonts.
     */
    public boolean[] fontChecked;
    /**
     * stepSize and spacingMax set the letter spacing bar: its max is (15 + 0) / 1 = 15, and
     * progress is divided by 10, so spacing runs from 0.0 to 1.5.
     */
    public final int stepSize = 1;
    public int spacingMax = 15;

    @SuppressLint("NewApi")
    @Deprecated
    public static Point getScreenSize(Display display) {
        Point outSize = new Point();
        try {
            display.getSize(outSize);
        } catch (NoSuchMethodError e) {
            outSize.x = display.getWidth();
            outSize.y = display.getHeight();
        }
        return outSize;
    }

    /**
     * Loads a typeface by trying the string first as a file path, then as an asset path. It
     * returns null when both attempts throw, so callers must check the result before applying it.
     */
    public static Typeface loadTypeface(Context context, String path) {
        try {
            return Typeface.createFromFile(path);
        } catch (Exception fileError) {
            try {
                return Typeface.createFromAsset(context.getAssets(), path);
            } catch (Exception assetError) {
                return null;
            }
        }
    }

    /**
     * Scans three system font directories and maps each readable font name to its absolute path.
     * Files whose name cannot be read are skipped. A name found twice keeps the path seen last. It
     * returns null instead of an empty map, and loadFonts checks for that.
     */
    public static HashMap<String, String> listSystemFonts() {
        FontNameReader fontNameReader = new FontNameReader();
        HashMap<String, String> hashMap = new HashMap<>();
        // Directories that do not exist, or that cannot be listed (listFiles returns null), are
        // skipped silently.
        for (String str : new String[]{"/system/fonts", "/system/font", "/data/fonts"}) {
            File dir = new File(str);
            if (dir.exists()) {
                File[] files = dir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        String fontName = fontNameReader.getFontName(file.getAbsolutePath());
                        if (fontName != null) {
                            hashMap.put(fontName, file.getAbsolutePath());
                        }
                    }
                }
            }
        }
        // An empty scan yields null so the caller can keep its own empty map.
        if (hashMap.isEmpty()) {
            return null;
        }
        return hashMap;
    }

    /**
     * Writes the bitmap as PNG into a TextArt folder under the public Pictures directory and
     * records the path in savedImagePath. On failure it shows the exception message in a toast
     * instead.
     */
    public final void saveBitmap(Bitmap bitmap) {
        File path = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString()
                + "/TextArt/");
        // The result of mkdirs is not checked; a missing folder surfaces later as an exception
        // from FileOutputStream.
        path.mkdirs();
        File file = null;
        try {
            // An empty .nomedia file tells the media scanner not to index this folder. A failure
            // to create it is only logged and does not stop the save.
            new File(path, ".nomedia").createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The file name carries the current time in milliseconds, for example
        // MyArt_1700000000000.png, so each save gets a new file.
        file = new File(path, "MyArt_" + System.currentTimeMillis() + ".png");

        // A file with the same millisecond name is removed first so the stream writes a fresh
        // file.
        if (file.exists()) {
            file.delete();
        }
        // try-with-resources closes the stream on both success and failure. The quality value 90
        // has no effect on PNG, which is lossless.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // compress reports failure by returning false, so that case is turned into an
            // IOException to reach the same catch block.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 90, out))
                throw new IOException(file.getPath() + ": write failed");
            out.flush();
            // savedImagePath is set only when the write succeeds. After a failure it is null.
            savedImagePath = file.getPath();
        } catch (Exception e) {
            savedImagePath = null;
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG)
                    .show();
        }

    }

    /**
     * Reskins the screen from intent extras. It must run after every view it touches is found and
     * after setupSeekBars has created the six bars, which is why onCreate calls it near the end.
     * For each area a nonzero color extra wins; otherwise a drawable resource is used, falling
     * back to the built-in default.
     */
    public final void applyIntentExtras() {

        // -1 marks a missing drawable extra here, and 0 marks a missing color. A caller therefore
        // cannot ask for the color 0 (fully transparent), because it reads as absent.
        tabTopDrawable = intent.getIntExtra(TextArtExtras.TAB_TOP_DRAWABLE, -1);
        tabTopColor = intent.getIntExtra(TextArtExtras.TAB_TOP_COLOR, 0);

        if (tabTopColor == 0)
            tabTopIsColor = false;
        else
            tabTopIsColor = true;

        // Example: with no TAB_TOP extras, tabTopColor is 0, so tabTopIsColor is false and
        // tabTopDrawable falls back from -1 to mf_upper_tab.
        if (!tabTopIsColor) {
            if (tabTopDrawable == -1)
                tabTopDrawable = R.drawable.mf_upper_tab;
        }

        bottomIconDrawable = intent.getIntExtra(TextArtExtras.TAB_BOTTOM_DRAWABLE, -1);
        bottomIconColor = intent.getIntExtra(TextArtExtras.TAB_BOTTOM_COLOR, 0);
        if (bottomIconColor == 0)
            tabBottomIsColor = false;
        else
            tabBottomIsColor = true;

        if (!tabBottomIsColor) {
            if (bottomIconDrawable == -1)
                bottomIconDrawable = R.drawable.mf_bg_bottomicons;
        }

        // These extras already default to a resource id rather than -1, so they never need a
        // fallback check.
        tabSelectedDrawable = intent.getIntExtra(TextArtExtras.TAB_SELECTED_DRAWABLE,
                R.drawable.mf_tab_selected_background);
        int bottomIconViewRes = intent.getIntExtra(TextArtExtras.BACK_ICON,
                R.drawable.mf_ivback);

        int saveIconViewRes = intent.getIntExtra(TextArtExtras.SAVE_ICON,
                R.drawable.mf_okdone);
        tickDrawable = intent
                .getIntExtra(TextArtExtras.TICK_DRAWABLE, R.drawable.mf_tickmark);

        // The default here is the normal list drawable itself, so the -1 check below matters only
        // when a caller passes -1 explicitly.
        listNormalDrawable = intent.getIntExtra(TextArtExtras.LIST_NORMAL_DRAWABLE,
                R.drawable.mf_listview_normal);
        normalItemColor = intent.getIntExtra(TextArtExtras.LIST_NORMAL_COLOR, 0);
        if (normalItemColor == 0)
            listNormalIsColor = false;
        else
            listNormalIsColor = true;

        if (!listNormalIsColor) {
            if (listNormalDrawable == -1)
                listNormalDrawable = R.drawable.mf_listview_normal;
        }

        listSelectedDrawable = intent.getIntExtra(TextArtExtras.LIST_SELECTED_DRAWABLE,
                R.drawable.mf_listview_selected);
        selectedItemColor = intent.getIntExtra(TextArtExtras.LIST_SELECTED_COLOR, 0);
        if (selectedItemColor == 0)
            listSelectedIsColor = false;
        else
            listSelectedIsColor = true;

        if (!listSelectedIsColor) {
            if (listSelectedDrawable == -1)
                listSelectedDrawable = R.drawable.mf_listview_selected;
        }

        // For the EditText, title and seek bar areas, -1 marks "not given" and the color extra is
        // tried before the background resource. Because Color.WHITE equals -1, a white color extra
        // reads as absent and falls through to the resource.
        int editTextColor = intent.getIntExtra(TextArtExtras.EDIT_TEXT_COLOR, -1);
        int editTextBackgroundRes = intent.getIntExtra(TextArtExtras.EDIT_TEXT_BACKGROUND, -1);
        if (editTextColor != -1) {
            textInput.setBackgroundColor(editTextColor);
        } else if (editTextBackgroundRes != -1) {
            textInput.setBackgroundResource(editTextBackgroundRes);
        }

        int titleLayoutColor = intent.getIntExtra(TextArtExtras.TITLE_LAYOUT_COLOR, -1);
        int titleLayoutBackgroundRes = intent
                .getIntExtra(TextArtExtras.TITLE_LAYOUT_BACKGROUND, -1);
        if (titleLayoutColor != -1) {
            titleLayout.setBackgroundColor(titleLayoutColor);
        } else if (titleLayoutBackgroundRes != -1) {
            titleLayout.setBackgroundResource(titleLayoutBackgroundRes);
        }

        int seekbarColor = intent.getIntExtra(TextArtExtras.SEEKBAR_LAYOUT_COLOR, -1);
        int seekbarBackgroundRes = intent.getIntExtra(TextArtExtras.SEEKBAR_LAYOUT_BACKGROUND, -1);
        if (seekbarColor != -1) {
            fontSizeLayout.setBackgroundColor(seekbarColor);
        } else if (seekbarBackgroundRes != -1) {
            fontSizeLayout.setBackgroundResource(seekbarBackgroundRes);
        }

        // A positive tile id builds the screen-sized background; when no id is given the static
        // bitmap keeps its previous value.
        if (backgroundResId > 0) {
            backgroundBitmap = createBackgroundBitmap(backgroundResId);
        }

        // The format panel is the one open at start, so formatButton gets the selected (top) look
        // and the other four buttons get the bottom look.
        if (tabTopIsColor) {
            formatButton.setBackgroundColor(tabTopColor);
        } else {
            formatButton.setBackgroundResource(tabTopDrawable);
        }

        if (tabBottomIsColor) {
            shaderButton.setBackgroundColor(bottomIconColor);
            colorButton.setBackgroundColor(bottomIconColor);
            styleButton.setBackgroundColor(bottomIconColor);
            fontsButton.setBackgroundColor(bottomIconColor);
        } else {
            shaderButton.setBackgroundResource(bottomIconDrawable);
            colorButton.setBackgroundResource(bottomIconDrawable);
            styleButton.setBackgroundResource(bottomIconDrawable);
            fontsButton.setBackgroundResource(bottomIconDrawable);
        }

        // Candy is the shader tab selected at start, so it gets the selected look and the other
        // two tabs get the bottom look.
        if (tabTopIsColor) {
            candyTab.setBackgroundColor(tabTopColor);
        } else {
            candyTab.setBackgroundResource(tabSelectedDrawable);
        }

        if (tabBottomIsColor) {
            hotMetalTab.setBackgroundColor(bottomIconColor);
            textTab.setBackgroundColor(bottomIconColor);
        } else {
            hotMetalTab.setBackgroundResource(bottomIconDrawable);
            textTab.setBackgroundResource(bottomIconDrawable);
        }

        int seekbarThumb = intent.getIntExtra(TextArtExtras.SEEKBAR_THUMB,
                R.drawable.mf_thumb);
        int seekbarProgress = intent.getIntExtra(TextArtExtras.SEEKBAR_PROGRESS,
                R.drawable.mf_progress_bar);
        // A separate Drawable is fetched for every bar, because one Drawable instance holds the
        // bounds and state of the view that draws it.
        sizeSeekBar.setThumb(getResources().getDrawable(seekbarThumb));
        curveSeekBar.setThumb(getResources().getDrawable(seekbarThumb));
        radiusSeekBar.setThumb(getResources().getDrawable(seekbarThumb));
        distanceXSeekBar.setThumb(getResources().getDrawable(seekbarThumb));
        distanceYSeekBar.setThumb(getResources().getDrawable(seekbarThumb));
        letterSpacingSeekBar.setThumb(getResources().getDrawable(seekbarThumb));

        sizeSeekBar.setProgressDrawable(getResources().getDrawable(seekbarProgress));
        curveSeekBar.setProgressDrawable(getResources().getDrawable(seekbarProgress));
        radiusSeekBar.setProgressDrawable(getResources().getDrawable(seekbarProgress));
        distanceXSeekBar.setProgressDrawable(getResources().getDrawable(seekbarProgress));
        distanceYSeekBar.setProgressDrawable(getResources().getDrawable(seekbarProgress));
        letterSpacingSeekBar.setProgressDrawable(getResources().getDrawable(seekbarProgress));

        bottomIconView.setImageResource(bottomIconViewRes);
        saveIconView.setImageResource(saveIconViewRes);

        // The main background is replaced only for a positive resource id; 0 keeps the layout's
        // own background.
        int mainLayoutBackgroundRes = intent.getIntExtra(TextArtExtras.MAIN_LAYOUT_BACKGROUND, 0);

        if (mainLayoutBackgroundRes > 0) {
            mainLayout.setBackgroundResource(mainLayoutBackgroundRes);
        }
    }

    /**
     * Fills shaderIds from one of three typed resource arrays. Type 1 is candy, 2 is hot metal and
     * 3 is texture; any other value also gives candy. A new list is assigned, so adapters built
     * before this call keep the old list.
     */
    public void loadShaderImages(int type) {
        shaderIds = new ArrayList<Integer>();
        TypedArray imgs;
        switch (type) {
            case 1:
                imgs = getResources().obtainTypedArray(
                        R.array.image_ids_candy);

                break;
            case 2:
                imgs = getResources().obtainTypedArray(
                        R.array.image_ids_hot_meta12);

                break;
            case 3:
                imgs = getResources().obtainTypedArray(
                        R.array.image_ids_tex);

                break;

            default:
                imgs = getResources().obtainTypedArray(
                        R.array.image_ids_candy);

                break;
        }
        for (int i = 0; i < imgs.length(); i++) {
            // An entry that is not a resource reference yields mf_candy1 instead.
            shaderIds.add(imgs.getResourceId(i, R.drawable.mf_candy1));
        }
        // The grid order follows the numeric resource ids, not the order in the array.
        Collections.sort(shaderIds);
        // The TypedArray is returned to the system here, so it must not be read after this line.
        imgs.recycle();

    }

    /**
     * Copies text, curve, color, shadow, letter spacing, size, shader and typeface from the static
     * savedTextView into the preview, and moves the bars to match. Setting a bar's progress fires
     * its listener only when the value changes, and those listeners reapply the value from the
     * activity's fields.
     */
    public final void loadSavedArt() {

        if (savedTextView != null && previewView != null) {

            // Setting the EditText fires the text watcher when it is registered, which also
            // updates sampleText to the saved text.
            textInput.setText(savedTextView.getText());
            previewView.setText(savedTextView.getText());

            applyCurve(savedTextView.getCurvingAngle());

            int selectedTextColor = savedTextView.getCurrentTextColor();
            previewView.getPaint().setColor(selectedTextColor);
            previewView.setTextColor(selectedTextColor);

            // The shadow getters of TextView exist from API 16, so older devices keep the default
            // shadow.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                applyShadow(
                        savedTextView.getShadowRadius(),
                        savedTextView.getShadowDx(),
                        savedTextView.getShadowDy(),
                        savedTextView.getmShadowColor());

                shadowColor = savedTextView.getmShadowColor();
                // The int cast truncates: a preset radius of 1.5 puts the bar at 1. Since the bar
                // moved, its listener then applies shadowRadius 1 with the shadowDx and shadowDy
                // fields current at that moment; the state is consistent once all three bars are
                // set.
                radiusSeekBar.setProgress((int) savedTextView
                        .getShadowRadius());
                distanceXSeekBar
                        .setProgress((int) savedTextView.getShadowDx());
                distanceYSeekBar
                        .setProgress((int) savedTextView.getShadowDy());
            }
            // Letter spacing is an API 21 feature. The bar holds tenths, so a saved spacing of 0.3
            // gives progress round(3.0) = 3.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setLetterSpacingValue(savedTextView.getLetterSpacing());
                letterSpacingSeekBar
                        .setProgress(Math.round(savedTextView.getLetterSpacing() * 10));
            }
            // The stored size-bar value doubles as the text size, so the same number is used for
            // the view and for the bar.
            previewView
                    .setTextSize(savedTextView.getTextSizeSeekBarValue());
            // The same Shader object is shared with the saved view rather than rebuilt.
            previewView.getPaint().setShader(savedTextView.getPaint().getShader());
            previewView.setTypeface(savedTextView.getTypeface());
            previewView.invalidate();
            sizeSeekBar.setProgress(savedTextView
                    .getTextSizeSeekBarValue());
            // With a zero saved angle the curve bar stays at its start value of 360.
            if (savedTextView.getCurvingAngle() != 0) {
                curveSeekBar.setProgress(savedTextView.getCurveseekbarvalue());
            }
        }
    }

    /**
     * Applies one of seven fixed shadow presets (0 to 6) in the current shadowColor; any other id
     * gives preset 0. The values match the shadows drawn on the style rows in StyleAdapter. The
     * slider fields are not changed, so the next slider move replaces the preset with the slider
     * values.
     */
    public void applyShadowPreset(int id) {
        switch (id) {
            case 0:
                previewView.setShadowLayer((float) 1.5, 3, 3,
                        shadowColor);
                break;
            case 1:
                previewView.setShadowLayer((float) 1.5, 3, -3,
                        shadowColor);
                break;
            case 2:
                previewView.setShadowLayer((float) 10, 0, 0,
                        shadowColor);
                break;
            case 3:
                previewView.setShadowLayer((float) 15, 0, 0,
                        shadowColor);
                break;
            case 4:
                previewView.setShadowLayer((float) 2, 0, 0,
                        shadowColor);
                break;
            case 5:
                previewView.setShadowLayer((float) 7, 5, 9,
                        shadowColor);
                break;
            case 6:
                previewView.setShadowLayer((float) 20, 0, 0,
                        shadowColor);
                break;

            default:
                previewView.setShadowLayer((float) 1.5, 3, 3,
                        shadowColor);
                break;
        }

        previewView.invalidate();
    }

    /**
     * Finds the format panel's bars inside formatLayout, so formatLayout must already be set. It
     * sets each bar's range and attaches listeners that store the value in a field and reapply it
     * to the preview.
     */
    public final void setupSeekBars() {
        curveSeekBar = (SeekBar) formatLayout
                .findViewById(R.id.seekbar_curve);
        // The range 0 to 720 centred on 360 gives angles from -360 to 360; for example, progress
        // 450 gives 90 and progress 180 gives -180.
        curveSeekBar.setMax(720);
        curveSeekBar.setProgress(360);
        // When the text input is hidden, the curve bar and its label are hidden as well.
        if (hideTextInput) {
            curveSeekBar.setVisibility(View.GONE);
            findViewById(R.id.curve)
                    .setVisibility(View.GONE);

        }
        // The listener is attached after the initial setProgress(360), so setup does not trigger a
        // curve update.
        curveSeekBar
                .setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar,
                                                  int progress, boolean fromUser) {
                        curveProgress = progress;
                        curveAngle = (progress * 1) - 360;
                        applyCurve(curveAngle);
                    }
                });

        letterSpacingSeekBar = (SeekBar) formatLayout
                .findViewById(R.id.seekbar_spacing);

        // setLetterSpacing exists from API 21; below that the spacing title and bar are hidden
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            letterSpacingSeekBar.setMax((spacingMax + 0) / stepSize);
            letterSpacingSeekBar
                    .setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                            // At the start of a drag the bar is first moved back to the current
                            // spacing, rounded to tenths.
                            letterSpacingSeekBar
                                    .setProgress(Math.round(letterSpacing * 10));
                        }

                        @Override
                        public void onProgressChanged(SeekBar seekBar,
                                                      int progress, boolean fromUser) {
                            // Progress is in tenths of an em: progress 4 gives 0.4.
                            letterSpacing = (progress * stepSize + 0) / 10f;
                            setLetterSpacingValue(letterSpacing);
                        }
                    });

        } else {
            formatLayout.findViewById(R.id.textView_spacing_title).setVisibility(
                    View.GONE);
            formatLayout.findViewById(R.id.seekbar_spacing)
                    .setVisibility(View.GONE);

        }
        // All three shadow bars run from 0 to 25, so shadow offsets set from the bars are never
        // negative.
        radiusSeekBar = (SeekBar) formatLayout
                .findViewById(R.id.seekbar_radius);
        radiusSeekBar.setMax(25);
        distanceXSeekBar = (SeekBar) formatLayout
                .findViewById(R.id.seekbar_distance_x);
        distanceXSeekBar.setMax(25);
        distanceYSeekBar = (SeekBar) formatLayout
                .findViewById(R.id.seekbar_distance_y);
        distanceYSeekBar.setMax(25);
        radiusSeekBar
                .setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar,
                                                  int progress, boolean fromUser) {
                        // Each shadow listener updates its own field and then reapplies all four
                        // shadow values, so the three bars combine.
                        shadowRadius = progress;
                        applyShadow(shadowRadius, shadowDx, shadowDy,
                                shadowColor);

                    }
                });
        distanceXSeekBar
                .setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar,
                                                  int progress, boolean fromUser) {
                        shadowDx = progress;
                        applyShadow(shadowRadius, shadowDx, shadowDy,
                                shadowColor);

                    }
                });
        distanceYSeekBar
                .setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar,
                                                  int progress, boolean fromUser) {
                        shadowDy = progress;
                        applyShadow(shadowRadius, shadowDx, shadowDy,
                                shadowColor);

                    }
                });
    }

    /**
     * Registers a watcher that copies the whole EditText content into sampleText on every edit and
     * redraws the preview. An emptied field gives an empty preview, and saveArt refuses that.
     */
    public final void setupTextWatcher() {
        textInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence text, int start, int before,
                                      int count) {

                String s = textInput.getText().toString();
                if (s != null)
                    sampleText = s;
                refreshPreviewText();
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable text) {

            }
        });
    }

    /**
     * Fills the text color grid. Cell 0 opens the full color picker; any other cell applies
     * colorPalette at the same index as a solid text color.
     */
    public final void setupColorGrid() {
        colorGrid.setAdapter(new ColorAdapter(this));

        colorGrid.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos,
                                    long id) {
                if (pos == 0) {
                    showColorPicker();
                } else {
                    selectedColor = Color.parseColor(colorPalette[pos]);
                    // The shader is cleared first because a paint with a shader ignores its solid
                    // color, so without this a shader fill would hide the chosen color.
                    previewView.getPaint().setShader(null);
                    previewView.getPaint().setColor(selectedColor);
                    previewView.setTextColor(selectedColor);
                    previewView.invalidate();
                }
            }
        });
    }

    /**
     * Wires the five bottom buttons. Each click shows its own panel, hides the others, gives the
     * clicked button black text and the selected background, returns the other four to gray text
     * and the bottom background, and hides the keyboard. The listeners read views that onCreate
     * finds later, such as formatLayout, which is fine because clicks happen only after onCreate
     * returns.
     */
    public final void setupTabButtons() {

        colorButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                shaderGrid.setVisibility(View.GONE);
                colorGrid.setVisibility(View.VISIBLE);
                formatLayout.setVisibility(View.GONE);
                styleList.setVisibility(View.GONE);
                styleLayout.setVisibility(View.GONE);
                fontList.setVisibility(View.GONE);
                // The shader category tabs (tabHost) are visible only while the shader panel is
                // shown.
                tabHost.setVisibility(View.GONE);
                formatButton.setTextColor(Color.GRAY);
                fontsButton.setTextColor(Color.GRAY);
                shaderButton.setTextColor(Color.GRAY);
                colorButton.setTextColor(getColor(R.color.Black));
                styleButton.setTextColor(Color.GRAY);

                if (tabTopIsColor) {
                    colorButton.setBackgroundColor(tabTopColor);
                } else {
                    colorButton.setBackgroundResource(tabTopDrawable);
                }

                if (tabBottomIsColor) {
                    formatButton.setBackgroundColor(bottomIconColor);
                    styleButton.setBackgroundColor(bottomIconColor);
                    fontsButton.setBackgroundColor(bottomIconColor);
                    shaderButton.setBackgroundColor(bottomIconColor);
                } else {
                    formatButton.setBackgroundResource(bottomIconDrawable);
                    styleButton.setBackgroundResource(bottomIconDrawable);
                    fontsButton.setBackgroundResource(bottomIconDrawable);
                    shaderButton.setBackgroundResource(bottomIconDrawable);
                }

                _inputMethodManager.hideSoftInputFromWindow(view
                        .getWindowToken(), 0);

            }
        });

        fontsButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                shaderGrid.setVisibility(View.GONE);
                colorGrid.setVisibility(View.GONE);
                styleList.setVisibility(View.GONE);
                formatLayout.setVisibility(View.GONE);
                styleLayout.setVisibility(View.GONE);
                fontList.setVisibility(View.VISIBLE);
                tabHost.setVisibility(View.GONE);
                formatButton.setTextColor(Color.GRAY);
                fontsButton.setTextColor(getColor(R.color.Black));
                shaderButton.setTextColor(Color.GRAY);
                colorButton.setTextColor(Color.GRAY);
                styleButton.setTextColor(Color.GRAY);

                if (tabTopIsColor) {
                    fontsButton.setBackgroundColor(tabTopColor);
                } else {
                    fontsButton.setBackgroundResource(tabTopDrawable);
                }

                if (tabBottomIsColor) {
                    colorButton.setBackgroundColor(bottomIconColor);
                    shaderButton.setBackgroundColor(bottomIconColor);
                    styleButton.setBackgroundColor(bottomIconColor);
                    formatButton.setBackgroundColor(bottomIconColor);
                } else {
                    colorButton.setBackgroundResource(bottomIconDrawable);
                    shaderButton.setBackgroundResource(bottomIconDrawable);
                    styleButton.setBackgroundResource(bottomIconDrawable);
                    formatButton.setBackgroundResource(bottomIconDrawable);
                }

                _inputMethodManager.hideSoftInputFromWindow(view
                        .getWindowToken(), 0);
            }
        });

        shaderButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                shaderGrid.setVisibility(View.VISIBLE);
                colorGrid.setVisibility(View.GONE);
                fontList.setVisibility(View.GONE);
                tabHost.setVisibility(View.VISIBLE);
                styleList.setVisibility(View.GONE);
                formatLayout.setVisibility(View.GONE);
                styleLayout.setVisibility(View.GONE);
                fontsButton.setTextColor(Color.GRAY);
                shaderButton.setTextColor(getColor(R.color.Black));
                formatButton.setTextColor(Color.GRAY);
                colorButton.setTextColor(Color.GRAY);
                styleButton.setTextColor(Color.GRAY);

                if (tabTopIsColor) {
                    shaderButton.setBackgroundColor(tabTopColor);
                } else {
                    shaderButton.setBackgroundResource(tabTopDrawable);
                }

                if (tabBottomIsColor) {
                    colorButton.setBackgroundColor(bottomIconColor);
                    styleButton.setBackgroundColor(bottomIconColor);
                    formatButton.setBackgroundColor(bottomIconColor);
                    fontsButton.setBackgroundColor(bottomIconColor);
                } else {
                    colorButton.setBackgroundResource(bottomIconDrawable);
                    styleButton.setBackgroundResource(bottomIconDrawable);
                    formatButton.setBackgroundResource(bottomIconDrawable);
                    fontsButton.setBackgroundResource(bottomIconDrawable);
                }

                _inputMethodManager.hideSoftInputFromWindow(view
                        .getWindowToken(), 0);
            }
        });

        styleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                shaderGrid.setVisibility(View.GONE);
                colorGrid.setVisibility(View.GONE);
                // The style panel is the one case that shows two views: the list and its
                // surrounding layout.
                styleList.setVisibility(View.VISIBLE);
                styleLayout.setVisibility(View.VISIBLE);
                fontList.setVisibility(View.GONE);
                tabHost.setVisibility(View.GONE);
                formatLayout.setVisibility(View.GONE);
                fontsButton.setTextColor(Color.GRAY);
                formatButton.setTextColor(Color.GRAY);
                shaderButton.setTextColor(Color.GRAY);
                colorButton.setTextColor(Color.GRAY);
                styleButton.setTextColor(getColor(R.color.Black));

                if (tabTopIsColor) {
                    styleButton.setBackgroundColor(tabTopColor);
                } else {
                    styleButton.setBackgroundResource(tabTopDrawable);
                }

                if (tabBottomIsColor) {
                    shaderButton.setBackgroundColor(bottomIconColor);
                    formatButton.setBackgroundColor(bottomIconColor);
                    colorButton.setBackgroundColor(bottomIconColor);
                    fontsButton.setBackgroundColor(bottomIconColor);
                } else {
                    shaderButton.setBackgroundResource(bottomIconDrawable);
                    formatButton.setBackgroundResource(bottomIconDrawable);
                    colorButton.setBackgroundResource(bottomIconDrawable);
                    fontsButton.setBackgroundResource(bottomIconDrawable);
                }

                _inputMethodManager.hideSoftInputFromWindow(view
                        .getWindowToken(), 0);
            }
        });

        formatButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                formatLayout.setVisibility(View.VISIBLE);
                shaderGrid.setVisibility(View.GONE);
                colorGrid.setVisibility(View.GONE);
                styleList.setVisibility(View.GONE);
                styleLayout.setVisibility(View.GONE);
                fontList.setVisibility(View.GONE);
                tabHost.setVisibility(View.GONE);
                fontsButton.setTextColor(Color.GRAY);
                formatButton.setTextColor(getColor(R.color.Black));
                shaderButton.setTextColor(Color.GRAY);
                colorButton.setTextColor(Color.GRAY);
                styleButton.setTextColor(Color.GRAY);

                if (tabTopIsColor) {
                    formatButton.setBackgroundColor(tabTopColor);
                } else {
                    formatButton.setBackgroundResource(tabTopDrawable);
                }

                if (tabBottomIsColor) {
                    colorButton.setBackgroundColor(bottomIconColor);
                    shaderButton.setBackgroundColor(bottomIconColor);
                    styleButton.setBackgroundColor(bottomIconColor);
                    fontsButton.setBackgroundColor(bottomIconColor);
                } else {
                    colorButton.setBackgroundResource(bottomIconDrawable);
                    shaderButton.setBackgroundResource(bottomIconDrawable);
                    styleButton.setBackgroundResource(bottomIconDrawable);
                    fontsButton.setBackgroundResource(bottomIconDrawable);
                }

                _inputMethodManager.hideSoftInputFromWindow(view
                        .getWindowToken(), 0);

            }
        });

    }

    /**
     * Builds fontPaths and the sorted fontNames. System fonts come first; under an English locale
     * the bundled name and path arrays are added on top, replacing system entries with the same
     * name. It then marks the saved font's position and sizes fontChecked.
     */
    public final void loadFonts() {
        fontNames = new ArrayList<String>();
        fontPaths = new HashMap<String, String>();
        HashMap<String, String> systemFonts = listSystemFonts();
        if (systemFonts != null)
            fontPaths = systemFonts;
        // Bundled fonts are added only when the default locale language is English.
        if (Locale.getDefault().getLanguage().equals("en")) {
            fontDisplayNames = context.getResources().getStringArray(
                    R.array.font_names);
            fontFilePaths = context.getResources().getStringArray(
                    R.array.font_path);

            // The two arrays are read in parallel by index.
            for (int i = 0; i < fontDisplayNames.length; i++) {
                fontPaths.put(fontDisplayNames[i], fontFilePaths[i]);

            }
        }

        for (String fontName : fontPaths.keySet()) {

            String fontPath = fontPaths.get(fontName);
            // Five names are left out, compared without regard to case, and any entry with an
            // empty path is dropped too.
            if (!fontName.equalsIgnoreCase("3Dumb")
                    && !fontName.equalsIgnoreCase("AndroidClock-Large Regular")
                    && !fontName.equalsIgnoreCase("MIUI EX Bold")
                    && !fontName.equalsIgnoreCase("MIUI EX Light")
                    && !fontName.equalsIgnoreCase("MIUI EX Normal")) {
                if (!TextUtils.isEmpty(fontPath))
                    fontNames.add(fontName);

            }
        }
        // Sorting uses String order, so upper-case names come before lower-case ones.
        Collections.sort(fontNames);
        // Finds the position whose path equals the saved view's initial font; for example, with
        // sorted names [A, B, C] and B's path matching, position 1 is stored. When several match,
        // the last one wins.
        if (savedTextView != null) {
            int tempRadioPosition = 0;
            for (String fontDisplayName : fontNames) {
                String fontPath = fontPaths.get(fontDisplayName);
                if (fontPath.equalsIgnoreCase(savedTextView
                        .getInitialFontName())) {
                    savedTextView.setSelectedFontPosition(tempRadioPosition);
                }
                tempRadioPosition++;
            }
        } else {
            if (previewView != null) {
                previewView.setSelectedFontPosition(0);
            }
        }
        // Sized after filtering and sorting so index i matches fontNames entry i; all flags start
        // false.
        fontChecked = new boolean[fontNames.size()];
    }

    public final void setupFontList() {

        // Marks the saved font position when restoring, otherwise the first entry, if there is
        // one.
        if (hasSavedArt && savedTextView != null && previewView != null) {
            fontChecked[savedTextView.getSelectedFontPosition()] = true;
        } else if (fontChecked.length > 0) {
            fontChecked[0] = true;
        }

        // The adapter gets the same fontNames list object, so the list view and the activity share
        // it.
        fontAdapter = new FontAdapter(context, R.layout.mf_spinner,
                fontNames, true, fontPaths);
        fontList.setAdapter(fontAdapter);
    }

    @SuppressLint("ResourceAsColor")
    public void refreshPreviewText() {
        previewView.setText(sampleText);
        previewView.invalidate();
    }

    /**
     * Finds the three shader category tabs, builds the shader page on the first call, and attaches
     * a click listener to each tab. A tab click that is already selected does nothing; otherwise
     * it swaps flags and looks, reloads the matching image array and rebuilds the grid adapter.
     */
    public final void setupTabs() {
        candyTab = (TextView) findViewById(R.id.candyTab);
        hotMetalTab = (TextView) findViewById(R.id.hotMetalTab);
        textTab = (TextView) findViewById(R.id.textTab);

        // The page is inflated only once; later calls reuse it and only reattach the listeners.
        if (shaderPage == null) {
            LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            shaderPage = inflater.inflate(R.layout.mf_page, null);
            shaderGrid = (GridView) shaderPage
                    .findViewById(R.id.gridShader);
            candyTab.setBackgroundResource(tabSelectedDrawable);
            // shaderIds must be filled before setupShaderGrid, because the adapter reads it as
            // soon as the grid lays out.
            loadShaderImages(1);
            setupShaderGrid();

            container = findViewById(R.id.container);

            ((ViewGroup) container).addView(shaderPage, 0,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));

        }

        candyTab.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {

                if (!isCandyTab) {
                    isCandyTab = true;
                    isHotMetalTab = false;
                    isTextTab = false;

                    if (tabTopIsColor) {
                        candyTab.setBackgroundColor(tabTopColor);
                    } else {
                        candyTab.setBackgroundResource(tabSelectedDrawable);
                    }
                    candyTab.setTextColor(getColor(R.color.Black));
                    hotMetalTab.setTextColor(Color.GRAY);
                    textTab.setTextColor(Color.GRAY);

                    if (tabBottomIsColor) {
                        hotMetalTab.setBackgroundColor(bottomIconColor);
                        textTab.setBackgroundColor(bottomIconColor);
                    } else {
                        hotMetalTab.setBackgroundResource(bottomIconDrawable);
                        textTab.setBackgroundResource(bottomIconDrawable);
                    }
                    // Reloading and then rebuilding the adapter is needed because loadShaderImages
                    // assigns a new list, and an old adapter would keep showing the previous ids.
                    loadShaderImages(1);
                    setupShaderGrid();
                }

            }
        });
        hotMetalTab.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {

                if (!isHotMetalTab) {

                    isCandyTab = false;
                    isHotMetalTab = true;
                    isTextTab = false;

                    if (tabTopIsColor) {
                        hotMetalTab.setBackgroundColor(tabTopColor);
                    } else {
                        hotMetalTab.setBackgroundResource(tabSelectedDrawable);
                    }
                    hotMetalTab.setTextColor(getColor(R.color.Black));
                    candyTab.setTextColor(Color.GRAY);
                    textTab.setTextColor(Color.GRAY);

                    if (tabBottomIsColor) {
                        candyTab.setBackgroundColor(bottomIconColor);
                        textTab.setBackgroundColor(bottomIconColor);
                    } else {
                        candyTab.setBackgroundResource(bottomIconDrawable);
                        textTab.setBackgroundResource(bottomIconDrawable);
                    }
                    loadShaderImages(2);
                    setupShaderGrid();
                }
            }
        });

        textTab.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {

                if (!isTextTab) {
                    isCandyTab = false;
                    isHotMetalTab = false;
                    isTextTab = true;

                    if (tabTopIsColor) {
                        textTab.setBackgroundColor(tabTopColor);
                    } else {
                        textTab.setBackgroundResource(tabSelectedDrawable);
                    }
                    textTab.setTextColor(getColor(R.color.Black));
                    candyTab.setTextColor(Color.GRAY);
                    hotMetalTab.setTextColor(Color.GRAY);

                    if (tabBottomIsColor) {
                        candyTab.setBackgroundColor(bottomIconColor);
                        hotMetalTab.setBackgroundColor(bottomIconColor);
                    } else {
                        candyTab.setBackgroundResource(bottomIconDrawable);
                        hotMetalTab.setBackgroundResource(bottomIconDrawable);
                    }

                    loadShaderImages(3);
                    setupShaderGrid();
                }

            }
        });

    }

    /**
     * Creates a new adapter over the current shaderIds and a click listener that fills the preview
     * text with the tapped image. The shader replaces the solid color until a color is picked
     * again.
     */
    public void setupShaderGrid() {
        shaderAdapter = new ShaderAdapter(this, shaderIds);
        shaderGrid.setAdapter(shaderAdapter);

        shaderGrid.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The bitmap is decoded at full size on every click.
                Bitmap b = BitmapFactory.decodeResource(getResources(),
                        shaderIds.get(position));
                // MIRROR tiling reflects the image at its edges, so text wider or taller than the
                // bitmap stays filled.
                BitmapShader shader = new BitmapShader(b, TileMode.MIRROR,
                        TileMode.MIRROR);
                previewView.getPaint().setShader(shader);
                previewView.invalidate();

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Closes the screen without saving. With returnSelected it also attaches the
     * IS_LIST_ITEM_SELECTED flag; in both branches the result code is RESULT_CANCELED, because
     * that is also the code an activity returns when none is set.
     */
    public void onClickBack(View view) {
        // finish activity and return selected
        if (returnSelected) {
            Intent intent = new Intent();
            intent.putExtra("IS_LIST_ITEM_SELECTED", returnSelected);
            setResult(RESULT_CANCELED, intent);
            finish(); // close the activity & return
        } else {
            finish();
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        intent = getIntent();
        // The LANDSCAPE extra fixes the orientation for the whole session; the adapters later read
        // the landscape flag to size their cells.
        landscape = intent.getBooleanExtra(TextArtExtras.LANDSCAPE, false);
        if (landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.mf_activity_text);
        context = this;
        // A provisional top-tab color; applyIntentExtras overwrites tabTopColor with the
        // TAB_TOP_COLOR extra.
        tabTopColor = getResources().getColor(R.color.colorPrimary);
        textInput = (EditText) findViewById(R.id.editText);
        // May be null when the extra is absent. With a hidden input it is the text the preview
        // shows; with a visible input it is replaced below.
        sampleText = getIntent().getStringExtra(TextArtExtras.SAMPLE_TEXT);

        hideTextInput = getIntent().getBooleanExtra(
                TextArtExtras.HIDE_TEXT_INPUT, false);
        if (hideTextInput) {
            textInput.setVisibility(View.GONE);

        } else {
            textInput.setVisibility(View.VISIBLE);
            // At this point the EditText holds only the layout's initial text, which is used when
            // it is not empty.
            String inputText = textInput.getText().toString();
            if (inputText != null && inputText.length() > 0)
                sampleText = inputText;
        }

        if (intent != null) {
            backgroundResId = intent.getIntExtra(TextArtExtras.BACKGROUND_TILE, 0);
            hasSavedArt = intent.getBooleanExtra(TextArtExtras.HAS_SAVED_ART, false);

            // The watcher is registered before the setText call near the end of onCreate, so that
            // call also sets sampleText to the placeholder. With a hidden input there is no
            // watcher and sampleText keeps the intent value.
            if (!hideTextInput) {
                setupTextWatcher();
            }

            returnSelected = intent.getBooleanExtra(
                    TextArtExtras.RETURN_SELECTED, false);
        }

        _inputMethodManager = (InputMethodManager) getBaseContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        previewView = (Mf_TextArtView) findViewById(R.id.txtPreview);
        // With a hidden input nothing else copies sampleText into the preview, so it is pushed
        // here.
        if (hideTextInput) {
            refreshPreviewText();
        }

        titleLayout = (LinearLayout) findViewById(R.id.layout_title);
        fontSizeLayout = (LinearLayout) findViewById(R.id.text_art_lib_layout_font_size);
        mainLayout = (RelativeLayout) findViewById(R.id.text_art_layout_main);

        bottomIconView = (ImageView) findViewById(R.id.lib_btn_back);
        saveIconView = (ImageView) findViewById(R.id.lib_btn_save);

        fontsButton = (Button) findViewById(R.id.btnFonts);
        formatButton = (Button) findViewById(R.id.btnFormat);

        shaderButton = (Button) findViewById(R.id.btnShader);
        colorButton = (Button) findViewById(R.id.btnColor);

        fontList = (ListView) findViewById(R.id.lstFonts);

        tabHost = (LinearLayout) findViewById(R.id.tabhost);

        colorGrid = (GridView) findViewById(R.id.gridview_color);
        // A cache color hint of 0 disables the solid fill used while scrolling, which suits a
        // transparent grid background.
        colorGrid.setCacheColorHint(0);

        fontTypeface = Typeface.createFromAsset(getAssets(),
                "fonts/AlexBrush-Regular.ttf");
        previewView.setTypeface(fontTypeface);
        savedColor = PreferenceManager.getDefaultSharedPreferences(this).getInt("color_2", -1);
        previewView.setTextColor(getColor(R.color.Black));
        styleList = (ListView) findViewById(R.id.listView_style);
        styleLayout = findViewById(R.id.linearLayout_style);
        styleButton = (Button) findViewById(R.id.btnStyle);
        // setupTabButtons only attaches listeners, so the views they touch may still be found
        // later in onCreate.
        setupTabButtons();
        // loadFonts must run before setupFontList, which indexes fontChecked and needs fontNames.
        loadFonts();
        setupFontList();

        // The format panel starts selected, matching the look applyIntentExtras gives
        // formatButton.
        formatButton.setTextColor(getColor(R.color.Black));
        fontsButton.setTextColor(Color.GRAY);

        shaderButton.setTextColor(Color.GRAY);

        colorButton.setTextColor(Color.GRAY);
        styleButton.setTextColor(Color.GRAY);

        fontsButton.setBackgroundResource(bottomIconDrawable);
        shaderButton.setBackgroundResource(bottomIconDrawable);

        colorButton.setBackgroundResource(bottomIconDrawable);
        styleButton.setBackgroundResource(bottomIconDrawable);

        sizeSeekBar = (SeekBar) findViewById(R.id.seekBartxtsize);
        // The progress is set before the listener exists, so the size value stored on the preview
        // is written by hand on the next line.
        sizeSeekBar.setMax(150);
        sizeSeekBar.setProgress(50);
        previewView.setTextSizeSeekBarValue(50);

        sizeSeekBar
                .setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar,
                                                  int progress, boolean fromUser) {
                        // The bar value is used directly as the text size in scaled pixels, and is
                        // kept on the view for restoring.
                        previewView.setTextSize(progress);
                        previewView.setTextSizeSeekBarValue(progress);
                        previewView.invalidate();
                    }
                });

        // Hidden input uses a smaller range and starting size. The listener fires only when the
        // progress changes, so the preview text size is set from the bar after these calls.
        if (hideTextInput) {
            sizeSeekBar.setMax(75);
            sizeSeekBar.setProgress(25);
        } else {
            sizeSeekBar.setMax(150);
            sizeSeekBar.setProgress(50);
        }
        previewView.setTextSize(sizeSeekBar.getProgress());

        // These steps find and fill the remaining panels; none of them reads formatLayout.
        setupTabs();
        setupColorGrid();
        setupStyleList();
        setupColorPalette();
        // formatLayout must be found before setupSeekBars, which looks up every format bar inside
        // it.
        formatLayout = findViewById(R.id.layout_format);
        setupSeekBars();

        // Replacing the text fires the watcher, when registered, and the preview then shows the
        // placeholder string.
        textInput
                .setText(getString(R.string.text_dummy));
        refreshPreviewText();
        // Runs after every view and seek bar exists, because it restyles all of them.
        applyIntentExtras();
        // Puts the cursor after the last character.
        textInput.setSelection(textInput.getText().length());

        if (hasSavedArt) {
            loadSavedArt();
        }

    }

    /**
     * Builds the seven shadow style entries as two parallel arrays, attaches a StyleAdapter and
     * scrolls to the saved style. Selection is handled by each row's label click in StyleAdapter;
     * the list's own item listener does nothing.
     */
    public final void setupStyleList() {

        styleStringIds = new int[]{R.string.soft_shadow,
                R.string.soft_shadow_below, R.string.glowing_text1,
                R.string.glowing_text2, R.string.spooky_text_1,
                R.string.spooky_text_2, R.string.outer_shadow,};

        // Entry i of styleNames is the label for entry i of styleStringIds; both hold seven
        // entries.
        styleNames = new String[]{getString(R.string.soft_shadow),
                getString(R.string.soft_shadow_below),
                getString(R.string.glowing_text1),
                getString(R.string.glowing_text2),
                getString(R.string.spooky_text_1),
                getString(R.string.spooky_text_2),
                getString(R.string.outer_shadow),};

        StyleAdapter styleAdapter = new StyleAdapter(this);

        styleList.setAdapter(styleAdapter);
        // The selection is applied after the adapter is set; before it, the list ignores it.
        if (savedTextView != null) {
            styleList.setSelection(savedTextView.getSelectedStylePosition());
        }
        styleList.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

            }
        });
    }

    /**
     * Builds the shadow color row. View 0 opens the shadow picker; views 1 to 9 set shadowColor
     * from colorPalette[i - 1] and reapply the shadow with the current slider values.
     */
    public final void setupColorPalette() {
        int size = (int) getResources().getDimension(R.dimen.color_view_size);

        LinearLayout linearLayoutColor = (LinearLayout) findViewById(R.id.linearLayout_color);

        // Existing children are removed first so a repeated call does not add a second row.
        if (linearLayoutColor != null)
            linearLayoutColor.removeAllViewsInLayout();

        // Runs length + 1 = 10 times: one picker cell plus one swatch for each of the nine palette
        // entries.
        for (int i = 0; i < colorPalette.length + 1; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    size, size);
            layoutParams.setMargins(5, 5, 5, 5);
            ImageView colorView = new ImageView(this);
            colorView.setLayoutParams(layoutParams);
            if (i == 0) {

                colorView.setImageResource(R.drawable.mf_selectorcolor_pallete);
            } else {
                colorView.setBackgroundColor(Color.parseColor(colorPalette[i - 1]));
            }
            // The loop index is stored as the view id and read back on click to pick the palette
            // entry.
            colorView.setId(i);
            colorView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    int colorIndex = view.getId();
                    if (colorIndex == 0) {
                        showShadowColorPicker();
                    } else {
                        shadowColor = Color
                                .parseColor(colorPalette[colorIndex - 1]);
                        applyShadow(shadowRadius, shadowDx, shadowDy,
                                shadowColor);
                    }
                }
            });
            linearLayoutColor.addView(colorView);
        }
    }

    /**
     * Saves only when the preview holds non-blank text; otherwise it shows a toast. It draws the
     * preview into a bitmap, writes it, returns the path under textimgurl, and stores the preview
     * as the static savedTextView for the next launch.
     */
    public void saveArt(View view) {

        if (previewView.getText() != null
                && previewView.getText().toString().trim().length() > 0) {
            // The bitmap matches the preview's laid-out size and is then cut to its measured size
            // from the top-left corner.
            Bitmap bitmap = Bitmap.createBitmap(previewView.getWidth(),
                    previewView.getHeight(), Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            previewView.draw(canvas);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, previewView
                    .getMeasuredWidth(), previewView.getMeasuredHeight());
            saveBitmap(bitmap);
            // A failed write was already shown by saveBitmap; the screen stays open.
            if (savedImagePath == null)
                return;
            Intent returnIntent = new Intent();
            returnIntent.putExtra("textimgurl", savedImagePath);

            if (savedTextView != null) {

                // The font and style positions kept on the old saved view are copied to the
                // preview before it replaces the saved view.
                previewView
                        .setSelectedFontPosition(savedTextView
                                .getSelectedFontPosition());
                previewView
                        .setSelectedStylePosition(savedTextView
                                .getSelectedStylePosition());
            }

            if (savedTextView != null) {
                savedTextView = null;
            }

            // The raw curve bar value and the shadow color are stored on the preview, because
            // loadSavedArt reads them back from savedTextView.
            previewView.setCurveseekbarvalue(curveProgress);
            savedTextView = previewView;
            savedTextView.setmShadowColor(shadowColor);
            setResult(RESULT_OK, returnIntent);
            finish();
        } else {
            Toast.makeText(
                    this,
                    getString(R.string.msg_enter_some_txt),
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Tiles a bitmap drawable over a bitmap as large as the screen and returns it, or null when
     * the allocation runs out of memory. The resource must be a bitmap drawable, or the cast
     * throws ClassCastException.
     */
    public Bitmap createBackgroundBitmap(int resId) {
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE))
                .getDefaultDisplay();
        Point size = getScreenSize(display);
        Rect bounds = new Rect(0, 0, size.x, size.y);
        Bitmap result;
        BitmapDrawable tileDrawable = (BitmapDrawable) getResources()
                .getDrawable(resId);
        tileDrawable.setTileModeXY(TileMode.REPEAT, TileMode.REPEAT);
        try {
            // At 4 bytes per pixel, a 1080 x 1920 screen needs 1080 * 1920 * 4 = 8,294,400 bytes,
            // which is why OutOfMemoryError is caught.
            result = Bitmap.createBitmap(bounds.width(), bounds.height(),
                    Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            tileDrawable.setBounds(bounds);
            tileDrawable.draw(canvas);
            return result;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Opens the color picker at the last text color stored in private preferences, white when none
     * is stored. A picked color is saved with commit, which writes synchronously, then replaces
     * any shader fill with that solid color.
     */
    public void showColorPicker() {

        final SharedPreferences sharedPref = getSharedPreferences(
                "KM_TEXT_ART_LIB_KM_TEXT_ART_LIB", Context.MODE_PRIVATE);
        int color = sharedPref.getInt("KM_TEXT_ART_LIB_setColor",
                Color.WHITE);
        final ColorPickDialog colorPicker = new ColorPickDialog(this,
                color);
        colorPicker.setTitle("Pick Color");
        colorPicker.setOnColorPickedListener(new ColorPickDialog.OnColorPickedListener() {

            @Override
            public void onColorPicked(int color) {

                context.getSharedPreferences("KM_TEXT_ART_LIB_KM_TEXT_ART_LIB", Context.MODE_PRIVATE).edit()
                        .putInt("KM_TEXT_ART_LIB_setColor", color)
                        .commit();
                // The shader is cleared before setting the color, since a paint with a shader
                // ignores its solid color.
                previewView.getPaint().setShader(null);
                previewView.getPaint().setColor(color);
                previewView.invalidate();
                previewView.setTextColor(color);
            }
        });

        colorPicker.setCancelable(true);
        colorPicker.show();
    }

    /**
     * Letter spacing is applied only from API 21; the preview is redrawn in every case.
     */
    public void setLetterSpacingValue(float value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            previewView.setLetterSpacing(value);
        }
        previewView.invalidate();
    }

    /**
     * Sets all four shadow values at once and redraws the preview; the sliders, palette, picker
     * and loadSavedArt all go through this method.
     */
    public void applyShadow(float radius, float dx, float dy, int color) {
        previewView.setShadowLayer(radius, dx, dy, color);
        previewView.invalidate();
    }

    /**
     * Opens the picker at the color stored by showColorPicker, since both read the same preference
     * key; this method does not write that key. A picked color becomes shadowColor and is applied
     * with the current slider values.
     */
    public void showShadowColorPicker() {

        final SharedPreferences sharedPref = getSharedPreferences(
                "KM_TEXT_ART_LIB_KM_TEXT_ART_LIB", Context.MODE_PRIVATE);
        int color = sharedPref.getInt("KM_TEXT_ART_LIB_setColor",
                Color.WHITE);
        // Launch the color picker dialog
        final ColorPickDialog colorPicker = new ColorPickDialog(this,
                color);
        colorPicker.setTitle("Pick Color");
        colorPicker.setOnColorPickedListener(new ColorPickDialog.OnColorPickedListener() {

            @Override
            public void onColorPicked(int color) {

                shadowColor = color;
                applyShadow(shadowRadius, shadowDx, shadowDy, shadowColor);
            }
        });

        // Set the cancelable flag
        colorPicker.setCancelable(true);
        // Show / launch the color picker dialog
        colorPicker.show();
    }

    /**
     * Adapter for the text color grid. It shows one cell per palette entry, with the picker icon
     * in place of entry 0, and builds a new ImageView on every call without reusing convertView.
     */
    public class ColorAdapter extends BaseAdapter {

        public ColorAdapter(Context c) {

        }

        @Override
        public int getCount() {
            return colorPalette.length;
        }

        @Override
        public Object getItem(int position) {
            return colorPalette[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = new ImageView(Mf_Text_Activity.this);

            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;
            // Cell sizes are in raw pixels. In landscape a screen under 800 x 480 gets 80 px
            // cells; in portrait one under 480 x 800 gets 100 px; every other screen gets 185 px.
            // For example, a 720 x 1280 portrait screen gets 185.
            if (landscape) {
                if (width < 800 && height < 480) {
                    imageView.setLayoutParams(new GridView.LayoutParams(80, 80));
                } else {
                    imageView
                            .setLayoutParams(new GridView.LayoutParams(185, 185));
                }
            } else {
                if (width < 480 && height < 800) {
                    imageView
                            .setLayoutParams(new GridView.LayoutParams(100, 100));
                } else {
                    imageView
                            .setLayoutParams(new GridView.LayoutParams(185, 185));
                }
            }

            imageView.setPadding(5, 5, 5, 5);// (left, top, right, bottom)
            if (position == 0) {
                imageView.setImageResource(R.drawable.mf_selectorcolor_pallete);
            } else {
                imageView.setBackgroundColor(Color.parseColor(colorPalette[position]));
            }

            return imageView;
        }
    }

    /**
     * Adapter over the shader drawable ids. It keeps the list object it is given, so
     * setupShaderGrid builds a new adapter whenever loadShaderImages assigns a new list.
     */
    public class ShaderAdapter extends BaseAdapter {
        public Activity activity;
        public ArrayList<Integer> shaderIds;

        public ShaderAdapter(Context c, ArrayList<Integer> shaderIds) {
            this.activity = (Activity) c;
            this.shaderIds = shaderIds;
        }

        @Override
        public int getCount() {
            return this.shaderIds.size();
        }

        @Override
        public Object getItem(int position) {
            return shaderIds.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ImageView imageView;
            // Size, scale type and padding are set only when a cell is created; a reused cell
            // keeps them and only gets a new image.
            if (convertView == null) {
                imageView = new ImageView(activity);

                DisplayMetrics displayMetrics = getResources()
                        .getDisplayMetrics();
                int height = displayMetrics.heightPixels;
                int width = displayMetrics.widthPixels;
                if (landscape) {
                    if (width < 800 && height < 480) {
                        imageView.setLayoutParams(new GridView.LayoutParams(80,
                                80));
                    } else {
                        imageView.setLayoutParams(new GridView.LayoutParams(185,
                                185));
                    }
                } else {
                    if (width < 480 && height < 800) {
                        imageView.setLayoutParams(new GridView.LayoutParams(100,
                                100));
                    } else {
                        imageView.setLayoutParams(new GridView.LayoutParams(185,
                                185));
                    }
                }

                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setPadding(5, 5, 5, 5);// (left, top, right, bottom)

            } else {
                imageView = (ImageView) convertView;
            }

            imageView.setImageResource(shaderIds.get(position));
            return imageView;
        }

    }

    /**
     * Adapter for the font list. Each row shows the font name drawn in its own typeface and a tick
     * that is visible only on selectedFontIndex. Clicking a row's label selects it and applies
     * that font to the preview.
     */
    public class FontAdapter extends ArrayAdapter<String> {
        public Activity activity;
        public ArrayList<String> fontNames;
        public boolean showFonts;
        public LayoutInflater inflater;
        public FontViewHolder holder;

        public FontAdapter(Context activity, int resource,
                           ArrayList<String> fontNames, boolean showFonts,
                           HashMap<String, String> fontPaths) {
            super(activity, resource, fontNames);
            this.activity = (Activity) activity;
            this.fontNames = fontNames;
            this.showFonts = showFonts;
            inflater = (LayoutInflater) this.activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public View getDropDownView(final int position, View convertView,
                                    ViewGroup parent) {

            // The list and drop-down forms share one row builder.
            return getFontView(position, convertView, parent);
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {

            return getFontView(position, convertView, parent);
        }

        public View getFontView(final int position, View convertView,
                                ViewGroup parent) {

            // The holder field is replaced on every call, so it only ever refers to the row being
            // built.
            holder = new FontViewHolder();

            final String fontName = fontNames.get(position);
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.mf_spinner, null);
                holder.label = (TextView) convertView
                        .findViewById(R.id.textViewFont);
                holder.checkBox = (CheckBox) convertView
                        .findViewById(R.id.fontcheckbox);

                convertView.setTag(holder);
            } else {
                holder = (FontViewHolder) convertView.getTag();
            }
            // Visibility decides which row shows a tick; the checked state comes from fontChecked.
            if (selectedFontIndex == position) {
                holder.checkBox.setVisibility(View.VISIBLE);

            } else {
                holder.checkBox.setVisibility(View.GONE);
            }
            holder.label.setTag(position);
            holder.checkBox.setTag(position);
            holder.checkBox
                    .setButtonDrawable(getResources().getDrawable(
                            tickDrawable));
            holder.checkBox.setChecked(fontChecked[position]);
            holder.label.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Selection and redraw happen before the font loads, so the tick moves even
                    // when the typeface cannot be loaded.
                    fontAdapter.selectFont(position);
                    fontAdapter.notifyDataSetChanged();
                    String fontPath = fontPaths.get(fontNames.get(position));
                    // A name without a path uses the path stored under "2Dumb".
                    if (fontPath == null)
                        fontPath = fontPaths.get("2Dumb");
                    Typeface tf = loadTypeface(context, fontPath);
                    // A null typeface leaves the preview font and the stored positions unchanged.
                    if (tf != null) {
                        previewView.setTypeface(tf);
                        previewView.setSelectedFontPosition(position);
                        if (savedTextView != null) {
                            savedTextView.setSelectedFontPosition(position);
                        }
                    }

                    // Every fontChecked entry is set to true, so every checkbox renders checked;
                    // visibility still limits the tick to the selected row.
                    for (int i = 0; i < fontChecked.length; i++) {
                        fontChecked[i] = true;
                    }
                    FontAdapter.this.notifyDataSetChanged();
                }
            });

            if (showFonts) {
                Typeface tf = null;
                // Each row is loaded as an asset. System fonts have absolute file paths, so for
                // them createFromAsset throws, the exception is caught, and the label keeps the
                // default typeface.
                try {
                    tf = Typeface.createFromAsset(getAssets(),
                            fontPaths.get(fontName));

                } catch (RuntimeException e) {

                }
                holder.label.setTypeface(tf);
                holder.label.setText(fontName.trim());
            }

            return convertView;
        }

        /**
         * Only records the index; callers must call notifyDataSetChanged to redraw the ticks.
         */
        public void selectFont(int fontPosition) {
            selectedFontIndex = fontPosition;
        }

    }

    /**
     * Adapter for the seven shadow styles. Each row's label previews its own shadow in the current
     * shadowColor, and the row matching savedTextView's style position gets the selected
     * background and a tick.
     */
    public class StyleAdapter extends BaseAdapter {

        public LayoutInflater inflater;
        public StyleViewHolder holder;

        public StyleAdapter(Context context) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return styleStringIds.length;
        }

        @Override
        public Object getItem(int position) {
            return styleStringIds[position];
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the stable id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            return getStyleView(position, convertView, parent);
        }

        public View getStyleView(final int position, View convertView,
                                 ViewGroup parent) {
            holder = new StyleViewHolder();
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.mf_spinner, null);
                holder.label = (TextView) convertView
                        .findViewById(R.id.textViewFont);
                holder.checkBox = (CheckBox) convertView
                        .findViewById(R.id.fontcheckbox);

                convertView.setTag(holder);
            } else {
                holder = (StyleViewHolder) convertView.getTag();
            }
            holder.checkBox
                    .setButtonDrawable(getResources().getDrawable(
                            tickDrawable));

            holder.label.setTag(position);
            holder.label.setTag(position);
            // The highlight follows savedTextView, so with no saved view no row is highlighted.
            if (savedTextView != null
                    && position == savedTextView.getSelectedStylePosition()) {
                if (listSelectedIsColor) {
                    convertView.setBackgroundColor(selectedItemColor);
                } else {
                    convertView.setBackgroundResource(listSelectedDrawable);
                }
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setChecked(true);
            } else {
                if (listNormalIsColor) {
                    convertView.setBackgroundColor(normalItemColor);
                } else {
                    convertView.setBackgroundResource(listNormalDrawable);

                }
                holder.checkBox.setVisibility(View.GONE);
                holder.checkBox.setChecked(false);
            }

            holder.label.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Clicking a style removes the shader fill so the text draws in its paint
                    // color, applies the matching preset, records the position on the saved view
                    // when there is one, and redraws the rows.
                    previewView.getPaint().setShader(null);
                    styleIndex = position;
                    applyShadowPreset(styleIndex);

                    if (savedTextView != null) {
                        savedTextView.setSelectedStylePosition(position);
                    }
                    notifyDataSetChanged();
                }
            });
            holder.label.setTextAppearance(Mf_Text_Activity.this,
                    styleStringIds[position]);
            // These shadow values mirror applyShadowPreset case by case, so each row looks like
            // the result of picking it.
            switch (position) {
                case 0:
                    holder.label.setShadowLayer((float) 1.5, 3, 3,
                            shadowColor);
                    break;
                case 1:
                    holder.label.setShadowLayer((float) 1.5, 3, -3,
                            shadowColor);
                    break;
                case 2:
                    holder.label.setShadowLayer((float) 10, 0, 0, shadowColor);
                    break;

                case 3:
                    holder.label.setShadowLayer((float) 15, 0, 0, shadowColor);
                    break;
                case 4:
                    holder.label.setShadowLayer((float) 2, 0, 0, shadowColor);
                    break;
                case 5:
                    holder.label.setShadowLayer((float) 7, 5, 9, shadowColor);
                    break;
                case 6:
                    holder.label.setShadowLayer((float) 20, 0, 0, shadowColor);
                    break;

                default:
                    holder.label.setShadowLayer((float) 1.5, 3, 3,
                            shadowColor);
                    break;
            }

            holder.label.setText(styleNames[position]);

            return convertView;
        }
    }

    /**
     * Caches a style row's label and checkbox in the row's tag so a reused row needs no new
     * lookups.
     */
    public static class StyleViewHolder {
        public TextView label;
        public CheckBox checkBox;
    }

    /**
     * Caches a font row's label and checkbox in the row's tag so a reused row needs no new
     * lookups.
     */
    public static class FontViewHolder {
        public TextView label;
        public CheckBox checkBox;
    }

    /**
     * Passes the angle to the preview and redraws it; the curve bar supplies angles from -360 to
     * 360, and loadSavedArt supplies the saved angle.
     */
    public void applyCurve(int curveAngle) {
        previewView.setCurvingAngle(curveAngle);
        previewView.invalidate();
    }
}
