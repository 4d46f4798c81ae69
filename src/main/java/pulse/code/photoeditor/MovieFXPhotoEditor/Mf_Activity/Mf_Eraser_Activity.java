/*
 * Runs a background eraser over one picture. The image is fitted into an editable working bitmap,
 * and erase, restore, lasso and colour-removal gestures are turned into bitmap-space paths or
 * pixel lists that change it. A touch listener maps screen points through the image view's zoom
 * and translation and draws strokes live on workCanvas. On release, each action is stored in four
 * parallel history lists, and undo, redo and tool changes rebuild the working bitmap by replaying
 * that history over baseBitmap. On share, the edits are applied to the full-size source and
 * returned to the calling screen as PNG bytes, once an ad is closed or fails to show.
 */
package pulse.code.photoeditor.MovieFXPhotoEditor.Mf_Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Vector;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import pulse.code.photoeditor.MovieFXPhotoEditor.R;
import pulse.code.photoeditor.MovieFXPhotoEditor.Mf_Other.Mf_BrushView;
import pulse.code.photoeditor.MovieFXPhotoEditor.Mf_View.Mf_TouchImageView;

import unnamed.AdListenerBase;
import unnamed.ColorPickDialog;
import unnamed.ContentCallback;
import unnamed.Interstitial;
import unnamed.InterstitialLoadCallback;
import unnamed.ResponseError;

/**
 * All editing state is held in public fields that the methods and the inner listener classes
 * share. Most methods assume that onCreate has already bound the views, created currentPath and
 * loaded workBitmap, originalBitmap and baseBitmap.
 */
@SuppressLint("WrongConstant")
public class Mf_Eraser_Activity extends Activity {
    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Bitmap-space seed of the last target-area fill. It is kept so that a later threshold change
     * can run the fill again from the same spot.
     */
    public int targetX;
    public int targetY;
    /**
     * A fixed lift of 66 density units, set in sizeViews. The target-area and colour tools
     * subtract this value instead of the slider offset when they map a tap into the bitmap.
     */
    public float touchOffsetY;
    public LinearLayout thresholdContainer;
    public RelativeLayout topBar;
    public boolean fitPending;
    /**
     * Stroke width in bitmap pixels, fixed at touch-down as brushSize divided by the current zoom.
     * For example, a brush of 70 at zoom 2 gives 35, so the stroke looks as wide on screen as the
     * brush circle.
     */
    public int strokeWidthPx;
    public LinearLayout widthContainer;
    public TextView widthText;
    /**
     * The bitmap shown in drawingImageView and drawn on through workCanvas. redrawStrokes rebuilds
     * it from baseBitmap plus the history list, and in restore mode it also carries a tinted copy
     * of the original under the edits.
     */
    public Bitmap workBitmap;
    @SuppressLint("WrongConstant")
    public Mf_TouchImageView drawingImageView;
    public LinearLayout bottomBar;
    public ImageView eraseBtn;
    public LinearLayout secondaryBottomBar;
    public Mf_BrushView brushView;
    public ImageView fitBtn;
    /**
     * Pixel size of sourceBitmap, refreshed by scaleBackgroundToFit whenever a source exists, and
     * used to choose the fitted size.
     */
    public float sourceWidth;
    public ImageView lassoBtn;
    public float sourceHeight;
    public ImageView redoBtn;
    public ImageView resetBtn;
    public Canvas workCanvas;
    public ImageView shareBtn;
    public ImageView targetAreaBtn;
    public ImageView undoBtn;
    /**
     * Display density truncated to an int, so 2.75 becomes 2. Every density-based size in
     * sizeViews multiplies by this value.
     */
    public int density;
    public ImageView zoomBtn;
    /**
     * Path of the gesture in progress, in bitmap coordinates. addDrawingPath hands this object to
     * the history and replaces it with a new Path, so recorded paths are never extended
     * afterwards.
     */
    public Path currentPath;
    public ImageView restoreBtn;
    /**
     * Export result at the resolution of sourceBitmap, rebuilt by buildHighResBitmap each time the
     * share flow runs.
     */
    public Bitmap highResBitmap;
    public LinearLayout lassoLayout;
    public String imagePath;
    public LinearLayout zoomLayout;
    public RelativeLayout imageViewContainer;
    public LinearLayout restoreLayout;
    public int containerHeight;
    public LinearLayout targetAreaLayout;
    public int containerWidth;
    public LinearLayout eraseLayout;
    /**
     * True when a threshold change should first undo the last target fill and then fill again with
     * the new tolerance.
     */
    public boolean restorePending;
    public CircleImageView magnifierImage;
    /**
     * Set when the last target tap or colour tap actually removed pixels. It decides whether
     * beginFillWithDelay records an entry and whether the threshold slider repeats the fill.
     */
    public boolean hasSelection;
    public ImageView brushPreview;
    /**
     * True only when scaleBackgroundToFit made a smaller copy. In that case buildHighResBitmap
     * scales the edits back up onto the full-size source instead of copying workBitmap.
     */
    public boolean backgroundScaled;
    public RelativeLayout magnifierLayout;
    public CheckBox magnifierCheck;
    /**
     * Set once any point of the current stroke maps inside workBitmap. Strokes that never land
     * inside are not added to the history.
     */
    public boolean touchedInside;
    public Bitmap receivedBitmap;
    public ColorPickDialog colorPicker;
    public int lassoStartX;
    public RelativeLayout dataLayout;
    public int lassoStartY;
    public AdView adView;
    /**
     * Starting point of every replay: the fitted image plus any history entries that
     * bakeOldestStroke has made permanent.
     */
    public Bitmap baseBitmap;
    public Interstitial interstitialAd;
    public RelativeLayout mainLayout;
    public Point screenSize;
    public TextView offsetText;
    public Bitmap sourceBitmap;
    /**
     * The fitted, unedited image. Restore strokes paint from it through a shader, and undoFill
     * copies pixels back from it.
     */
    public Bitmap originalBitmap;
    public Uri imageUri;
    /**
     * Move events seen in the current stroke, capped at moveThreshold. Zero means nothing has been
     * drawn yet, so a plain tap records no stroke.
     */
    public int moveCount;
    public ProgressBar progressBar;
    /**
     * Pixels cleared by the fill in progress. They are stored with the path so that a type 6 entry
     * can be replayed or undone pixel by pixel.
     */
    public Vector<Point> currentPixels;
    public int magnifierMode = 1;
    /**
     * Brush diameter in screen pixels. The width slider keeps it between 20 and 170, with slider
     * progress plus 20.
     */
    public float brushSize = 70;
    // 1 erase, 2 restore, 3/4 target area, 5 pan, 7 lasso
    public int toolMode = 1;
    /**
     * Once a stroke has this many move events, a second finger no longer cancels it. Before that
     * point, a second finger turns the gesture into a pan or zoom.
     */
    public int moveThreshold = 20;
    public int touchState = 0;
    /**
     * Vertical distance in screen pixels between the finger and the point that is drawn, so the
     * finger does not hide the brush. The offset slider sets it from 0 to 350.
     */
    public int offsetValue = 250;
    public final int minStep = 1;
    public int saveCount = 0;
    /**
     * Largest difference per RGB channel that isColorSimilar accepts. The threshold slider sets it
     * from 0 to 50, and a target-area tap resets it to 25.
     */
    public int colorTolerance = 50;
    public int buttonMargin = 0;
    /**
     * Cap on undoable entries. When the history holds this many, addDrawingPath bakes the oldest
     * entry into baseBitmap and drops it.
     */
    public int maxHistory = 20;
    /**
     * One of four history lists, with drawnPaths, toolModes and pixelHistory, that must always
     * grow and shrink together. Index i of each list describes history entry i.
     */
    public Vector<Integer> strokeWidths = new Vector();
    public boolean multiTouchEnabled;
    public float lastTouchX = 0f;
    public float lastTouchY = 0f;
    public boolean panMode = false;
    public boolean saveNeeded = false;
    public float lastX = 0f;
    public float lastY = 0f;
    public SeekBar offsetSeekBar = null;
    public ArrayList<Path> drawnPaths = new ArrayList();
    /**
     * Redo twins of the history lists. undo fills them in the same order, redo takes from their
     * ends, and clearRedoStacks empties all four together.
     */
    public Vector<Integer> redoStrokeWidths = new Vector();
    public Vector<Integer> redoToolModes = new Vector();
    public ArrayList<Path> redoPaths = new ArrayList();
    public ArrayList<Vector<Point>> redoPixels = new ArrayList();
    public ArrayList<Vector<Point>> pixelHistory = new ArrayList();
    public SeekBar thresholdSeekBar = null;
    public SeekBar widthSeekBar = null;
    /**
     * Entry type for each history entry: 1 erase stroke, 2 restore stroke, 6 pixel-list fill from
     * either colour tool, 7 lasso cut.
     */
    public Vector<Integer> toolModes = new Vector();
    public StartAppAd startAppAd = new StartAppAd(this);

