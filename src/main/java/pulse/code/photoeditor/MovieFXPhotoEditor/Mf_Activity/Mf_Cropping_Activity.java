/*
 * Lets the user outline a region of a photo and cuts that region out, leaving the result in static
 * bitmaps for the next screen. onCreate decodes the image named by the "imageforhandcrop" extra,
 * then replaces it with a snapshot of the laid-out ImageView. Each of the five toolbar buttons
 * records a CropAction and plays a shared bounce animation, and the action runs only when that
 * animation ends. DONE chains createBlurredMask, findCropBounds and cropToRegion on a background
 * task, all reading the outline from Mf_SomeView.points. ROTATE rebuilds cropBitmap from
 * Mf_SomeView.magnifierBitmap, which onDestroy recycles.
 */
package pulse.code.photoeditor.MovieFXPhotoEditor.Mf_Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.sdk.ads.banner.Banner;

import java.io.InputStream;

import pulse.code.photoeditor.MovieFXPhotoEditor.Mf_View.Mf_SomeView;
import pulse.code.photoeditor.MovieFXPhotoEditor.R;

import unnamed.AdListenerBase;
import unnamed.ResponseError;

public class Mf_Cropping_Activity extends Activity {
    /**
     * Static toolbar rows, so they outlive this instance; disableButtons dims three of them at
     * start-up.
     */
    public static LinearLayout redoLayout;
    /**
     * Working image. It first holds the decoded file, then the ImageView snapshot once layout
     * completes, then the rotated or cropped result after ROTATE or DONE.
     */
    public static Bitmap cropBitmap = null;
    /**
     * Feathered cut-out produced by cropToRegion, sized to the selection's bounding box.
     */
    public static Bitmap selectionBitmap = null;
    public static LinearLayout resetLayout;
    public static LinearLayout rotateLayout;
    public static LinearLayout undoLayout;
    public DisplayMetrics displayMetrics;
    /**
     * Default only; onCreate replaces it with one twelfth of the longer screen side.
     */
    public int iconSize = 40;
    public Animation clickAnimation;
    public Mf_SomeView cropView;
    public LinearLayout doneLayout;
    /**
     * Output of computeScaledSize, read right after by rotateBitmap.
     */
    public float scaledWidth;
    public float scaledHeight;
    /**
     * Measured ImageView size, set in the layout listener; ROTATE needs these to be non-zero
     * because they size the output bitmap.
     */
    public int imageWidth, imageHeight;
    /**
     * Set by a button click and read when the shared animation ends, so the last button tapped
     * before the end decides the action.
     */
    public CropAction currentAction;
    public AdView adView;
    public ProgressDialog progressDialog;
    public RelativeLayout dataLayout;

    /**
     * Returns a copy of cropBitmap in which only the outlined area keeps its pixels, with edges
     * softened by a blur of the given radius. The blur also spreads alpha beyond the outline, so
     * the bounds that findCropBounds later derives from this mask are wider than the bare path.
     */
    public Bitmap createBlurredMask(int radius) {
        // With no outline the whole image is the selection, so transparent margins are trimmed
        // first; this must come before the new bitmap is sized from cropBitmap.
        if (Mf_SomeView.points.size() == 0) {
            trimTransparentEdges();
        }

        // Same size and config as the possibly trimmed cropBitmap, starting fully transparent, so
        // outline points map one to one onto its pixels.
        Bitmap blurredBitmap = Bitmap.createBitmap(cropBitmap.getWidth(), cropBitmap.getHeight(), cropBitmap.getConfig());
        Canvas canvas = new Canvas(blurredBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));

        Path path = new Path();
        // Consecutive points are joined by straight segments and the path is closed back to the
        // first point.
        if (Mf_SomeView.points.size() > 0) {
            for (int i = 0; i < Mf_SomeView.points.size(); i++) {
                if (i == 0) {
                    path.moveTo(Mf_SomeView.points.get(i).x, Mf_SomeView.points.get(i).y);
                } else {
                    path.lineTo(Mf_SomeView.points.get(i).x, Mf_SomeView.points.get(i).y);
                }
            }
            path.close();
        } else {
            path.moveTo(0, 0);
            path.lineTo(canvas.getWidth(), 0);
            path.lineTo(canvas.getWidth(), canvas.getHeight());
            path.lineTo(0, canvas.getHeight());
            path.close();
        }
        canvas.drawPath(path, paint);

