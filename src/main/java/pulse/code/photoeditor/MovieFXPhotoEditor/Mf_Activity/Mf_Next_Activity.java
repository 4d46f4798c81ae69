/*
 * Keeps one working bitmap, pictureBitmap, which starts as the crop screen's static selection and
 * is replaced by the eraser's answer. Stickers and text pictures come back as new ImageViews added
 * to frameLayout above the picture. Saving draws the whole frame (picture, drawing layer and added
 * items) into one JPEG. The brush, colour and erase buttons all act on the one drawingView.
 */
package pulse.code.photoeditor.MovieFXPhotoEditor.Mf_Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pulse.code.photoeditor.MovieFXPhotoEditor.Mf_Other.Mf_SquareRelativeLayout;
import pulse.code.photoeditor.MovieFXPhotoEditor.Mf_View.Mf_DrawingView;
import pulse.code.photoeditor.MovieFXPhotoEditor.R;

import unnamed.StickerData;

/**
 * Shows the crop's cut-out in a square frame with a drawing layer over it, hands the picture to
 * the eraser, sticker and text screens and puts back what they return, and saves the frame into
 * the album folder before opening the save screen.
 */
public class Mf_Next_Activity extends Activity {
    // 100 tells the eraser to read the picture from the "erasebm" bytes.
    public static int imageQuality;
    /**
     * Set only after saveImage has written the file, so after a failed save it keeps its earlier
     * value, or null.
     */
    public static String savedImagePath;

    public static final int REQUEST_ERASER = 1;
    public static final int REQUEST_STICKER = 2;
    public static final int REQUEST_TEXT = 3;
    /**
     * A result code, not a request code: onActivityResult accepts it without checking which
     * request it answers.
     */
    public static final int RESULT_ERASER = 101;