    /**
     * Reads the orientation column for the picked image, in degrees, which onActivityResult turns
     * into a rotation. If the query returns no row, the result is 0, so the image is left
     * unrotated.
     */
    public static int getImageOrientation(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"orientation"}, null, null, null);
        try {
            if (cursor.moveToFirst())
                return cursor.getInt(0);
            cursor.close();
            return 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Static forwarders that the inner listener classes call with the outer instance. Each one
     * only reads a field or delegates to the instance method of the same purpose.
     */
    public static Path getCurrentPath(Mf_Eraser_Activity activity) {
        return activity.currentPath;
    }

    public static void startStroke(Mf_Eraser_Activity activity, Mf_TouchImageView touchImageView, Bitmap bitmap, float x, float y) {
        activity.startPath(touchImageView, bitmap, x, y);
    }

    public static ProgressBar getProgressBar(Mf_Eraser_Activity activity) {
        return activity.progressBar;
    }

    public static void floodFillFrom(Mf_Eraser_Activity activity, Bitmap bitmap, Point seed, int targetColor, int replacementColor) {
        activity.floodFill(bitmap, seed, targetColor, replacementColor);
    }

    public static void beginFillAction(Mf_Eraser_Activity activity) {
        activity.beginFillWithDelay();
    }

    public static void continuePathOf(Mf_Eraser_Activity activity, Mf_TouchImageView touchImageView, Bitmap bitmap, float x, float y) {
        activity.continuePath(touchImageView, bitmap, x, y);
    }

    public static void drawStrokeFrom(Mf_Eraser_Activity activity) {
        activity.drawCurrentStroke();
    }

    public static void selectTargetFrom(Mf_Eraser_Activity activity, float x, float y) {
        activity.selectTarget(x, y);
    }

    public static void fillTargetFrom(Mf_Eraser_Activity activity, float x, float y) {
        activity.fillTargetColor(x, y);
    }

    public static void fillLassoFrom(Mf_Eraser_Activity activity) {
        activity.fillLassoPath();
    }

    public static void addDrawingPathFrom(Mf_Eraser_Activity activity) {
        activity.addDrawingPath();
    }

    public static void showInterstitialFrom(Mf_Eraser_Activity activity) {
        activity.showInterstitialAd();
    }

    public static StartAppAd getStartAppAd(Mf_Eraser_Activity activity) {
        return activity.startAppAd;
    }

    /**
     * Looks up the file path held in the provider's _data column. getColumnIndexOrThrow raises
     * IllegalArgumentException when the provider has no such column, and the finally block closes
     * the cursor on every path.
     */
    public String getRealPathFromUri(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
            int columnIndex = cursor.getColumnIndexOrThrow("_data");
            cursor.moveToFirst();
            return cursor.getString(columnIndex);
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Caches the layout's views in fields and hides the threshold row. It must run after
     * setContentView and before sizeViews and bindListeners, which read these fields.
     */
    @SuppressLint("WrongConstant")
    public void bindViews() {
        this.mainLayout = (RelativeLayout)findViewById(R.id.mainLayOut);
        this.widthContainer = (LinearLayout)findViewById(R.id.widthcontainer);
        this.thresholdContainer = (LinearLayout)findViewById(R.id.thresholdcontainer);
        this.thresholdContainer.setVisibility(View.GONE);
        this.drawingImageView = (Mf_TouchImageView)findViewById(R.id.drawingImageView);
        this.brushView = (Mf_BrushView)findViewById(R.id.brushContainingView);
        this.topBar = (RelativeLayout)findViewById(R.id.topBar);
        this.bottomBar = (LinearLayout)findViewById(R.id.bottomBar);
        this.secondaryBottomBar = (LinearLayout)findViewById(R.id.bottomBar1);
        this.imageViewContainer = (RelativeLayout)findViewById(R.id.imageViewContainer);
        this.fitBtn = (ImageView)findViewById(R.id.fitBtn);
        this.resetBtn = (ImageView)findViewById(R.id.resetBtn);
        this.shareBtn = (ImageView)findViewById(R.id.shareBtn);
        this.undoBtn = (ImageView)findViewById(R.id.undoBtn);
        this.redoBtn = (ImageView)findViewById(R.id.redoBtn);
        this.lassoBtn = (ImageView)findViewById(R.id.lassoBtn);
        this.eraseBtn = (ImageView)findViewById(R.id.eraseBtn);
        this.restoreBtn = (ImageView)findViewById(R.id.restoreBtn);
        this.targetAreaBtn = (ImageView)findViewById(R.id.targetAreaBtn);
        this.zoomBtn = (ImageView)findViewById(R.id.zoomBtn);
        this.offsetSeekBar = (SeekBar)findViewById(R.id.offsetSeekBar);
        this.offsetSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.mf_progress_bar));
        this.widthSeekBar = (SeekBar)findViewById(R.id.widthSeekBar);
        this.widthSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.mf_progress_bar));
        this.thresholdSeekBar = (SeekBar)findViewById(R.id.thresholdSeekBar);
        this.thresholdSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.mf_progress_bar));
        this.offsetText = (TextView)findViewById(R.id.ofsetText);
        this.widthText = (TextView)findViewById(R.id.widthText);
        this.eraseLayout = (LinearLayout)findViewById(R.id.erasell);
        this.targetAreaLayout = (LinearLayout)findViewById(R.id.targetAreall);
        this.lassoLayout = (LinearLayout)findViewById(R.id.lassoll);
        this.restoreLayout = (LinearLayout)findViewById(R.id.restorell);
        this.zoomLayout = (LinearLayout)findViewById(R.id.zoomll);
        // Lets the user choose a backdrop colour that shows through transparent areas. It only
        // changes the background of imageViewContainer and never draws into the bitmaps, so it has
        // no effect on what is saved or shared.
        findViewById(R.id.colorbg).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int initialColor = Mf_Eraser_Activity.this.getResources().getColor(R.color.white);
                Mf_Eraser_Activity.this.colorPicker = new ColorPickDialog(Mf_Eraser_Activity.this, initialColor);
                // The backdrop is set to the dialog's starting colour as soon as the picker opens,
                // before the user has picked anything.
                Mf_Eraser_Activity.this.imageViewContainer.setBackgroundColor(initialColor);
                Mf_Eraser_Activity.this.colorPicker.setAlphaSliderVisible(true);
                Mf_Eraser_Activity.this.colorPicker.setHexValueEnabled(true);
                Mf_Eraser_Activity.this.colorPicker.setOnColorPickedListener(new ColorPickDialog.OnColorPickedListener() {
                    @Override
                    public void onColorPicked(int color) {
                        Integer.toHexString(color);
                        Mf_Eraser_Activity.this.imageViewContainer.setBackgroundColor(color);
                    }
                });
                Mf_Eraser_Activity.this.colorPicker.show();
            }
        });
    }

    /**
     * style=1 draws a filled red circle of the given diameter, doubled on screens below the large
     * size class. style=2 draws a fixed 70 px crosshair for the lasso and target tools. Any other
     * style leaves the preview empty.
     */
    public void updateBrushPreview(int diameter, int style) {
        Bitmap bitmap = null;
        switch (style) {
            default:
                break;
            case 1:
                // The diameter comes from brushSize, which the slider keeps at 20 or more, so this
                // bitmap is never empty.
                bitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
                Canvas circleCanvas = new Canvas(bitmap);
                Paint circlePaint = new Paint();
                circlePaint.setAntiAlias(true);
                circlePaint.setColor(Color.argb(200, 255, 0, 0));
                circleCanvas.drawCircle((diameter / 2), (diameter / 2), (diameter / 2), circlePaint);
                // On screens below the large class the circle is shown twice as big, so a 70 px
                // brush gives a 140 px preview.
                if (!isLargeScreen(getApplicationContext())) {
                    Matrix matrix = new Matrix();
                    matrix.postScale(2f, 2f);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
                break;
            case 2:
                bitmap = Bitmap.createBitmap(70, 70, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                paint.setColor(Color.argb(200, 255, 0, 0));
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(4f);
                paint.setAntiAlias(true);
                canvas.drawCircle(35f, 35f, 33f, paint);
                paint.setStrokeWidth(1f);
                canvas.drawLine(0f, 35f, 70f, 35f, paint);
                canvas.drawLine(35f, 0f, 35f, 70f, paint);
        }
        this.brushPreview.setImageBitmap(bitmap);
        this.brushPreview.invalidate();
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, and that counts as offline. A
     * network that is still connecting already counts as online.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo networkInfo = ((ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    public boolean isLargeScreen(Context context) {
        // The masked screenLayout is the size class. LARGE and above means large or xlarge.
        return ((context.getResources().getConfiguration()).screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Switches to the freehand lasso. It shows the crosshair preview and the width row and puts
     * brushView in mode 3, which draws the outline while the finger moves.
     */
    public void selectLassoTool() {
        updateBrushPreview(70, 2);
        this.widthContainer.setVisibility(View.VISIBLE);
        this.thresholdContainer.setVisibility(View.GONE);
        // When leaving the restore tool, toolMode changes before the replay. That way
        // redrawStrokes sees a non-restore mode and drops the green tint from workBitmap.
        if (this.toolMode == 2) {
            this.toolMode = 7;
            redrawStrokes(false);
        }
        this.drawingImageView.setPan(false);
        this.panMode = false;
        this.toolMode = 7;
        highlightTool(7);
        this.brushView.setMode(3);
        this.brushView.invalidate();
    }

    /**
     * Extends the current path with one move point, mapped like startPath. For example, x 400, y
     * 900, slider offset 250, translation (100, 50) and zoom 2 give the bitmap point (150, 300).
     */
    public final void continuePath(Mf_TouchImageView imageView, Bitmap bitmap, float x, float y) {
        float drawY = y - this.offsetValue;
        // The count stops at moveThreshold. Reaching it sets multiTouchEnabled, so a second finger
        // no longer takes over the gesture.
        if (this.moveCount < this.moveThreshold) {
            this.moveCount++;
            if (this.moveCount == this.moveThreshold)
                this.multiTouchEnabled = true;
        }
        float zoom = getZoom();
        PointF transform = getImageTransform();
        double dx = x - transform.x;
        double scale = zoom;
        int bitmapX = (int)(float)(dx / scale);
        double dy = (drawY - transform.y);
        int bitmapY = (int)(float)(dy / scale);
        // Only a point strictly inside the bitmap marks the stroke as useful. A point on column 0
        // or row 0 does not set the flag.
        if (!this.touchedInside && bitmapX > 0 && bitmapX < bitmap.getWidth() && bitmapY > 0 && bitmapY < bitmap.getHeight())
            this.touchedInside = true;
        this.currentPath.lineTo(bitmapX, bitmapY);
    }

    /**
     * Starts loading an interstitial in the background. interstitialAd holds the loaded ad, or
     * null after a failure, and the share button chooses its flow from that value. Each dismissal
     * calls this again, so a new ad can be ready next time.
     */
    public final void showInterstitialAd() {
        AdRequest adRequest = (new AdRequest.Builder()).build();
        Interstitial.load(this, getString(R.string.interstitial_full_screen), adRequest, new InterstitialLoadCallback() {
            @Override
            public void onAdFailedToLoad(ResponseError error) {
                Log.i("TAG", error.getMessage());
                Mf_Eraser_Activity.this.interstitialAd = null;
            }

            @Override
            public void onAdLoaded(Interstitial ad) {
                Mf_Eraser_Activity.this.interstitialAd = ad;
                Log.i("TAG", "onAdLoaded");
            }
        });
    }

    /**
     * Produces the export bitmap. When the edit ran on a reduced copy, the transparency of
     * workBitmap is scaled up onto the full-size source. Otherwise workBitmap is copied as is.
     */
    public final void buildHighResBitmap() {
        Bitmap mask;
        // For example, with a 1080x720 working bitmap and a 3000x2000 source, the edits are
        // stretched by about 2.78 in each direction onto the source.
        if (this.backgroundScaled) {
            mask = Bitmap.createBitmap(this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight(), this.sourceBitmap.getConfig());
            Canvas maskCanvas = new Canvas(mask);
            Paint maskPaint = new Paint();
            maskPaint.setColor(Color.argb(255, 255, 255, 255));
            Rect workRect = new Rect(0, 0, this.workBitmap.getWidth(), this.workBitmap.getHeight());
            Rect sourceRect = new Rect(0, 0, this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight());
            // The mask starts fully opaque. DST_OUT with workBitmap then leaves mask alpha equal
            // to 1 minus the working alpha, so the mask is opaque exactly where pixels were
            // erased.
            maskCanvas.drawRect(sourceRect, maskPaint);
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            maskCanvas.drawBitmap(this.workBitmap, workRect, sourceRect, maskPaint);
            this.highResBitmap = null;
            this.highResBitmap = Bitmap.createBitmap(this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight(), this.sourceBitmap.getConfig());
            Canvas outputCanvas = new Canvas(this.highResBitmap);
            outputCanvas.drawBitmap(this.sourceBitmap, 0.0F, 0.0F, null);
            Paint outputPaint = new Paint();
            outputPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            // DST_OUT again multiplies each source pixel by 1 minus the mask alpha. The result is
            // the full-size source with the working bitmap's alpha, including soft anti-aliased
            // edges.
            outputCanvas.drawBitmap(mask, 0.0F, 0.0F, outputPaint);
        } else {
            // Without scaling, the working bitmap already has the source size, so a mutable copy
            // is enough.
            this.highResBitmap = null;
            this.highResBitmap = this.workBitmap.copy(this.workBitmap.getConfig(), true);
        }
    }

    /**
     * Starts a stroke at the touch-down point in bitmap coordinates. It subtracts the image view's
     * translation, divides by its zoom, and lifts the point by the slider offset, the same way
     * continuePath does.
     */
    public final void startPath(Mf_TouchImageView imageView, Bitmap bitmap, float x, float y) {
        float zoom = getZoom();
        float drawY = y - this.offsetValue;
        // Any new stroke drops the redo history, even one that is later discarded because it
        // stayed outside the bitmap.
        if (this.redoPaths.size() > 0)
            clearRedoStacks();
        PointF transform = getImageTransform();
        double dx = x - transform.x;
        double scale = zoom;
        int bitmapX = (int)(float)(dx / scale);
        double dy = (drawY - transform.y);
        int bitmapY = (int)(float)(dy / scale);
        this.currentPath.moveTo(bitmapX, bitmapY);
        // The lasso start point is kept apart from the path itself.
        if (this.toolMode == 7) {
            this.lassoStartX = bitmapX;
            this.lassoStartY = bitmapY;
        }
        // The width is fixed for the whole stroke at the zoom of touch-down. For example, brush 70
        // at zoom 2.5 gives 28 bitmap pixels after int truncation.
        this.strokeWidthPx = (int)(this.brushSize / zoom);
    }

    /**
     * Turns gestures on the image view into strokes, taps or pan/zoom. touchState is 1 while a
     * single-finger stroke owns the gesture, 5 while the image view handles it, and 0 once a
     * finger lifts. Every event returns true, so the view keeps getting the rest of the gesture.
     */
    public class DrawTouchListener implements View.OnTouchListener {
        public boolean onTouch(View view, MotionEvent event) {
            int action = event.getAction();
            // Pan mode, or a second finger before the stroke reaches moveThreshold moves, hands
            // the gesture to the image view.
            if (Mf_Eraser_Activity.this.panMode || (event.getPointerCount() != 1 && !Mf_Eraser_Activity.this.multiTouchEnabled)) {
                // A stroke that has already drawn something is thrown away. For a lasso, the
                // outline and the path are reset. For erase or restore, the history is replayed so
                // the partial stroke leaves workBitmap.
                if (Mf_Eraser_Activity.this.moveCount > 0) {
                    switch (Mf_Eraser_Activity.this.toolMode) {
                        case 7:
                            Mf_Eraser_Activity.this.brushView.path.reset();
                            Mf_Eraser_Activity.this.brushView.invalidate();
                            Mf_Eraser_Activity.getCurrentPath(Mf_Eraser_Activity.this).reset();
                            break;
                        case 1:
                        case 2:
                            Mf_Eraser_Activity.this.redrawStrokes(false);
                            Mf_Eraser_Activity.getCurrentPath(Mf_Eraser_Activity.this).reset();
                            break;
                    }
                    Mf_Eraser_Activity.this.moveCount = 0;
                }
                // The image view gets the event itself, so it can pan or zoom.
                Mf_Eraser_Activity.this.drawingImageView.onTouchEvent(event);
                Mf_Eraser_Activity.this.touchState = 5;
            } else {
                if (action == MotionEvent.ACTION_DOWN) {
                    Mf_Eraser_Activity.this.touchedInside = false;
                    // The down event also goes to the image view, so a later second finger can
                    // start a pinch from a consistent state.
                    Mf_Eraser_Activity.this.drawingImageView.onTouchEvent(event);
                    Mf_Eraser_Activity.this.touchState = 1;
                    Mf_Eraser_Activity.this.moveCount = 0;
                    Mf_Eraser_Activity.this.multiTouchEnabled = false;
                    // Only the brush tools and the lasso start a path on touch-down. The two
                    // colour tools act on the up event instead.
                    if (Mf_Eraser_Activity.this.toolMode == 1 || Mf_Eraser_Activity.this.toolMode == 2 || Mf_Eraser_Activity.this.toolMode == 7)
                        Mf_Eraser_Activity.startStroke(Mf_Eraser_Activity.this, (Mf_TouchImageView)view, Mf_Eraser_Activity.this.workBitmap, event.getX(), event.getY());
                    if (Mf_Eraser_Activity.this.toolMode == 7)
                        Mf_Eraser_Activity.this.brushView.startStroke(event.getX(), event.getY());
                    Mf_Eraser_Activity.this.setBrushPosition(event.getX(), event.getY());
                    return true;
                }
                if (action == MotionEvent.ACTION_MOVE) {
                    // The magnifier grabs the view's drawing cache and copies a 150x150 square
                    // around the drawing point. It uses the finger position from the previous
                    // move, which is updated further down.
                    if (Mf_Eraser_Activity.this.magnifierCheck.isChecked()) {
                        try {
                            Bitmap magnified;
                            float left, top;
                            Mf_Eraser_Activity.this.magnifierLayout.setVisibility(View.VISIBLE);
                            view.setDrawingCacheEnabled(true);
                            view.buildDrawingCache();
                            Bitmap drawingCache = view.getDrawingCache();
                            int mode = Mf_Eraser_Activity.this.magnifierMode;
                            // Mode 1, the only value this code sets, lifts the square by the
                            // brush's offsetY. Mode 2 uses the fixed lift, and any other mode pins
                            // the square to the top.
                            if (mode != 1) {
                                if (mode != 2) {
                                    left = Mf_Eraser_Activity.this.lastTouchX - 75.0F;
                                    top = 0.0F;
                                } else {
                                    left = Mf_Eraser_Activity.this.lastTouchX - 75.0F;
                                    top = Mf_Eraser_Activity.this.lastTouchY - 75.0F - Mf_Eraser_Activity.this.touchOffsetY;
                                }
                            } else {
                                left = Mf_Eraser_Activity.this.lastTouchX - 75.0F;
                                top = Mf_Eraser_Activity.this.lastTouchY - 75.0F - Mf_Eraser_Activity.this.brushView.offsetY;
                            }
                            Matrix matrix = new Matrix();
                            matrix.postScale(1.0F, 1.0F);
                            // For example, a last touch of (500, 900) with offsetY 250 gives a
                            // square with its corner at (425, 575). The scale of 1 copies the
                            // pixels at their own size.
                            magnified = Bitmap.createBitmap(drawingCache, Math.round(left), Math.round(top), 150, 150, matrix, true);
                            Mf_Eraser_Activity.this.magnifierImage.setImageBitmap(magnified);
                            Mf_Eraser_Activity.this.magnifierImage.invalidate();
                            view.destroyDrawingCache();
                            view.setDrawingCacheEnabled(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Moves count only while this listener owns a single-finger stroke, not after
                    // the gesture has been handed to the image view.
                    if (Mf_Eraser_Activity.this.touchState == 1) {
                        Mf_Eraser_Activity.this.lastTouchX = event.getX();
                        Mf_Eraser_Activity.this.lastTouchY = event.getY();
                        if (Mf_Eraser_Activity.this.toolMode == 7)
                            Mf_Eraser_Activity.this.brushView.addLinePoint(event.getX(), event.getY());
                        Mf_Eraser_Activity.this.setBrushPosition(Mf_Eraser_Activity.this.lastTouchX, Mf_Eraser_Activity.this.lastTouchY);
                        if (Mf_Eraser_Activity.this.toolMode == 1 || Mf_Eraser_Activity.this.toolMode == 2 || Mf_Eraser_Activity.this.toolMode == 7) {
                            Mf_Eraser_Activity.continuePathOf(Mf_Eraser_Activity.this, (Mf_TouchImageView)view, Mf_Eraser_Activity.this.workBitmap, Mf_Eraser_Activity.this.lastTouchX, Mf_Eraser_Activity.this.lastTouchY);
                            // Erase and restore strokes are drawn live as the finger moves. The
                            // lasso only grows its path and outline until the finger lifts.
                            if (Mf_Eraser_Activity.this.toolMode != 7)
                                Mf_Eraser_Activity.drawStrokeFrom(Mf_Eraser_Activity.this);
                        }
                        return true;
                    }
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                    if (Mf_Eraser_Activity.this.touchState == 1) {
                        // The target-area tool resets the tolerance to 25 and sets the slider to
                        // match. Setting the slider in code does not trigger a refill, because
                        // ThresholdSeekListener acts only when a drag stops.
                        if (Mf_Eraser_Activity.this.toolMode == 4) {
                            Mf_Eraser_Activity.this.colorTolerance = 25;
                            Mf_Eraser_Activity.this.thresholdSeekBar.setProgress(Mf_Eraser_Activity.this.colorTolerance);
                            Mf_Eraser_Activity.selectTargetFrom(Mf_Eraser_Activity.this, event.getX(), event.getY());
                        } else if (Mf_Eraser_Activity.this.toolMode == 3) {
                            Mf_Eraser_Activity.fillTargetFrom(Mf_Eraser_Activity.this, event.getX(), event.getY());
                        } else if ((Mf_Eraser_Activity.this.toolMode == 1 || Mf_Eraser_Activity.this.toolMode == 2 || Mf_Eraser_Activity.this.toolMode == 7) && Mf_Eraser_Activity.this.moveCount > 0) {
                            if (Mf_Eraser_Activity.this.toolMode == 7) {
                                Mf_Eraser_Activity.this.brushView.path.reset();
                                Mf_Eraser_Activity.this.brushView.invalidate();
                                if (Mf_Eraser_Activity.this.touchedInside)
                                    Mf_Eraser_Activity.fillLassoFrom(Mf_Eraser_Activity.this);
                            }
                            // A stroke that never crossed into the bitmap is not stored.
                            if (Mf_Eraser_Activity.this.touchedInside)
                                Mf_Eraser_Activity.addDrawingPathFrom(Mf_Eraser_Activity.this);
                        }
                    }
                    // Clearing these after any lift means the next touch-down starts a fresh
                    // stroke with the usual multi-touch rules.
                    Mf_Eraser_Activity.this.multiTouchEnabled = false;
                    Mf_Eraser_Activity.this.moveCount = 0;
                    Mf_Eraser_Activity.this.touchState = 0;
                }
            }
            // This runs for both branches. It hides the magnifier and ends the gesture even when
            // the image view handled it.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                Mf_Eraser_Activity.this.magnifierLayout.setVisibility(View.GONE);
                Mf_Eraser_Activity.this.touchState = 0;
            }
            return true;
        }
    }

    /**
     * Switches to the restore brush. Unless restore is already active, it lays the original image,
     * a translucent green tint (alpha 150) and the current edit on top of each other. Erased areas
     * then show the original, tinted, as a guide for the brush.
     */
    public void selectRestoreTool() {
        updateBrushPreview((int)this.brushSize, 1);
        // The guard stops the tint from being laid down twice, which would darken the guide on
        // each tap of the button.
        if (this.toolMode != 2) {
            Bitmap bitmap = this.workBitmap.copy(this.workBitmap.getConfig(), false);
            this.workCanvas.drawBitmap(this.originalBitmap, 0.0f, 0.0f, null);
            this.workCanvas.drawColor(Color.argb(150, 0, 255, 20));
            this.workCanvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        }
        this.widthContainer.setVisibility(View.VISIBLE);
        this.thresholdContainer.setVisibility(View.GONE);
        this.drawingImageView.setPan(false);
        this.panMode = false;
        this.toolMode = 2;
        highlightTool(2);
        this.brushView.setMode(1);
        this.brushView.invalidate();
    }

    /**
     * Clears every pixel in the bitmap that is similar to the target colour, whether or not it
     * touches the tapped pixel, and records each one in currentPixels. It reads every pixel, so a
     * 1080x720 bitmap costs 777,600 checks on the calling thread.
     */
    public void fillSimilarColor(Bitmap bitmap, int targetColor, int replacementColor) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y);
                if (isColorSimilar(pixel, targetColor)) {
                    bitmap.setPixel(x, y, replacementColor);
                    this.currentPixels.add(new Point(x, y));
                }
            }
        }
        this.drawingImageView.invalidate();
    }

    /**
     * Moves the newest redo entry back onto the history and replays it. Nothing happens while a
     * gesture is in progress or when the redo history is empty.
     */
    public void redo() {
        if (this.touchState != 0) {
            System.out.println("Test: redoBtnClicked return");
            return;
        }
        this.hasSelection = false;
        int count = this.redoPaths.size();
        if (count != 0) {
            // The redo button is disabled before the last entry is taken.
            if (count == 1)
                this.redoBtn.setEnabled(false);
            int last = count - 1;
            // All four lists use the same index, so the four history lists stay aligned.
            this.pixelHistory.add(this.redoPixels.remove(last));
            this.drawnPaths.add(this.redoPaths.remove(last));
            this.toolModes.add(this.redoToolModes.remove(last));
            this.strokeWidths.add(this.redoStrokeWidths.remove(last));
            if (!this.undoBtn.isEnabled())
                this.undoBtn.setEnabled(true);
            redrawStrokes(false);
        }
    }

    /**
     * Asks for confirmation before throwing away all edits. On "Yes" both histories are cleared
     * and the working and base bitmaps go back to the fitted original. "No" only closes the
     * dialog.
     */
    public void confirmReset() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Warning!");
        builder.setMessage("Progress will be lost. Are you sure?");
        builder.setNeutralButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Mf_Eraser_Activity.this.clearHistory();
                // The original is drawn straight onto the working canvas, with no replay, because
                // the history is already empty.
                Mf_Eraser_Activity.this.workCanvas.drawBitmap(Mf_Eraser_Activity.this.originalBitmap, 0.0F, 0.0F, null);
                if (Mf_Eraser_Activity.this.baseBitmap != null) {
                    Mf_Eraser_Activity.this.baseBitmap.recycle();
                    Mf_Eraser_Activity.this.baseBitmap = null;
                }
                // A new mutable copy replaces the recycled base, so later bakes change only this
                // copy and never originalBitmap.
                Mf_Eraser_Activity.this.baseBitmap = Mf_Eraser_Activity.this.originalBitmap.copy(Mf_Eraser_Activity.this.originalBitmap.getConfig(), true);
                Mf_Eraser_Activity.this.drawingImageView.invalidate();
                Mf_Eraser_Activity.this.undoBtn.setEnabled(false);
                Mf_Eraser_Activity.this.redoBtn.setEnabled(false);
                Mf_Eraser_Activity.this.hasSelection = false;
            }
        });
        builder.show();
    }

    /**
     * Creates the first stroke path and pixel list. It must run before the first touch, because
     * startPath and the fills write into them.
     */
    public final void initPaths() {
        this.currentPath = new Path();
        this.currentPixels = new Vector<Point>();
    }

    /**
     * Empties the history lists and their redo twins together and disables both buttons. The
     * bitmaps are left as they are.
     */
    public void clearHistory() {
        this.undoBtn.setEnabled(false);
        this.redoBtn.setEnabled(false);
        this.pixelHistory.clear();
        this.redoPixels.clear();
        this.drawnPaths.clear();
        this.strokeWidths.clear();
        this.toolModes.clear();
        this.redoPaths.clear();
        this.redoStrokeWidths.clear();
        this.redoToolModes.clear();
    }

    // Scanline flood fill of pixels similar to the target color
    public final void floodFill(Bitmap bitmap, Point seed, int targetColor, int replacementColor) {
        Point right;
        // A seed whose colour is fully transparent is not filled. hasSelection is cleared, so
        // beginFillWithDelay stores no entry.
        if (targetColor == 0) {
            this.hasSelection = false;
            return;
        }
        // Queue of seed points. A point may be queued more than once, and the similarity check
        // after polling skips points that were already cleared.
        LinkedList<Point> queue = new LinkedList();
        queue.add(seed);
        while (queue.size() > 0) {
            Point left = queue.poll();
            // Every caller passes replacement 0, and isColorSimilar rejects 0. A cleared pixel
            // therefore never matches again, which ensures the fill stops.
            if (isColorSimilar(bitmap.getPixel(left.x, left.y), targetColor)) {
                // The rightward scan starts one pixel past the seed, because the leftward loop
                // below clears the seed itself.
                right = new Point(left.x + 1, left.y);
                // Walks left while pixels match, clearing each one and queueing matching pixels
                // directly above and below. The polled point is moved in place as it goes.
                while (left.x >= 0 && isColorSimilar(bitmap.getPixel(left.x, left.y), targetColor)) {
                    bitmap.setPixel(left.x, left.y, replacementColor);
                    this.currentPixels.add(new Point(left.x, left.y));
                    if (left.y > 0 && isColorSimilar(bitmap.getPixel(left.x, left.y - 1), targetColor))
                        queue.add(new Point(left.x, left.y - 1));
                    if (left.y < bitmap.getHeight() - 1 && isColorSimilar(bitmap.getPixel(left.x, left.y + 1), targetColor))
                        queue.add(new Point(left.x, left.y + 1));
                    left.x--;
                }
                // The same scan to the right, stopping at the bitmap width or at the first pixel
                // that does not match.
                while (right.x < bitmap.getWidth() && isColorSimilar(bitmap.getPixel(right.x, right.y), targetColor)) {
                    bitmap.setPixel(right.x, right.y, replacementColor);
                    this.currentPixels.add(new Point(right.x, right.y));
                    if (right.y > 0 && isColorSimilar(bitmap.getPixel(right.x, right.y - 1), targetColor))
                        queue.add(new Point(right.x, right.y - 1));
                    if (right.y < bitmap.getHeight() - 1 && isColorSimilar(bitmap.getPixel(right.x, right.y + 1), targetColor))
                        queue.add(new Point(right.x, right.y + 1));
                    right.x++;
                }
            }
        }
    }

    /**
     * Empties all four redo lists and disables the redo button. Every new action calls this, so
     * redo only ever replays entries undone since the last edit.
     */
    public void clearRedoStacks() {
        this.redoBtn.setEnabled(false);
        this.redoPixels.clear();
        this.redoPaths.clear();
        this.redoStrokeWidths.clear();
        this.redoToolModes.clear();
    }

    /**
     * Rebuilds workBitmap by clearing it, drawing baseBitmap and replaying every history entry in
     * order. With forExport true, the restore-mode tint and the redraw of the view are skipped, so
     * the caller gets only the edit itself.
     */
    public void redrawStrokes(boolean forExport) {
        // The clear comes first, so transparent areas of baseBitmap stay transparent instead of
        // showing earlier content.
        this.workCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        this.workCanvas.drawBitmap(this.baseBitmap, 0.0F, 0.0F, null);
        for (int i = 0; i < this.drawnPaths.size(); i++) {
            int strokeWidth = this.strokeWidths.get(i);
            int mode = this.toolModes.get(i);
            Paint paint = new Paint();
            // An erase entry draws a transparent stroke with SRC, which replaces the pixels under
            // the stroke with full transparency instead of blending with them.
            if (mode == 1) {
                paint.setColor(Color.TRANSPARENT);
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias(true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                paint.setStrokeWidth(strokeWidth);
                this.workCanvas.drawPath(this.drawnPaths.get(i), paint);
            } else if (mode == 2) {
                paint.setStrokeWidth(strokeWidth);
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias(true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                BitmapShader bitmapShader = new BitmapShader(this.originalBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                paint.setColor(Color.WHITE);
                paint.setShader(bitmapShader);
                this.workCanvas.drawPath(this.drawnPaths.get(i), paint);
            } else if (mode == 7) {
                Bitmap bitmap = this.workBitmap.copy(this.workBitmap.getConfig(), true);
                (new Canvas(bitmap)).drawBitmap(this.workBitmap, 0.0F, 0.0F, null);
                Canvas canvas = new Canvas(this.workBitmap);
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                Paint lassoPaint = new Paint();
                canvas.drawPath(this.drawnPaths.get(i), lassoPaint);
                lassoPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(bitmap, 0.0F, 0.0F, lassoPaint);
            } else if (mode == 6) {
                Vector<Point> pixels = this.pixelHistory.get(i);
                for (int j = 0; j < pixels.size(); j++) {
                    Point point = pixels.get(j);
                    this.workBitmap.setPixel(point.x, point.y, 0);
                }
            }
        }
        // In restore mode the tint is laid back under the result, because the clear above removed
        // it.
        if (!forExport) {
            if (this.toolMode == 2) {
                Bitmap bitmap = this.workBitmap.copy(this.workBitmap.getConfig(), false);
                this.workCanvas.drawBitmap(this.originalBitmap, 0.0F, 0.0F, null);
                this.workCanvas.drawColor(Color.argb(150, 0, 255, 20));
                this.workCanvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
            }
            this.drawingImageView.invalidate();
        }
    }

    /**
     * Builds the bitmap the editor works on. A wide image is fitted to the container width and any
     * other to the container height, keeping the aspect ratio. If the fitted size would be larger
     * than the source, the source object itself is returned.
     */
    public Bitmap scaleBackgroundToFit(boolean paramBoolean) {
        Log.e("#bgogbitmap", String.valueOf(this.sourceBitmap));
        if (this.sourceBitmap != null) {
            this.sourceWidth = this.sourceBitmap.getWidth();
            this.sourceHeight = this.sourceBitmap.getHeight();
        }
        float fitWidth;
        float fitHeight;
        // For example, a 3000x2000 source in a 1080-wide container fits to 1080x720. An 800x600
        // source would need to grow to 1080 wide, so it is returned unscaled and backgroundScaled
        // stays false.
        if (this.sourceWidth > this.sourceHeight) {
            fitWidth = this.containerWidth;
            fitHeight = fitWidth * this.sourceHeight / this.sourceWidth;
        } else {
            fitHeight = this.containerHeight;
            fitWidth = fitHeight * this.sourceWidth / this.sourceHeight;
        }
        if (fitWidth > this.sourceWidth || fitHeight > this.sourceHeight)
            return this.sourceBitmap;
        Bitmap fitted = Bitmap.createBitmap((int)fitWidth, (int)fitHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(fitted);
        float scale = fitWidth / this.sourceWidth;
        // Both branches keep the aspect ratio, so sourceHeight times scale equals fitHeight, and
        // this offset works out to zero apart from rounding.
        float offsetY = (fitHeight - this.sourceHeight * scale) / 2.0F;
        Matrix matrix = new Matrix();
        matrix.postTranslate(0.0F, offsetY);
        matrix.preScale(scale, scale);
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        canvas.drawBitmap(this.sourceBitmap, matrix, paint);
        Log.e("#bgbitmap", String.valueOf(fitted));
        this.backgroundScaled = true;
        return fitted;
    }

    // Applies the oldest history entry permanently to the base bitmap
    public void bakeOldestStroke() {
        // Makes history entry 0 permanent in baseBitmap, with the same drawing rules as
        // redrawStrokes. addDrawingPath calls this before removing index 0 from the four lists,
        // because this method reads that index.
        Canvas canvas = new Canvas(this.baseBitmap);
        // The loop runs exactly once, for index 0 only.
        for (int i = 0; i < 1; i++) {
            int strokeWidth = this.strokeWidths.get(i);
            int mode = this.toolModes.get(i);
            Paint paint = new Paint();
            if (mode == 1) {
                paint.setColor(Color.TRANSPARENT);
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias(true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                paint.setStrokeWidth(strokeWidth);
                canvas.drawPath(this.drawnPaths.get(i), paint);
            } else if (mode == 2) {
                paint.setStrokeWidth(strokeWidth);
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias(true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                BitmapShader bitmapShader = new BitmapShader(this.originalBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                paint.setColor(Color.WHITE);
                paint.setShader(bitmapShader);
                canvas.drawPath(this.drawnPaths.get(i), paint);
            } else if (mode == 7) {
                Bitmap bitmap = this.baseBitmap.copy(this.baseBitmap.getConfig(), true);
                (new Canvas(bitmap)).drawBitmap(this.baseBitmap, 0.0F, 0.0F, null);
                Canvas lassoCanvas = new Canvas(this.baseBitmap);
                lassoCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                Paint lassoPaint = new Paint();
                lassoPaint.setAntiAlias(true);
                lassoCanvas.drawPath(this.drawnPaths.get(i), lassoPaint);
                lassoPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                lassoCanvas.drawBitmap(bitmap, 0.0F, 0.0F, lassoPaint);
            } else if (mode == 6) {
                Vector<Point> pixels = this.pixelHistory.get(i);
                for (int j = 0; j < pixels.size(); j++) {
                    Point point = pixels.get(j);
                    this.baseBitmap.setPixel(point.x, point.y, 0);
                }
            }
        }
    }

    /**
     * openFileOutput with MODE_PRIVATE overwrites the same app-private file each time.
     * PNG ignores the quality value.
     */
    public void saveBitmapToStorage(Bitmap bitmap) {
        System.out.println("Log saveBitmapToInternalStorage");
        try {
            // The file is written into the app's private storage under a fixed name. A failure to
            // open or write is only logged, and the method still returns normally.
            FileOutputStream fileOutputStream = openFileOutput("BITMAP_EDITED", MODE_PRIVATE);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();
            return;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            System.out.println("Log FileNotFoundException");
            return;
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("Log IOException");
            return;
        }
    }

    /**
     * Resets the editor for the current sourceBitmap, which must already be set. It recycles the
     * old bitmaps, builds the fitted original, a mutable base copy and a blank working bitmap
     * showing the base, clears the history, and selects the erase tool.
     */
    public void loadEditingBitmap() {
        System.out.println("Log setBitMap start");
        this.backgroundScaled = false;
        if (this.originalBitmap != null) {
            this.originalBitmap.recycle();
            this.originalBitmap = null;
        }
        if (this.workBitmap != null) {
            this.workBitmap.recycle();
            this.workBitmap = null;
        }
        this.workCanvas = null;
        // backgroundScaled was cleared just above, so it ends true only if this call made a
        // reduced copy.
        this.originalBitmap = scaleBackgroundToFit(true);
        // The base copy is mutable and ARGB_8888, so baking can write into it and the transparency
        // it needs is supported.
        this.baseBitmap = this.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The working bitmap has the same size as the base. The restore shader and the pixel lists
        // both rely on the three bitmaps sharing one coordinate space.
        this.workBitmap = Bitmap.createBitmap(this.baseBitmap.getWidth(), this.baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        this.workCanvas = new Canvas(this.workBitmap);
        this.workCanvas.drawBitmap(this.baseBitmap, 0.0F, 0.0F, null);
        this.drawingImageView.setImageBitmap(this.workBitmap);
        // Old history entries refer to the previous image's coordinates, so they are dropped here.
        clearHistory();
        selectEraseTool();
    }

    /**
     * Wires each toolbar button to its action. The tool buttons switch modes, and reset, undo,
     * redo and fit call the matching methods.
     */
    public void bindListeners() {
        this.resetBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Mf_Eraser_Activity.this.confirmReset();
            }
        });
        this.undoBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Mf_Eraser_Activity.this.undo();
            }
        });
        this.redoBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Mf_Eraser_Activity.this.redo();
            }
        });
        this.fitBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Mf_Eraser_Activity.this.fitImage();
            }
        });
        // Share returns the result to the calling screen only after an ad. A loaded interstitial
        // is shown first and the result is sent when it is closed. Otherwise the fallback
        // full-screen ad is shown, and the result is sent when it is hidden or fails to display.
        this.shareBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (Mf_Eraser_Activity.this.interstitialAd != null) {
                    Mf_Eraser_Activity.this.interstitialAd.show(Mf_Eraser_Activity.this);
                    Mf_Eraser_Activity.this.interstitialAd.setContentCallback(new ContentCallback() {
                        @Override
                        public void onAdDismissed() {
                            super.onAdDismissed();
                            // A new interstitial starts loading before the result is built, which
                            // leaves interstitialAd ready for a later share.
                            Mf_Eraser_Activity.showInterstitialFrom(Mf_Eraser_Activity.this);
                            Mf_Eraser_Activity.this.prepareShare();
                            Log.d("#highResolutionOutput", String.valueOf(Mf_Eraser_Activity.this.highResBitmap));
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            Mf_Eraser_Activity.this.highResBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                            byte[] imageBytes = byteArrayOutputStream.toByteArray();
                            Intent intent = new Intent();
                            intent.putExtra("image", imageBytes);
                            Mf_Eraser_Activity.this.setResult(Mf_Next_Activity.RESULT_ERASER, intent);
                            Mf_Eraser_Activity.this.finish();
                        }
                    });
                    return;
                }
                // The click handlers of the fallback ad do nothing. Only hiding or a failure to
                // display ends the flow, so the activity stays open while the ad is on screen.
                Mf_Eraser_Activity.getStartAppAd(Mf_Eraser_Activity.this).showAd(new AdDisplayListener() {
                    public void adClicked(Ad ad) {}

                    public void adDisplayed(Ad ad) {}

                    public void adHidden(Ad ad) {
                        Mf_Eraser_Activity.this.prepareShare();
                        Log.d("#highResolutionOutput", String.valueOf(Mf_Eraser_Activity.this.highResBitmap));
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        Mf_Eraser_Activity.this.highResBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                        byte[] imageBytes = byteArrayOutputStream.toByteArray();
                        Intent intent = new Intent();
                        intent.putExtra("image", imageBytes);
                        Mf_Eraser_Activity.this.setResult(Mf_Next_Activity.RESULT_ERASER, intent);
                        Mf_Eraser_Activity.this.finish();
                    }

                    // If the fallback ad cannot be shown, the result is still sent, so sharing
                    // never depends on an ad being available.
                    public void adNotDisplayed(Ad ad) {
                        Mf_Eraser_Activity.this.prepareShare();
                        Log.d("#highResolutionOutput", String.valueOf(Mf_Eraser_Activity.this.highResBitmap));
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        Mf_Eraser_Activity.this.highResBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                        byte[] imageBytes = byteArrayOutputStream.toByteArray();
                        Intent intent = new Intent();
                        intent.putExtra("image", imageBytes);
                        Mf_Eraser_Activity.this.setResult(Mf_Next_Activity.RESULT_ERASER, intent);
                        Mf_Eraser_Activity.this.finish();
                    }
                });
            }
        });
        this.eraseBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Mf_Eraser_Activity.this.selectEraseTool();
            }
        });
        this.targetAreaBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Mf_Eraser_Activity.this.selectTargetAreaTool();
            }
        });
        this.lassoBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Mf_Eraser_Activity.this.selectLassoTool();
            }
        });
        this.restoreBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Mf_Eraser_Activity.this.selectRestoreTool();
            }
        });
        this.zoomBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Mf_Eraser_Activity.this.selectPanTool();
            }
        });
    }

    /**
     * Sizes the layout from the screen size in pixels and the truncated density. The image area
     * takes the height left over after the three bars, and the sliders and buttons split the
     * screen width.
     */
    public void sizeViews() {
        getWindowManager().getDefaultDisplay().getSize(this.screenSize = new Point());
        System.out.println("Test:mainViewSize:" + this.screenSize.x + " " + this.screenSize.y);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // On a 2.75 density screen this gives 2, so every size below is smaller than a true
        // density-independent size.
        this.density = (int)displayMetrics.density;
        System.out.println("Test density:" + displayMetrics.density);
        // At density 3 this lift is 198 screen pixels.
        this.touchOffsetY = (this.density * 66);
        System.out.println("density:" + this.density);
        int adViewHeight;
        // The ad height is chosen from the screen height in density units but is only logged. For
        // example, 2340 px at density 3 is 780, which picks 90 units.
        if (this.screenSize.y / this.density < 400) {
            adViewHeight = this.density * 32;
        } else if (this.screenSize.y / this.density < 720) {
            adViewHeight = this.density * 50;
        } else {
            adViewHeight = this.density * 90;
        }
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        System.out.println("debug adViewHeihgt:" + adViewHeight + " " + this.screenSize.y / this.density + " " + rect.top);
        // The container height must be known before containerHeight is read below and used by
        // scaleBackgroundToFit.
        this.imageViewContainer.getLayoutParams().height = this.screenSize.y - (this.topBar.getLayoutParams().height + this.bottomBar.getLayoutParams().height + this.secondaryBottomBar.getLayoutParams().height);
        // Moves the progress bar so that it sits in the middle of the image area.
        this.progressBar.setTranslationX((this.screenSize.x / 2 - this.density * 33));
        this.progressBar.setTranslationY((this.imageViewContainer.getLayoutParams()).height / 2 - this.density * 33);
        this.containerWidth = this.screenSize.x;
        this.containerHeight = (this.imageViewContainer.getLayoutParams()).height;
        int widthTextWidth = this.density * 55;
        int offsetTextWidth = this.density * 50;
        // For example, a 1080 px screen at density 3 leaves 1080 - 165 - 150 = 765 px, and each
        // slider gets 382.
        int sliderSpace = this.screenSize.x - (widthTextWidth + offsetTextWidth);
        System.out.println("debug: widthTextWidth:" + widthTextWidth + offsetTextWidth);
        this.widthSeekBar.getLayoutParams().width = sliderSpace / 2;
        this.offsetSeekBar.getLayoutParams().width = sliderSpace / 2;
        // The threshold slider leaves 80 units of margin and is capped at 350 units. For example,
        // 1080 px at density 3 gives 840, which is 280 units and below the cap.
        int thresholdWidth = this.screenSize.x - this.density * 80;
        if (thresholdWidth / this.density > 350)
            thresholdWidth = this.density * 350;
        System.out.println("debug: widthTextWidth:" + widthTextWidth + offsetTextWidth);
        LinearLayout.LayoutParams thresholdParams = (LinearLayout.LayoutParams)this.thresholdSeekBar.getLayoutParams();
        thresholdParams.width = thresholdWidth;
        this.thresholdSeekBar.setLayoutParams(thresholdParams);
        LinearLayout.LayoutParams fitParams = (LinearLayout.LayoutParams)this.fitBtn.getLayoutParams();
        // Five top buttons each take a sixth of the width minus buttonMargin.
        fitParams.width = this.screenSize.x / 6 - this.buttonMargin;
        this.fitBtn.setLayoutParams(fitParams);
        LinearLayout.LayoutParams resetParams = (LinearLayout.LayoutParams)this.resetBtn.getLayoutParams();
        resetParams.width = this.screenSize.x / 6 - this.buttonMargin;
        this.resetBtn.setLayoutParams(resetParams);
        LinearLayout.LayoutParams undoParams = (LinearLayout.LayoutParams)this.undoBtn.getLayoutParams();
        undoParams.width = this.screenSize.x / 6 - this.buttonMargin;
        this.undoBtn.setLayoutParams(undoParams);
        LinearLayout.LayoutParams redoParams = (LinearLayout.LayoutParams)this.redoBtn.getLayoutParams();
        redoParams.width = this.screenSize.x / 6 - this.buttonMargin;
        this.redoBtn.setLayoutParams(redoParams);
        LinearLayout.LayoutParams shareParams = (LinearLayout.LayoutParams)this.shareBtn.getLayoutParams();
        shareParams.width = this.screenSize.x / 6 - this.buttonMargin;
        this.shareBtn.setLayoutParams(shareParams);
        LinearLayout.LayoutParams lassoParams = (LinearLayout.LayoutParams)this.lassoBtn.getLayoutParams();
        // Five tool buttons each take a fifth of the width.
        lassoParams.width = this.screenSize.x / 5;
        this.lassoBtn.setLayoutParams(lassoParams);
        LinearLayout.LayoutParams eraseParams = (LinearLayout.LayoutParams)this.eraseBtn.getLayoutParams();
        eraseParams.width = this.screenSize.x / 5;
        this.eraseBtn.setLayoutParams(eraseParams);
        LinearLayout.LayoutParams restoreParams = (LinearLayout.LayoutParams)this.restoreBtn.getLayoutParams();
        restoreParams.width = this.screenSize.x / 5;
        this.restoreBtn.setLayoutParams(restoreParams);
        LinearLayout.LayoutParams targetAreaParams = (LinearLayout.LayoutParams)this.targetAreaBtn.getLayoutParams();
        targetAreaParams.width = this.screenSize.x / 5;
        this.targetAreaBtn.setLayoutParams(targetAreaParams);
        LinearLayout.LayoutParams zoomParams = (LinearLayout.LayoutParams)this.zoomBtn.getLayoutParams();
        zoomParams.width = this.screenSize.x / 5;
        this.zoomBtn.setLayoutParams(zoomParams);
    }

    /**
     * Brings highResBitmap up to date for export. Nothing happens while a gesture is in progress.
     */
    public void prepareShare() {
        if (this.touchState != 0) {
            System.out.println("Test: shareBtnClicked return");
            return;
        }
        // In restore mode workBitmap carries the tint, so it is replayed without it before export.
        // The tint is then laid back by hand, because forExport skipped that step.
        if (this.toolMode == 2) {
            redrawStrokes(true);
            buildHighResBitmap();
            Bitmap bitmap = this.workBitmap.copy(this.workBitmap.getConfig(), false);
            this.workCanvas.drawBitmap(this.originalBitmap, 0.0F, 0.0F, null);
            this.workCanvas.drawColor(Color.argb(150, 0, 255, 20));
            this.workCanvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
        } else {
            buildHighResBitmap();
        }
    }

    /**
     * Switches to the target-area tool, which clears the connected region of similar colour around
     * a tap. It shows the threshold row instead of the width row, and a selection from another
     * tool is dropped.
     */
    public void selectTargetAreaTool() {
        updateBrushPreview(70, 2);
        // Tapping the active target-area button again keeps hasSelection, so the threshold slider
        // can still refine the last fill.
        if (this.toolMode != 4)
            this.hasSelection = false;
        this.widthContainer.setVisibility(View.GONE);
        this.thresholdContainer.setVisibility(View.VISIBLE);
        // As with the other tools, toolMode changes before the replay so the restore tint is
        // removed.
        if (this.toolMode == 2) {
            this.toolMode = 4;
            redrawStrokes(false);
        }
        this.brushView.setMode(2);
        this.toolMode = 4;
        highlightTool(4);
        this.drawingImageView.setPan(false);
        this.panMode = false;
        this.brushView.invalidate();
    }

    /**
     * Moves the newest history entry onto the redo lists and replays what is left. Nothing happens
     * during a gesture or when the history is empty.
     */
    public void undo() {
        int count = this.drawnPaths.size();
        System.out.println("Test: undoBtnClicked " + count);
        if (this.touchState != 0) {
            System.out.println("Test: undoBtnClicked return");
            return;
        }
        this.hasSelection = false;
        count = this.drawnPaths.size();
        if (count != 0) {
            if (count == 1)
                this.undoBtn.setEnabled(false);
            count--;
            this.redoPixels.add(this.pixelHistory.remove(count));
            this.redoPaths.add(this.drawnPaths.remove(count));
            this.redoToolModes.add(this.toolModes.remove(count));
            this.redoStrokeWidths.add(this.strokeWidths.remove(count));
            if (!this.redoBtn.isEnabled())
                this.redoBtn.setEnabled(true);
            redrawStrokes(false);
        }
    }

    /**
     * Takes back the newest entry when it is a fill. The recorded pixels are copied back from
     * originalBitmap and the entry is removed from all four lists. The history must hold at least
     * one entry, since index -1 would throw.
     */
    public void undoFill() {
        int last = this.drawnPaths.size() - 1;
        if (this.toolModes.get(last) == 6) {
            Vector<Point> pixels = this.pixelHistory.get(last);
            for (int i = 0; i < pixels.size(); i++) {
                Point point = pixels.get(i);
                this.workBitmap.setPixel(point.x, point.y, this.originalBitmap.getPixel(point.x, point.y));
            }
            this.pixelHistory.remove(last);
            this.drawnPaths.remove(last);
            this.toolModes.remove(last);
            this.strokeWidths.remove(last);
        }
    }

    /**
     * Places the brush circle at the finger and stores the current slider offset with it, so
     * brushView can draw the circle lifted above the finger. The radius is half of brushSize.
     */
    public void setBrushPosition(float x, float y) {
        this.brushView.offsetY = this.offsetValue;
        this.brushView.centerX = x;
        this.brushView.centerY = y;
        this.brushView.circleRadius = this.brushSize / 2.0F;
        this.brushView.invalidate();
    }

    /**
     * Moves the stored centre by the change in offset. For example, changing from 250 to 300 moves
     * centerY down by 50 and records 300 as the new offset.
     */
    public void moveBrushOffset() {
        float shift = (this.offsetValue - this.brushView.offsetY);
        this.brushView.centerY += shift;
        this.brushView.offsetY = this.offsetValue;
        this.brushView.invalidate();
    }

    public void updateBrushRadius() {
        this.brushView.circleRadius = this.brushSize / 2.0F;
        this.brushView.invalidate();
    }

    /**
     * Stores the last picked path, when there is one, and saveCount. commit writes synchronously
     * on the calling thread.
     */
    public void savePreferences() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        if (this.imagePath != null)
            editor.putString("imagePath", this.imagePath);
        editor.putInt("saveCount", this.saveCount);
        editor.commit();
    }

    /**
     * Hands touches to the image view for panning and zooming. toolMode is left unchanged, so the
     * previous drawing tool is still recorded if a stroke is added later.
     */
    public void selectPanTool() {
        this.drawingImageView.setPan(true);
        this.panMode = true;
        highlightTool(5);
        this.brushView.setMode(0);
        this.brushView.invalidate();
    }

    /**
     * Pushes the finished stroke or fill onto the four history lists and starts a new path and
     * pixel list, so the stored objects are not changed by later gestures.
     */
    public final void addDrawingPath() {
        System.out.println("Log addDrawingPathToArrayList");
        // At the cap, the oldest entry is baked into baseBitmap and then removed, so the list
        // never holds more than maxHistory entries. For example, the 21st stroke makes entry 0
        // permanent.
        if (this.drawnPaths.size() >= this.maxHistory) {
            bakeOldestStroke();
            this.pixelHistory.remove(0);
            this.drawnPaths.remove(0);
            this.toolModes.remove(0);
            this.strokeWidths.remove(0);
        }
        // The first entry enables undo. Redo was already emptied when this action started.
        if (this.drawnPaths.size() == 0) {
            this.undoBtn.setEnabled(true);
            this.redoBtn.setEnabled(false);
        }
        if (this.toolMode == 1) {
            this.toolModes.add(1);
        } else if (this.toolMode == 2) {
            this.toolModes.add(2);
        } else if (this.toolMode == 4 || this.toolMode == 3) {
            this.toolModes.add(6);
        } else if (this.toolMode == 7) {
            this.toolModes.add(7);
        }
        this.strokeWidths.add(this.strokeWidthPx);
        // The width is stored even for lasso and fill entries, where replay does not use it.
        this.drawnPaths.add(this.currentPath);
        this.currentPath = new Path();
        this.pixelHistory.add(this.currentPixels);
        this.currentPixels = new Vector<Point>();
    }

    /**
     * Handles a target-area tap. The point is mapped with the fixed lift rather than the slider
     * offset. A point outside the bitmap clears the selection and does nothing else, and a point
     * inside becomes the seed for a delayed fill.
     */
    public final void selectTarget(float x, float y) {
        this.hasSelection = false;
        float drawY = y - this.touchOffsetY;
        float zoom = getZoom();
        PointF transform = getImageTransform();
        double dx = x - transform.x;
        double scale = zoom;
        int bitmapX = (int)(float)(dx / scale);
        double dy = (drawY - transform.y);
        int bitmapY = (int)(float)(dy / scale);
        if (bitmapX < 0 || bitmapX >= this.workBitmap.getWidth() || bitmapY < 0 || bitmapY >= this.workBitmap.getHeight())
            return;
        this.hasSelection = true;
        this.targetX = bitmapX;
        this.targetY = bitmapY;
        // This is a fresh target, so the next fill must not take back the previous fill first.
        this.restorePending = false;
        beginFillWithDelay();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 brings a Bitmap in the result's "data" extra. That bitmap replaces the source
        // and the editor is reset around it.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            if (this.sourceBitmap != null) {
                this.sourceBitmap.recycle();
                this.sourceBitmap = null;
            }
            this.sourceBitmap = (Bitmap) data.getExtras().get("data");
            this.fitPending = false;
            fitImage();
            loadEditingBitmap();
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            this.imageUri = data.getData();
            // Request 1 brings an image URI. The file path is kept for savePreferences, and the
            // pixels are read through the content resolver.
            this.imagePath = getRealPathFromUri(this, this.imageUri);
            try {
                // Read first, so that a picture that cannot be read leaves the current one in place.
                InputStream inputStream = getContentResolver().openInputStream(this.imageUri);
                Bitmap decodedBitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                // If the picked content cannot be decoded, the current image and its history are
                // kept.
                if (decodedBitmap == null) {
                    System.out.println("Test Log100");
                    return;
                }
                if (this.sourceBitmap != null) {
                    this.sourceBitmap.recycle();
                    this.sourceBitmap = null;
                }
                if (this.originalBitmap != null) {
                    this.originalBitmap.recycle();
                    this.originalBitmap = null;
                }
                if (this.workBitmap != null) {
                    this.workBitmap.recycle();
                    this.workBitmap = null;
                }
                System.out.println("Test Log1");
                this.sourceBitmap = decodedBitmap;
                System.out.println("Test Log3");
                Matrix matrix = new Matrix();
                System.out.println("Log before setBitMap");
                // The image is rotated by the stored orientation before fitting, so editing and
                // export use the upright picture.
                matrix.postRotate(getImageOrientation(getBaseContext(), data.getData()));
                this.sourceBitmap = Bitmap.createBitmap(this.sourceBitmap, 0, 0, this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight(), matrix, true);
                this.fitPending = false;
                fitImage();
                loadEditingBitmap();
            } catch (IOException e) {
                System.out.println("Log before FileNotFoundException");
                e.printStackTrace();
            }
        }
    }

    /**
     * Leaves this screen by starting Mf_Next_Activity directly and finishing. No result is set on
     * this path.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, Mf_Next_Activity.class));
        finish();
    }

    /**
     * Builds the screen in a fixed order. It sets up ads, binds and sizes the views, then loads
     * the incoming image into the editor and wires the touch listener and sliders. sizeViews must
     * run before loadEditingBitmap, because the fitted size comes from containerWidth and
     * containerHeight.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_activity_eraser);
        this.dataLayout = (RelativeLayout)findViewById(R.id.linerdata);
        // The area that holds the ad is shown only when a network is active or connecting.
        if (isNetworkAvailable()) {
            this.dataLayout.setVisibility(View.VISIBLE);
        } else {
            this.dataLayout.setVisibility(View.GONE);
        }
        this.adView = (AdView)findViewById(R.id.adView);
        showInterstitialAd();
        this.adView.loadAd((new AdRequest.Builder()).build());
        this.adView.setAdListener(new AdListenerBase() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(ResponseError error) {
                Banner banner = new Banner(Mf_Eraser_Activity.this);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                Mf_Eraser_Activity.this.dataLayout.addView(banner, layoutParams);
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });
        this.dataLayout = (RelativeLayout)findViewById(R.id.linerdata);
        this.progressBar = (ProgressBar)findViewById(R.id.progressBar);
        this.progressBar.setVisibility(View.GONE);
        this.magnifierImage = (CircleImageView)findViewById(R.id.imageMag);
        this.magnifierLayout = (RelativeLayout)findViewById(R.id.relMag);
        this.brushPreview = (ImageView)findViewById(R.id.imageStroke);
        this.magnifierCheck = (CheckBox)findViewById(R.id.checkbox);
        // The path and pixel list are created before the touch listener is attached, since its
        // first touch writes into them.
        initPaths();
        bindViews();
        sizeViews();
        bindListeners();
        Log.e("#checkonct", String.valueOf(Mf_Next_Activity.imageQuality));
        // Mf_Next_Activity.imageQuality chooses the source. At 100 the image arrives as encoded
        // bytes in the "erasebm" extra, and any other value leaves sourceBitmap as it is.
        int quality = Mf_Next_Activity.imageQuality;
        if (quality == 100) {
            Log.e("#checkoif", String.valueOf(quality));
            byte[] imageBytes = getIntent().getByteArrayExtra("erasebm");
            this.receivedBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            Log.e("#if", String.valueOf(this.receivedBitmap));
            this.sourceBitmap = this.receivedBitmap;
        } else {
            Log.e("#checkoelse", String.valueOf(quality));
            Log.e("#else", String.valueOf(this.sourceBitmap));
        }
        fitImage();
        this.fitPending = true;
        loadEditingBitmap();
        setBrushPosition((this.screenSize.x / 2), (this.screenSize.y / 2));
        this.drawingImageView.setOnTouchListener(new DrawTouchListener());
        this.widthSeekBar.setMax(150);
        // The slider shows brushSize minus 20, so the starting brush of 70 puts it at 50 out of
        // 150.
        this.widthSeekBar.setProgress((int)(this.brushSize - 20.0F));
        updateBrushPreview((int)this.brushSize, 1);
        this.widthSeekBar.setOnSeekBarChangeListener(new WidthSeekListener());
        this.offsetSeekBar.setMax(350);
        this.offsetSeekBar.setProgress(this.offsetValue);
        this.offsetSeekBar.setOnSeekBarChangeListener(new OffsetSeekListener());
        this.thresholdSeekBar.setMax(50);
        this.thresholdSeekBar.setProgress(25);
        this.thresholdSeekBar.setOnSeekBarChangeListener(new ThresholdSeekListener());
    }

    /**
     * Saves preferences and the current edit, then releases the bitmaps. The replay runs with
     * forExport true, so the saved file has no restore tint.
     */
    @Override
    public void onDestroy() {
        if (this.adView != null)
            this.adView.destroy();
        super.onDestroy();
        System.out.println("Log:onDestroy");
        savePreferences();
        redrawStrokes(true);
        saveBitmapToStorage(this.workBitmap);
        if (this.baseBitmap != null) {
            this.baseBitmap.recycle();
            this.baseBitmap = null;
        }
        if (this.sourceBitmap != null) {
            this.sourceBitmap.recycle();
            this.sourceBitmap = null;
        }
        if (this.originalBitmap != null) {
            this.originalBitmap.recycle();
            this.originalBitmap = null;
        }
        if (this.workBitmap != null) {
            this.workBitmap.recycle();
            this.workBitmap = null;
        }
        if (this.highResBitmap != null) {
            this.highResBitmap.recycle();
            this.highResBitmap = null;
        }
    }

    /**
     * The banner is paused before the activity pauses and resumed after it resumes.
     */
    @Override
    public void onPause() {
        if (this.adView != null)
            this.adView.pause();
        super.onPause();
        System.out.println("Log:onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null)
            this.adView.resume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        System.out.println("Log:onSaveInstanceState");
    }

    @Override
    public void onStop() {
        super.onStop();
        System.out.println("Log:onStop");
    }

    // Shows the progress bar, then runs the target-area flood fill on the UI thread
    public final void beginFillWithDelay() {
        this.thresholdContainer.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
        // The window stops taking touches until HideProgressTask clears the flag, so no stroke can
        // start during the fill.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        this.thresholdSeekBar.setEnabled(false);
        // The fill runs on the main thread after 100 ms, which gives the progress bar a chance to
        // be drawn before the thread is busy.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // When the threshold changed, the previous fill is taken back first, so only the
                // new tolerance decides what gets removed.
                if (Mf_Eraser_Activity.this.restorePending)
                    Mf_Eraser_Activity.this.undoFill();
                Point point = new Point(Mf_Eraser_Activity.this.targetX, Mf_Eraser_Activity.this.targetY);
                // The seed colour is read at run time. If that pixel is already transparent,
                // floodFill clears hasSelection and nothing is recorded.
                Mf_Eraser_Activity.floodFillFrom(Mf_Eraser_Activity.this, Mf_Eraser_Activity.this.workBitmap, point, Mf_Eraser_Activity.this.workBitmap.getPixel(Mf_Eraser_Activity.this.targetX, Mf_Eraser_Activity.this.targetY), 0);
                // Only a fill that happened is recorded. Recording drops the redo history and
                // enables undo.
                if (Mf_Eraser_Activity.this.hasSelection) {
                    Mf_Eraser_Activity.addDrawingPathFrom(Mf_Eraser_Activity.this);
                    Mf_Eraser_Activity.this.clearRedoStacks();
                    Mf_Eraser_Activity.this.undoBtn.setEnabled(true);
                    Mf_Eraser_Activity.this.redoBtn.setEnabled(false);
                }
                // The progress bar is hidden 100 ms after the fill ends.
                new Handler().postDelayed(new HideProgressTask(), 100L);
            }
        }, 100L);
    }

    /**
     * Cuts the working bitmap down to the inside of the lasso path when the finger lifts. It keeps
     * a copy, clears the canvas, fills the path opaque, and uses SRC_IN to draw the copy back only
     * inside it.
     */
    public final void fillLassoPath() {
        Bitmap bitmap = this.workBitmap.copy(this.workBitmap.getConfig(), true);
        (new Canvas(bitmap)).drawBitmap(this.workBitmap, 0.0F, 0.0F, null);
        // The copy must be taken before this clear, because it is the only source left for the
        // kept pixels.
        this.workCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        this.workCanvas.drawPath(this.currentPath, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        this.workCanvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
        this.drawingImageView.invalidate();
    }

    /**
     * Handles a colour-tool tap. A non-transparent pixel under the tap becomes the target, and
     * every similar pixel anywhere in the bitmap is cleared, with an entry recorded only if
     * something changed.
     */
    public final void fillTargetColor(float x, float y) {
        this.hasSelection = false;
        float zoom = getZoom();
        // Like the target-area tool, this uses the fixed lift, not the slider offset.
        float drawY = y - this.touchOffsetY;
        PointF transform = getImageTransform();
        double dx = x - transform.x;
        double scale = zoom;
        int bitmapX = (int)(float)(dx / scale);
        double dy = (drawY - transform.y);
        int bitmapY = (int)(float)(dy / scale);
        // A tap outside the bitmap or on an already transparent pixel changes nothing and leaves
        // hasSelection false.
        if (bitmapX >= 0 && bitmapX < this.workBitmap.getWidth() && bitmapY >= 0 && bitmapY < this.workBitmap.getHeight() && this.workBitmap.getPixel(bitmapX, bitmapY) != 0) {
            this.targetX = bitmapX;
            this.targetY = bitmapY;
            System.out.println("Rajbari one targetColor: " + bitmapX + " " + bitmapY);
            fillSimilarColor(this.workBitmap, this.workBitmap.getPixel(bitmapX, bitmapY), 0);
            if (this.currentPixels.size() != 0) {
                this.hasSelection = true;
                if (this.redoPaths.size() > 0)
                    clearRedoStacks();
                addDrawingPath();
            }
        }
    }

    /**
     * Gives all five tool rows a white background, then highlights the one for the given mode.
     * Mode 3 and any unknown mode leave every row white.
     */
    @SuppressLint("ResourceAsColor")
    public void highlightTool(int mode) {
        this.lassoLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        this.eraseLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        this.targetAreaLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        this.restoreLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        this.zoomLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        if (mode == 7) {
            this.lassoLayout.setBackgroundColor(Color.parseColor("#d9f2ff"));
        } else if (mode == 1) {
            this.eraseLayout.setBackgroundColor(Color.parseColor("#d9f2ff"));
        } else if (mode == 4) {
            this.targetAreaLayout.setBackgroundColor(Color.parseColor("#d9f2ff"));
        } else if (mode == 2) {
            this.restoreLayout.setBackgroundColor(Color.parseColor("#d9f2ff"));
        } else if (mode == 5) {
            this.zoomLayout.setBackgroundColor(Color.parseColor("#d9f2ff"));
        }
    }

    // Non-transparent colors match when each RGB channel differs by at most colorTolerance
    public boolean isColorSimilar(int color, int targetColor) {
        // Fully transparent black (0) never matches, so cleared pixels and a cleared seed stop any
        // fill.
        if (color != 0 && targetColor != 0) {
            if (color == targetColor)
                return true;
            int redDiff = Math.abs(Color.red(color) - Color.red(targetColor));
            int greenDiff = Math.abs(Color.green(color) - Color.green(targetColor));
            int blueDiff = Math.abs(Color.blue(color) - Color.blue(targetColor));
            // Alpha is ignored. For example, at tolerance 25, (100,120,130) and (110,100,140)
            // differ by 10, 20 and 10 and match, while a difference of 26 in any one channel does
            // not.
            if (redDiff <= this.colorTolerance && greenDiff <= this.colorTolerance && blueDiff <= this.colorTolerance)
                return true;
        }
        return false;
    }

    /**
     * Draws the whole current path onto the working canvas after each move, using the same paint
     * as the replay of its entry type. Paths are redrawn from the start each time, so overlapping
     * segments are painted again.
     */
    public final void drawCurrentStroke() {
        Paint paint = new Paint();
        if (this.toolMode == 1) {
            paint.setStrokeWidth(this.strokeWidthPx);
            paint.setColor(Color.TRANSPARENT);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        } else if (this.toolMode == 2) {
            paint.setStrokeWidth(this.strokeWidthPx);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            BitmapShader bitmapShader = new BitmapShader(this.originalBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            paint.setColor(Color.WHITE);
            paint.setShader(bitmapShader);
        }
        // Only tools 1 and 2 reach this method, so the default paint of other tools is never used
        // here.
        this.workCanvas.drawPath(this.currentPath, paint);
        this.drawingImageView.invalidate();
    }

    /**
     * Switches to the erase brush. It shows the circle preview and the width row, removes the
     * restore tint if needed, and puts brushView in mode 1.
     */
    public void selectEraseTool() {
        updateBrushPreview((int)this.brushSize, 1);
        this.widthContainer.setVisibility(View.VISIBLE);
        this.thresholdContainer.setVisibility(View.GONE);
        if (this.toolMode == 2) {
            this.toolMode = 1;
            redrawStrokes(false);
        }
        this.drawingImageView.setPan(false);
        this.panMode = false;
        this.toolMode = 1;
        highlightTool(1);
        this.brushView.setMode(1);
        this.brushView.invalidate();
    }

    /**
     * Resets the image view to fit the screen, but not while a stroke is in progress.
     */
    public void fitImage() {
        if (this.touchState != 0) {
            System.out.println("Test: fitBtnClicked return");
        } else {
            this.drawingImageView.fitToScreen();
        }
    }

    /**
     * The image view's current translation, which the coordinate mapping subtracts before dividing
     * by the zoom.
     */
    public PointF getImageTransform() {
        return this.drawingImageView.getTransForm();
    }

    /**
     * The image view's current zoom factor, which divides screen distances into bitmap pixels.
     */
    public float getZoom() {
        return this.drawingImageView.getCurrentZoom();
    }

    /**
     * Ends a target fill. It hides the progress bar, shows the threshold row again for the
     * target-area tool, re-enables the slider, and lets the window take touches again.
     */
    public class HideProgressTask implements Runnable {
        public void run() {
            Mf_Eraser_Activity.getProgressBar(Mf_Eraser_Activity.this).setVisibility(View.GONE);
            if (Mf_Eraser_Activity.this.toolMode == 4)
                Mf_Eraser_Activity.this.thresholdContainer.setVisibility(View.VISIBLE);
            Mf_Eraser_Activity.this.thresholdSeekBar.setEnabled(true);
            Mf_Eraser_Activity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Each slider change sets the finger-to-brush offset and moves the brush circle by the
     * difference.
     */
    public class OffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Mf_Eraser_Activity.this.offsetValue = progress;
            Mf_Eraser_Activity.this.moveBrushOffset();
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Acts only when the user lets go of the slider, so the fill runs once per drag instead of on
     * every step.
     */
    public class ThresholdSeekListener implements SeekBar.OnSeekBarChangeListener {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        /**
         * The new tolerance is always saved for the colour tools, but a fill runs again only if
         * the last tap removed pixels.
         */
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (Mf_Eraser_Activity.this.toolMode == 3 || Mf_Eraser_Activity.this.toolMode == 4) {
                Mf_Eraser_Activity.this.colorTolerance = seekBar.getProgress();
                if (!Mf_Eraser_Activity.this.hasSelection)
                    return;
                if (Mf_Eraser_Activity.this.toolMode == 4) {
                    Mf_Eraser_Activity.this.restorePending = true;
                    Mf_Eraser_Activity.beginFillAction(Mf_Eraser_Activity.this);
                } else if (Mf_Eraser_Activity.this.toolMode == 3) {
                    Mf_Eraser_Activity.this.fillSimilarColor(Mf_Eraser_Activity.this.workBitmap, Mf_Eraser_Activity.this.workBitmap.getPixel(Mf_Eraser_Activity.this.targetX, Mf_Eraser_Activity.this.targetY), 0);
                }
            }
        }
    }

    public class WidthSeekListener implements SeekBar.OnSeekBarChangeListener {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Slider progress 0 to 150 maps to brush sizes 20 to 170. The circle and the preview
            // update at once, but a stroke already in progress keeps the width it started with.
            Mf_Eraser_Activity.this.brushSize = (progress + 20);
            Mf_Eraser_Activity.this.updateBrushRadius();
            Mf_Eraser_Activity.this.updateBrushPreview((int)Mf_Eraser_Activity.this.brushSize, 1);
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