        // SRC_IN keeps cropBitmap's colour only where the blurred shape already has alpha, scaled
        // by that alpha; everywhere else stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropBitmap, 0, 0, paint);

        // Return the blurred bitmap
        return blurredBitmap;
    }

    /**
     * Rotates the image and centres it in a frame the size of the ImageView. The unframed source
     * lives in Mf_SomeView.magnifierBitmap and is seeded from the argument only when empty, so
     * later turns rotate that copy rather than the framed bitmap passed in.
     */
    public Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        if (Mf_SomeView.magnifierBitmap == null) {
            Mf_SomeView.magnifierBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }

        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The rotated copy replaces the stored source, so four calls of 90 degrees bring it back
        // to its starting orientation.
        Mf_SomeView.magnifierBitmap = Bitmap.createBitmap(Mf_SomeView.magnifierBitmap, 0, 0, Mf_SomeView.magnifierBitmap.getWidth(), Mf_SomeView.magnifierBitmap.getHeight(), matrix, true);

        // Fits the rotated size to the frame. For example, 1200x900 in a 1080x1500 frame becomes
        // 1080x810.
        computeScaledSize(Mf_SomeView.magnifierBitmap.getWidth(), Mf_SomeView.magnifierBitmap.getHeight(), imageWidth, imageHeight);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(Mf_SomeView.magnifierBitmap, (int) scaledWidth, (int) scaledHeight, true);

        Bitmap bitmapWithBackground = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapWithBackground);
        // Centring offsets. In that example x is 0 and y is (1500 - 810) / 2 = 345, leaving
        // transparent bands above and below.
        int x = (canvas.getWidth() - scaledBitmap.getWidth()) / 2;
        int y = (canvas.getHeight() - scaledBitmap.getHeight()) / 2;
        canvas.drawBitmap(scaledBitmap, x, y, null);
        System.gc();
        return bitmapWithBackground;
    }

    /**
     * Decodes the image at about 1.2 million pixels at most, or returns null on any failure. The
     * first pass reads only the dimensions. The loop finds the smallest n with w*h/n² at or under
     * the cap, and the decode uses n - 1, which stays above the cap; the result is then scaled to
     * the cap exactly.
     */
    public final Bitmap loadBitmap(Uri uri) {
        InputStream inputStream;
        int sampleSize = 1;
        Bitmap loadedBitmap = null;
        InputStream inputStream2 = null;

        try {
            inputStream = getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, options);
            if (inputStream != null) {
                inputStream.close();
            }

            // Example: 4000x3000 (12M pixels) gives 3M at n=2, 1.33M at n=3 and 0.75M at n=4, so
            // the loop stops at 4. Images already under the cap leave n at 1.
            while (options.outWidth * options.outHeight * (1.0d / Math.pow(sampleSize, 2.0d)) > 1200000.0d) {
                sampleSize++;
            }

            inputStream2 = getContentResolver().openInputStream(uri);
            if (sampleSize > 1) {
                BitmapFactory.Options options2 = new BitmapFactory.Options();
                // For that example the factor is 3. The decoder may round it down to a power of
                // two, giving 2000x1500 either way.
                options2.inSampleSize = sampleSize - 1;
                Bitmap subsampledBitmap = BitmapFactory.decodeStream(inputStream2, null, options2);

                double subsampledWidth = subsampledBitmap.getWidth();
                double subsampledHeight = subsampledBitmap.getHeight();
                double aspectRatio = subsampledWidth / subsampledHeight;
                // Height that yields the cap at this aspect ratio. For 2000x1500, sqrt(1200000 /
                // 1.333) ≈ 948.7, so the width becomes (948.7 / 1500 * 2000) ≈ 1264, for 1264x948
                // ≈ 1.198M pixels.
                double targetHeight = Math.sqrt(1200000.0d / aspectRatio);
                int targetWidth = (int) (targetHeight / subsampledHeight * subsampledWidth);

                loadedBitmap = Bitmap.createScaledBitmap(subsampledBitmap, targetWidth, (int) targetHeight, true);
                subsampledBitmap.recycle();
                System.gc();
            } else {
                loadedBitmap = BitmapFactory.decodeStream(inputStream2);
            }

        } catch (Exception e) {
            // Covers an unreadable URI and a decode that returns null, since calling getWidth on
            // that null throws here.
            loadedBitmap = null;
        }

        try {
            if (inputStream2 != null) {
                inputStream2.close();
            }
        } catch (Exception e) {
        }

        return loadedBitmap;
    }

    /**
     * Landscape images take the full screen width and portrait ones the full height, with the
     * other side derived from the aspect ratio. For example, 1000x2000 in a 1080x1500 screen has
     * ratio 0.5 and gives 750x1500. Square images take the shorter screen side.
     */
    public void computeScaledSize(float imageWidth, float imageHeight, int screenWidth, int screenHeight) {
        float aspectRatio = imageWidth / imageHeight;
        if (imageWidth > imageHeight) { // landscape
            scaledWidth = screenWidth;
            scaledHeight = scaledWidth / aspectRatio;
        } else if (imageWidth < imageHeight) { // portrait
            scaledHeight = screenHeight;
            scaledWidth = scaledHeight * aspectRatio;
        } else { // square
            scaledWidth = Math.min(screenWidth, screenHeight);
            scaledHeight = scaledWidth;
        }
    }

    // Masks the selected path into selectionBitmap and crops cropBitmap to the given bounds
    public void cropToRegion(int[] bounds) {
        // findCropBounds returns an empty array when it finds no visible box; closing here is what
        // doInBackground detects through isFinishing.
        if (bounds.length == 0) {
            finish();
            return;
        }
        final int left = bounds[0];
        final int top = bounds[1];
        // The bounds are inclusive, so the last column and row count too.
        int width = bounds[2] - left + 1;
        int height = bounds[3] - top + 1;

        // For bounds {10, 20, 109, 69}, the selection is 100x50.
        selectionBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(selectionBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.NORMAL));

        Path path = new Path();
        int pointsSize = Mf_SomeView.points.size();
        // Shifts the shared points in place so the outline is relative to the box's corner;
        // cropping again with the same list would shift them a second time.
        for (int i = 0; i < pointsSize; i++) {
            Point point = Mf_SomeView.points.get(i);
            point.x -= left;
            point.y -= top;
        }

        if (Mf_SomeView.points.size() > 0) {
            int i = 0;
            while (i < Mf_SomeView.points.size()) {
                if (i == 0) {
                    path.moveTo(Mf_SomeView.points.get(i).x, Mf_SomeView.points.get(i).y);
                } else {
                    path.lineTo(Mf_SomeView.points.get(i).x, Mf_SomeView.points.get(i).y);
                }
                i++;
            }

            path.close();

        } else {

            path.moveTo(0, 0);
            path.lineTo(canvas.getWidth(), 0);
            path.lineTo(canvas.getWidth(), canvas.getHeight());
            path.lineTo(0, canvas.getHeight());
            path.close();
        }

        canvas.drawPath(path, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // Drawing at minus the box origin puts the box's top-left pixel at the canvas origin.
        float xOffset = -left;
        float yOffset = -top;
        canvas.drawBitmap(cropBitmap, xOffset, yOffset, paint);

        try {
            // A second, unmasked copy of the same box becomes the new cropBitmap. If memory runs
            // out, cropBitmap stays uncropped while selectionBitmap is already set.
            Bitmap croppedImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            new Canvas(croppedImage).drawBitmap(cropBitmap, -left, -top, null);
            cropBitmap = croppedImage.copy(Bitmap.Config.ARGB_8888, true);
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the inclusive box {left, top, right, bottom} around every pixel with non-zero alpha,
     * scanning column by column. For opaque pixels only at (5,7) and (9,12) it returns {5, 7, 9,
     * 12}. A bitmap that is fully transparent, or whose visible pixels share one row or one
     * column, gives an empty array.
     */
    public int[] findCropBounds(Bitmap bitmap) {
        // Starting left and top at the far edges and right and bottom at zero lets the first
        // visible pixel set all four.
        int left = bitmap.getWidth();
        int top = bitmap.getHeight();
        int right = 0;
        int bottom = 0;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                if (Color.alpha(bitmap.getPixel(x, y)) != 0) {
                    if (x < left) {
                        left = x;
                    }
                    if (y < top) {
                        top = y;
                    }
                    if (x > right) {
                        right = x;
                    }
                    if (y > bottom) {
                        bottom = y;
                    }
                }
            }
        }

        if (right > left && bottom > top) {
            return new int[]{left, top, right, bottom};
        }

        return new int[0];
    }

    /**
     * Crops cropBitmap by sampling only row 0 and one column instead of every pixel. For a
     * 1000-wide row that is clear below x=50, opaque from 50 to 949 and clear from 950, left
     * becomes 50 and right becomes 950. If row 0 is fully clear, left stays 0 and right stays the
     * width.
     */
    public final void trimTransparentEdges() {
        int right = cropBitmap.getWidth();
        int bottom = cropBitmap.getHeight();
        int left = 0;
        int top = 0;
        boolean isNonTransparentFound = false;
        int width = cropBitmap.getWidth();
        int height = cropBitmap.getHeight();
        // Scan the first row for the first opaque column and the end of that run
        for (int x = 0; x < width; x++) {
            int pixel = cropBitmap.getPixel(x, 0);
            if (!isNonTransparentFound) {
                if (Color.alpha(pixel) != 0) {
                    left = x;
                    isNonTransparentFound = true;
                }
            } else if (Color.alpha(pixel) == 0 && right == width) {
                right = x;
            }
        }
        // Scans the column at left for its first opaque row; the loop runs to the end without
        // stopping, which leaves y at the height.
        boolean isTopFound = false;
        int y;
        for (y = 0; y < height; y++) {
            int pixel = cropBitmap.getPixel(left, y);
            if (!isTopFound) {
                if (Color.alpha(pixel) != 0) {
                    top = y;
                    isTopFound = true;
                }
            }
        }
        // The bottom edge always ends at the full height
        bottom = y;
        if (right > left && bottom > top) {
            // Translating by (-left, -top) moves the kept area to the origin of a bitmap sized
            // exactly to it.
            Bitmap croppedImage = Bitmap.createBitmap(right - left, bottom - top, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(croppedImage);
            Matrix matrix = new Matrix();
            matrix.setTranslate(-left, -top);


            canvas.drawBitmap(cropBitmap, matrix, null);
            cropBitmap = croppedImage.copy(Bitmap.Config.ARGB_8888, true);
        }
    }

    /**
     * Dims reset, undo and redo and makes them unclickable, leaving done and rotate active.
     * onCreate calls it only when decoding succeeded.
     */
    public final void disableButtons() {
        resetLayout.setAlpha(0.5f);
        resetLayout.setClickable(false);
        undoLayout.setAlpha(0.2f);
        undoLayout.setClickable(false);
        redoLayout.setAlpha(0.2f);
        redoLayout.setClickable(false);
        resetLayout.setAlpha(0.2f);
        resetLayout.setClickable(false);
    }

    /**
     * True when the active network is connected or connecting; no active network gives false.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is requested before setContentView.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mf_activity_croped);
        dataLayout = findViewById(R.id.linerdata);
        // Network presence is checked once, at creation, to decide whether the ad area is shown.
        if (isNetworkAvailable()) {
            dataLayout.setVisibility(View.VISIBLE);
        } else {
            dataLayout.setVisibility(View.GONE);
        }
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Only failure is handled: a fallback banner is added at the bottom centre of the ad area.
        adView.setAdListener(new AdListenerBase() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(ResponseError adError) {
                Banner startAppBanner = new Banner(Mf_Cropping_Activity.this);
                RelativeLayout.LayoutParams bannerParameters =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
                bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                dataLayout.addView(startAppBanner, bannerParameters);
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {

            }
        });
        dataLayout = findViewById(R.id.linerdata);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Mf_Cropping_Activity.this.onBackPressed();
            }


        });

        cropView = (Mf_SomeView) findViewById(R.id.some_view);
        doneLayout = (LinearLayout) findViewById(R.id.image_button);
        ImageView imageView = (ImageView) findViewById(R.id.iv);
        // The launching intent must carry extras holding this key, or this line throws.
        String imageUriString = Mf_Cropping_Activity.this.getIntent().getExtras().getString("imageforhandcrop");
        imageView.setImageURI(Uri.parse(imageUriString));
        displayMetrics = getResources().getDisplayMetrics();
        clickAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.mf_bounce);

        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Plese wait...");


        // Runs after layout, once the ImageView has a measured size. It renders what the view
        // displays into a bitmap of that size, hides the view and shows cropView. It removes
        // itself so it runs only once.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("WrongConstant")
            public void onGlobalLayout() {
                Bitmap bitmap = Bitmap.createBitmap(imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                imageView.draw(new Canvas(bitmap));
                imageWidth = imageView.getMeasuredWidth();
                imageHeight = imageView.getMeasuredHeight();
                cropBitmap = bitmap;

                imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imageView.setVisibility(View.GONE);
                cropView.setVisibility(View.VISIBLE);
            }
        });


        // Runs before the layout listener, so this decoded bitmap is held only until the snapshot
        // replaces it; here it decides whether the buttons are dimmed.
        cropBitmap = loadBitmap(Uri.parse(imageUriString));
        System.gc();
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        // For example, a 1080x1920 screen gives 1920 / 12 = 160.
        iconSize = Math.max(displaymetrics.widthPixels, displaymetrics.heightPixels) / 12;


        undoLayout = (LinearLayout) findViewById(R.id.crop_undo);
        redoLayout = (LinearLayout) findViewById(R.id.crop_redo);
        resetLayout = (LinearLayout) findViewById(R.id.crop_reset);
        rotateLayout = (LinearLayout) findViewById(R.id.crop_rotate);

        try {
            if (cropBitmap != null) {
                disableButtons();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Clicks only record the action and start the bounce; the work runs in onAnimationEnd.
        doneLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                currentAction = CropAction.DONE;
                doneLayout.startAnimation(clickAnimation);
            }
        });

        resetLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                currentAction = CropAction.RESET;
                resetLayout.startAnimation(clickAnimation);
            }
        });

        rotateLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                currentAction = CropAction.ROTATE;
                rotateLayout.startAnimation(clickAnimation);
            }
        });
        undoLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                currentAction = CropAction.UNDO;
                undoLayout.startAnimation(clickAnimation);
            }
        });
        redoLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                currentAction = CropAction.REDO;
                redoLayout.startAnimation(clickAnimation);
            }
        });

        clickAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            @SuppressLint("StaticFieldLeak")
            public void onAnimationEnd(Animation animation) {
                // currentAction is set before every startAnimation call, so it is never null here.
                switch (currentAction) {
                    case DONE:
                        cropView.invalidate();
                        // The crop runs off the main thread behind a progress dialog.
                        // Mf_Next_Activity is started only when the crop went through, and it
                        // reads the result through the static bitmaps.
                        AsyncTask<String, String, String> task = new AsyncTask<String, String, String>() {

                            @Override
                            public void onPreExecute() {
                                super.onPreExecute();

                                progressDialog.show();

                            }

                            @Override
                            public String doInBackground(String... params) {
                                try {
                                    // Order matters: the mask is built from the current cropBitmap
                                    // and points, the bounds come from the mask, and the crop then
                                    // shifts those points and cuts cropBitmap.
                                    cropToRegion(findCropBounds(createBlurredMask(100)));

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    return null;
                                }
                                // An empty selection closes this screen instead.
                                if (isFinishing())
                                    return null;
                                Intent intent = new Intent(getBaseContext(), Mf_Next_Activity.class);
                                startActivity(intent);

                                return null;
                            }

                            @Override
                            public void onPostExecute(String result) {
                                super.onPostExecute(result);

                                // Runs on the main thread after every attempt, failed or not, so
                                // the dialog always closes.
                                progressDialog.dismiss();
                            }
                        };
                        task.execute();
                        break;
                    case RESET:
                        if (cropView != null) {
                            cropView.reset();
                            return;
                        }
                        return;
                    case UNDO:
                        // Undo makes redo available again.
                        redoLayout.setAlpha(1.0f);
                        redoLayout.setClickable(true);

                        if (cropView != null) {
                            cropView.undo();
                            return;
                        } else {
                            return;
                        }
                    case REDO:
                        if (cropView != null) {
                            cropView.redo();
                            return;
                        }
                        return;
                    case ROTATE:
                        // Each tap turns the image a further 90 degrees; the argument seeds the
                        // rotation source only while none is stored.
                        cropBitmap = rotateBitmap(cropBitmap, 90.f);
                        cropView.invalidate();
                        return;
                    default:
                        return;
                }
            }

            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Starts the outline view from its reset state on every creation.
        if (cropView != null) {
            cropView.reset();
        }

    }


    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // The rotation source is static, so clearing it here lets the next session's first
        // rotation reseed from its own image.
        if (Mf_SomeView.magnifierBitmap != null) {
            try {
                Mf_SomeView.magnifierBitmap.recycle();
                Mf_SomeView.magnifierBitmap = null;

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onPause() {
        // The ad is paused before the activity pauses and resumed after it resumes.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Toolbar action waiting for the bounce animation to end.
     */
    public enum CropAction {
        UNDO,
        REDO,
        RESET,
        ROTATE,
        DONE
    }


}