    public Mf_SquareRelativeLayout frameLayout;
    public ImageView pictureImage;
    public Mf_DrawingView drawingView;
    public Bitmap pictureBitmap;
    /**
     * Starts true, and the draw button's selected state is kept equal to it on each toggle.
     */
    public boolean drawOn = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_activity_next);
        frameLayout = (Mf_SquareRelativeLayout) findViewById(R.id.frameLayout);
        pictureImage = (ImageView) findViewById(R.id.imgPicture);
        drawingView = (Mf_DrawingView) findViewById(R.id.drawingView);
        // Reads the crop screen's static field, so that field must be filled before this screen
        // starts.
        pictureBitmap = Mf_Cropping_Activity.selectionBitmap;
        pictureImage.setImageBitmap(pictureBitmap);
        // The brush starts at the medium size until a size button is pressed.
        drawingView.setBrushSize(getResources().getInteger(R.integer.medium_size));

        findViewById(R.id.btnEraser).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Tells the eraser to read the picture from the "erasebm" bytes.
                imageQuality = 100;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // PNG keeps the cut-out's transparent pixels; the quality value has no effect for
                // this lossless format.
                pictureBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                Intent intent = new Intent(Mf_Next_Activity.this, Mf_Eraser_Activity.class);
                intent.putExtra("erasebm", out.toByteArray());
                startActivityForResult(intent, REQUEST_ERASER);
            }
        });
        findViewById(R.id.btnSticker).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivityForResult(new Intent(Mf_Next_Activity.this, Mf_Stickers_Activity.class), REQUEST_STICKER);
            }
        });
        findViewById(R.id.btnText).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivityForResult(new Intent(Mf_Next_Activity.this, Mf_Text_Activity.class), REQUEST_TEXT);
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                saveImage();
            }
        });

        final View drawBtn = findViewById(R.id.btnDraw);
        drawBtn.setSelected(drawOn);
        drawBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                drawOn = !drawOn;
                // The drawing view takes the flag as the text "true" or "false".
                drawingView.setIs_touch(String.valueOf(drawOn));
                drawBtn.setSelected(drawOn);
            }
        });
        findViewById(R.id.btnSmall).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectBrush(R.integer.small_size);
            }
        });
        findViewById(R.id.btnMedium).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectBrush(R.integer.medium_size);
            }
        });
        findViewById(R.id.btnLarge).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectBrush(R.integer.large_size);
            }
        });
        findViewById(R.id.btnErase).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                drawingView.setErase(true);
            }
        });
        findViewById(R.id.btnClear).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                drawingView.clearCanvas();
            }
        });

        // Each swatch carries its colour as "#RRGGBB" in its tag.
        View.OnClickListener colorListener = new View.OnClickListener() {
            public void onClick(View v) {
                drawingView.setErase(false);
                // The tag must be a String, or this cast throws; choosing a colour also leaves
                // erase mode.
                drawingView.setColor((String) v.getTag());
            }
        };
        LinearLayout colorLayout = (LinearLayout) findViewById(R.id.colorLayout);
        for (int i = 0; i < colorLayout.getChildCount(); i++) {
            colorLayout.getChildAt(i).setOnClickListener(colorListener);
        }
    }

    /**
     * Sets both the current and the last brush size to the resource value, so the two stay equal
     * after any size button.
     */
    public void selectBrush(int sizeId) {
        float size = getResources().getInteger(sizeId);
        drawingView.setBrushSize(size);
        drawingView.setLastBrushSize(size);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The eraser's answer must carry the edited picture as bytes under "image"; it becomes the
        // new pictureBitmap, so a later eraser run starts from it.
        if (resultCode == RESULT_ERASER) {
            byte[] bytes = data.getByteArrayExtra("image");
            pictureBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            pictureImage.setImageBitmap(pictureBitmap);
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_STICKER) {
            // The sticker is not in the Intent: it is read from the static field the sticker
            // screen filled before returning RESULT_OK.
            addItem(StickerData.selectedSticker);
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_TEXT) {
            // The text screen returns the path of a picture file, which is decoded here.
            addItem(BitmapFactory.decodeFile(data.getStringExtra("textimgurl")));
        }
    }

    /**
     * Places a sticker or text picture at the centre of the frame; one finger moves it.
     */
    public void addItem(Bitmap bitmap) {
        ImageView item = new ImageView(this);
        item.setImageBitmap(bitmap);
        // Added after the picture and the drawing view, so the item sits above both and takes the
        // touches on its own area.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        frameLayout.addView(item, params);
        item.setOnTouchListener(new View.OnTouchListener() {
            // The offset between the item's translation and the finger's raw screen position at
            // touch-down. Example: translation 10 and raw x 300 give startX -290; a move to raw x
            // 350 sets translation 60, so the item follows the finger by the same 50 pixels
            // without jumping.
            float startX, startY;

            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startX = view.getTranslationX() - event.getRawX();
                    startY = view.getTranslationY() - event.getRawY();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    view.setTranslationX(startX + event.getRawX());
                    view.setTranslationY(startY + event.getRawY());
                }
                // Returning true claims the touch, so the move events of the same gesture keep
                // coming to this item.
                return true;
            }
        });
    }

    /**
     * Draws the frame on white into Pictures/<app_name>/IMG_<yyyyMMdd_HHmmss>.jpg, then opens the
     * save screen.
     */
    public void saveImage() {
        // The bitmap has the frame's laid-out size in pixels, so the file is as large as the frame
        // on screen.
        Bitmap bitmap = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // JPEG has no alpha channel, so the cut-out's transparent areas are painted white first.
        canvas.drawColor(Color.WHITE);
        frameLayout.draw(canvas);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.app_name));
        // The result is not checked: if the folder cannot be made, the FileOutputStream below
        // throws and the error is shown in a toast.
        dir.mkdirs();
        // The name has a resolution of one second, so two saves in the same second give the same
        // name and the second write replaces the first file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File file = new File(dir, "IMG_" + timeStamp + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (Exception e) {
            // After a failure the method returns before savedImagePath is set, the file is scanned
            // or the save screen opens.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        savedImagePath = file.getAbsolutePath();
        // Asks the media scanner to index the new file so that gallery apps can find it.
        MediaScannerConnection.scanFile(this, new String[]{savedImagePath}, null, null);
        startActivity(new Intent(this, Mf_Saveimage_Activity.class));
    }
}
