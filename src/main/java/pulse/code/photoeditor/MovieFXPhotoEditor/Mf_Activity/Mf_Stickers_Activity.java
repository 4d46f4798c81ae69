/*
 * Lets the user pick a sticker. A horizontal strip lists the categories from
 * StickerUtils.getCategories(), and a grid shows the bitmaps that StickerUtils.loadStickers
 * returns for the selected category. onCreate shows the first category, and tapping a category
 * reloads stickerBitmaps and gives the grid a new adapter. Tapping a grid cell stores that bitmap
 * in the static StickerData.selectedSticker, sets RESULT_OK and finishes; no result intent carries
 * data. RecyclerTouchListener turns raw touches on the strip into item taps.
 */
package pulse.code.photoeditor.MovieFXPhotoEditor.Mf_Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pulse.code.photoeditor.MovieFXPhotoEditor.R;

import unnamed.RecyclerItemClickListener;
import unnamed.StickerCategoryAdapter;
import unnamed.StickerData;
import unnamed.StickerGridAdapter;
import unnamed.StickerUtils;

public class Mf_Stickers_Activity extends Activity {

    /**
     * Replaced on each category load; the grid click handlers read this field, so a position
     * always indexes the most recently loaded list.
     */
    public ArrayList<Bitmap> stickerBitmaps = new ArrayList<>();
    public GridView gridView;
    public StickerGridAdapter stickerAdapter;
    public RecyclerView recyclerView;
    public StickerCategoryAdapter recyclerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mf_activity_sticker);
        initStickerViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Treats the toolbar home item as a back press.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void initStickerViews() {
        recyclerView = findViewById(R.id.recyclerviewSticker);
        // Horizontal category strip.
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerAdapter = new StickerCategoryAdapter(this, StickerUtils.getCategories());
        recyclerView.setAdapter(recyclerAdapter);
        // Taps reach onClick through RecyclerTouchListener's gesture detection rather than through
        // click listeners on the item views.
        recyclerView.addOnItemTouchListener(new Mf_Stickers_Activity.RecyclerTouchListener(this, recyclerView, new RecyclerItemClickListener() {
            @Override
            @SuppressLint({"ClickableViewAccessibility"})
            public void onClick(View view, int position) {
                // The adapter position indexes a fresh getCategories() call, so this relies on it
                // returning the same order the adapter was given.
                StickerData.categoryName = StickerUtils.getCategories().get(position).getName();
                // Empties the old list, which the previous grid adapter still references, before
                // the field points at the newly loaded one.
                stickerBitmaps.clear();
                stickerBitmaps = StickerUtils.loadStickers(Mf_Stickers_Activity.this, StickerData.categoryName, "allsticker");
                gridView = findViewById(R.id.gridView);
                // A new adapter and a new item listener are installed for each category.
                stickerAdapter = new StickerGridAdapter(Mf_Stickers_Activity.this, stickerBitmaps);
                gridView.setAdapter(stickerAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        selectSticker(position);
                    }

                    private void selectSticker(int position) {
                        // Stores the chosen bitmap in static state before finishing.
                        StickerData.selectedSticker = stickerBitmaps.get(position);
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        // Shows category 0 on start; get(0) needs at least one category, or it throws
        // IndexOutOfBoundsException.
        StickerData.categoryName = StickerUtils.getCategories().get(0).getName();
        stickerBitmaps.clear();
        stickerBitmaps = StickerUtils.loadStickers(this, StickerData.categoryName, "allsticker");
        gridView = findViewById(R.id.gridView);
        stickerAdapter = new StickerGridAdapter(this, stickerBitmaps);
        gridView.setAdapter(stickerAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                selectSticker(position);
            }

            private void selectSticker(int position) {
                StickerData.selectedSticker = stickerBitmaps.get(position);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    // Forwards taps and long presses on recycler items to the click listener
    public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        /**
         * Receives the taps and long presses that the gesture detector recognises.
         */
        public RecyclerItemClickListener clickListener;
        public GestureDetector gestureDetector;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final RecyclerItemClickListener listener) {
            this.clickListener = listener;
            // onSingleTapUp returns true, so gestureDetector.onTouchEvent reports true only on the
            // event that completes a tap; long presses are reported straight from onLongPress.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent motionEvent) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent motionEvent) {
                    View findChildViewUnder = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                    if (findChildViewUnder != null && listener != null) {
                        listener.onLongClick(findChildViewUnder, recyclerView.getChildAdapterPosition(findChildViewUnder));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            // Runs for every touch event on the strip and fires onClick only when the event ends a
            // single tap over a child; returning false lets the RecyclerView keep scrolling and
            // its children keep receiving events.
            View findChildViewUnder = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            if (!(findChildViewUnder == null || clickListener == null || !gestureDetector.onTouchEvent(motionEvent))) {
                clickListener.onClick(findChildViewUnder, recyclerView.getChildAdapterPosition(findChildViewUnder));
            }
            return false;
        }

        /**
         * Nothing to do here, because onInterceptTouchEvent never claims the gesture.
         */
        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
