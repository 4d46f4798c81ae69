/*
 * Lists every file in the app's folder under the shared Pictures directory in a two-column grid,
 * shows a tapped image full size, and lets the user share it to chosen apps or delete it. onCreate
 * finds the views and loads a banner ad, falling back to a second ad network if it fails. It then
 * fills the parallel lists imagePaths and imageDates from the folder and attaches AlbumAdapter.
 * Tapping a cell sets selectedIndex and imageUri, swaps the grid for the detail view and starts a
 * media scan that may replace imageUri with the scanner's Uri. The share, back and delete handlers
 * then read that shared state, so they depend on a tap having happened first.
 */
package pulse.code.photoeditor.MovieFXPhotoEditor.Mf_Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.sdk.ads.banner.Banner;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pulse.code.photoeditor.MovieFXPhotoEditor.Mf_View.Mf_TouchImageView;
import pulse.code.photoeditor.MovieFXPhotoEditor.R;

import unnamed.AdListenerBase;
import unnamed.ConfirmDialog;
import unnamed.DialogButton;
import unnamed.ResponseError;

@SuppressLint("WrongConstant")
public class Mf_Creation_Activity extends Activity {
    public RecyclerView recyclerView;
    public AlbumAdapter adapter;
    /**
     * imagePaths and imageDates are parallel: index i of both describes the same file, and the
     * delete handler removes the same index from each so they stay aligned.
     */
    public List<String> imagePaths;
    public List<String> imageDates;
    /**
     * Stays -1 until a grid cell is tapped; after that it holds the adapter position of the image
     * shown full size, which the delete handler uses as the list index.
     */
    public int selectedIndex = -1;
    public File[] files;
    /**
     * Reassigned for each file in the loading loop in onCreate; it is logged before that loop,
     * when a new instance still has it null.
     */
    public Date date;

    public TextView emptyText;
    public Mf_TouchImageView bigImageView;
    public LinearLayout deleteLayout;
    public ImageView instagramButton;
    public ImageView whatsappButton;
    public ImageView facebookButton;
    public ImageView shareButton;
    public LinearLayout backLayout;
    public LinearLayout shareLayout;

    /**
     * Set to a file Uri from the tapped path, then possibly replaced by the Uri the media scanner
     * reports; every share method sends whatever it holds at click time.
     */
    public Uri imageUri;
    public RelativeLayout dataLayout;
    public AdView adView;
    public String appName;
    /**
     * The only folder the grid reads from: a subfolder of the shared Pictures directory named by
     * the app_name string.
     */
    public File albumDir;

    /**
     * Probes the package manager before building the intent, so a missing app produces a toast
     * rather than an exception.
     */
    public final void shareToFacebook() {
        Boolean facebookAppFound = false;
        if (isFacebookInstalled()) {
            facebookAppFound = true;
        }
        if (facebookAppFound) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.setPackage("com.facebook.katana");
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            startActivity(shareIntent);
        } else {
            Toast.makeText(getApplicationContext(), "Facebook is not installed in device.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Turns the current imageUri into a filesystem path with getPathFromUri and asks the media
     * scanner to index that file; does nothing while no image has been opened.
     */
    public void scanImageFile() {
        if (imageUri != null) {
            // The scan callback runs asynchronously, so imageUri can still hold the file Uri if a
            // share button is pressed before the scan finishes; a late callback for an image no
            // longer open leaves imageUri alone.
            final Uri scannedUri = imageUri;
            MediaScannerConnection.scanFile(this, new String[]{new File(getPathFromUri(imageUri)).toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    if (scannedUri.equals(imageUri))
                        imageUri = uri;
                }
            });
        }
    }

    /**
     * Both branches send the same intent to the Instagram package; only the API 23 and later
     * branch also grants read permission on imageUri.
     */
    public final void shareToInstagram() {
        Boolean instagramAppFound = false;
        if (isInstagramInstalled()) {
            instagramAppFound = true;
        }
        if (!instagramAppFound) {
            Toast.makeText(getApplicationContext(), "Instagram is not installed in device.", Toast.LENGTH_LONG).show();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent instagramIntent = new Intent(Intent.ACTION_SEND);
            instagramIntent.setType("image/*");
            instagramIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            instagramIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            instagramIntent.setPackage("com.instagram.android");
            startActivity(instagramIntent);
        } else {
            Intent instagramIntent = new Intent(Intent.ACTION_SEND);
            instagramIntent.setType("image/*");
            instagramIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            instagramIntent.setPackage("com.instagram.android");
            startActivity(instagramIntent);
        }
    }

    /**
     * Opens a system chooser rather than targeting one app, with the app name as subject and SMS
     * body when available; on API 23 and later it adds a read grant and returns early, otherwise
     * it sends the same intent without the grant.
     */
    public final void shareImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            if (appName != null) {
                shareIntent.putExtra("sms_body", appName);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
            }
            shareIntent.setType("image/png");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            startActivity(Intent.createChooser(shareIntent, "Share image by..."));
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        if (appName != null) {
            shareIntent.putExtra("sms_body", appName);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
        }
        shareIntent.setType("image/png");
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        startActivity(Intent.createChooser(shareIntent, "Share image by..."));
    }

    /**
     * Unlike the Facebook and Instagram paths there is no install check; a missing app is detected
     * by startActivity throwing ActivityNotFoundException for the fixed package.
     */
    public final void shareToWhatsapp() {
        Log.e("click", "whatsapp");
        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
        whatsappIntent.setType("image/*");
        whatsappIntent.setPackage("com.whatsapp");
        whatsappIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        try {
            startActivity(whatsappIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "WhatsApp is not installed in device.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Must run after onCreate has found the views, because every listener is attached through
     * those fields.
     */
    public final void setupClickListeners() {
        instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToInstagram();
            }
        });
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWhatsapp();
            }
        });
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToFacebook();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage();
            }
        });
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A hidden grid means the detail view is showing, so back returns to the grid
                // instead of closing; this mirrors onBackPressed, and INVISIBLE keeps the delete
                // control's space in the layout.
                if (recyclerView.getVisibility() == View.GONE) {
                    recyclerView.setVisibility(View.VISIBLE);
                    shareLayout.setVisibility(View.GONE);
                    deleteLayout.setVisibility(View.INVISIBLE);
                    return;
                }
                finish();
            }
        });
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is confirmed first; the negative button only closes the dialog and
                // leaves the file and lists untouched.
                new ConfirmDialog.Builder(Mf_Creation_Activity.this)
                        .title(R.string.title1)
                        .positiveText(R.string.agree)
                        .negativeText(R.string.negative)
                        .onPositive(new ConfirmDialog.ButtonCallback() {
                            @Override
                            public void onClick(ConfirmDialog dialog, DialogButton which) {
                                dialog.dismiss();
                                shareLayout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                deleteLayout.setVisibility(View.GONE);
                                // Uses selectedIndex from the last tap. For example, with paths a,
                                // b, c and b tapped, selectedIndex is 1; confirming deletes b's
                                // file if present and removes index 1 from both lists, leaving a
                                // and c aligned with their dates.
                                File deleteFile = new File(imagePaths.get(selectedIndex));
                                if (deleteFile.exists()) {
                                    deleteFile.delete();
                                }
                                imagePaths.remove(selectedIndex);
                                imageDates.remove(selectedIndex);
                                // The adapter shares the imagePaths list instance, so a full
                                // refresh rebinds the grid without the removed entry.
                                adapter.notifyDataSetChanged();
                                // Once the last image is deleted, the grid has zero items and the
                                // empty message takes its place.
                                if (imagePaths.isEmpty())
                                    emptyText.setVisibility(View.VISIBLE);
                            }
                        }).onNegative(new ConfirmDialog.ButtonCallback() {
                    @Override
                    public void onClick(ConfirmDialog dialog, DialogButton which) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
    }

    /**
     * Queries the whole row for the Uri and returns the "_data" column of the first row, closing
     * the cursor afterwards; if the resolver returns no cursor, the Uri's own path is used
     * instead.
     */
    public final String getPathFromUri(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        cursor.moveToFirst();
        String imgPath = cursor.getString(cursor.getColumnIndex("_data"));
        cursor.close();
        return imgPath;
    }

    /**
     * True only when there is an active network that is connected or connecting; checked once in
     * onCreate to show or hide the ad container.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is absent, which maps to
     * false here and in isInstagramInstalled.
     */
    public final boolean isFacebookInstalled() {
        try {
            getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public final boolean isInstagramInstalled() {
        try {
            getPackageManager().getApplicationInfo("com.instagram.android", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the back button: leave the detail view first, and only close the activity
        // from the grid.
        if (recyclerView.getVisibility() == View.GONE) {
            recyclerView.setVisibility(View.VISIBLE);
            shareLayout.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.INVISIBLE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature and the fullscreen flag must both be set before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mf_activity_creation);
        dataLayout = (RelativeLayout) findViewById(R.id.linerdata);
        // Decided once at creation; the ad container is not shown again later if the network comes
        // back.
        if (isNetworkAvailable()) {
            dataLayout.setVisibility(View.VISIBLE);
        } else {
            dataLayout.setVisibility(View.GONE);
        }
        adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListenerBase() {
            @Override
            public void onAdFailedToLoad(ResponseError error) {
                // If the first banner fails to load, a second network's banner is added to the
                // same ad area as a fallback, centred horizontally and aligned to the bottom.
                Banner startAppBanner = new Banner(Mf_Creation_Activity.this);
                RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
                bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                dataLayout.addView(startAppBanner, bannerParameters);
            }

            @Override
            public void onAdClosed() {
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
        dataLayout = (RelativeLayout) findViewById(R.id.linerdata);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_myAlbum);
        shareLayout = (LinearLayout) findViewById(R.id.lin_share);
        bigImageView = (Mf_TouchImageView) findViewById(R.id.img_big);
        instagramButton = (ImageView) findViewById(R.id.instagram_btn);
        whatsappButton = (ImageView) findViewById(R.id.whatsapp_btn);
        facebookButton = (ImageView) findViewById(R.id.fb_btn);
        shareButton = (ImageView) findViewById(R.id.sharebtn);
        backLayout = (LinearLayout) findViewById(R.id.back);
        deleteLayout = (LinearLayout) findViewById(R.id.delete);
        emptyText = (TextView) findViewById(R.id.txt_no_img);
        imagePaths = new ArrayList<>();
        imageDates = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        // Two columns; with setHasFixedSize the grid's own size is not recomputed when items
        // change.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        appName = getString(R.string.app_name);
        // Built from the public Pictures directory plus the app name, matching the folder scanned
        // below.
        albumDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + getResources().getString(R.string.app_name));
        Log.e("date", DateFormat.getDateTimeInstance().format(new Date()));
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        new File(albumDir.getName() + File.separator + "IMG_" + timeStamp + ".jpg");
        Log.e("photodate", "" + date);
        // Three cases show the empty message: the folder is missing, the path is not a directory,
        // or it lists no entries.
        if (albumDir.exists()) {
            if (albumDir.isDirectory()) {
                files = albumDir.listFiles();
                // listFiles() returns null when the directory can't be read
                if (files == null) {
                    files = new File[0];
                }
                // Every directory entry is listed with no filter on type. Its date uses a 12-hour
                // pattern with a marker, so a file modified at 14:05:07 shows the time as 02:05:07
                // followed by the locale's afternoon marker.
                for (int i = 0; i < files.length; i++) {
                    imagePaths.add(files[i].getAbsolutePath());
                    date = new Date(files[i].lastModified());
                    String formattedDate = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a").format(date);
                    imageDates.add(formattedDate);
                }
                if (files.length == 0) {
                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    emptyText.setVisibility(View.GONE);
                    // The adapter is created only when files exist; with none it stays null, and
                    // no cell can be tapped to reach code that uses it.
                    adapter = new AlbumAdapter(this, imagePaths);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            } else {
                emptyText.setVisibility(View.VISIBLE);
            }
        } else {
            emptyText.setVisibility(View.VISIBLE);
        }
        setupClickListeners();
        // On a new instance imageUri is still null here, so this call returns without scanning.
        scanImageFile();
    }

    @Override
    public void onDestroy() {
        // The ad view is paused and destroyed before the superclass call and resumed after it, so
        // it follows the activity's lifecycle.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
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
     * Holds the same list instance as imagePaths, so removals made by the activity appear here
     * after a notify; dates are read from the activity's imageDates at the same position.
     */
    public class AlbumAdapter extends RecyclerView.Adapter<AlbumViewHolder> {
        public Context context;
        public List<String> items;

        public AlbumAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public AlbumViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            final AlbumViewHolder holder = new AlbumViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mf_recyclerview_myalbum, viewGroup, false));
            // The listener is attached once per holder when it is created and reads the holder's
            // position at click time, so a recycled holder opens whatever item it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position of this holder; it indexes both items
                    // and the activity's selectedIndex, so it must match the order of imagePaths
                    // and imageDates.
                    int position = holder.getAdapterPosition();
                    selectedIndex = position;
                    deleteLayout.setVisibility(View.VISIBLE);
                    shareLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    // Decodes the full-resolution file for the detail view; decodeFile yields null
                    // for a file it cannot decode, which leaves the view without an image.
                    Bitmap myBitmap = BitmapFactory.decodeFile(items.get(position));
                    bigImageView.setImageBitmap(myBitmap);
                    imageUri = Uri.fromFile(new File(items.get(position)));
                    if (imageUri == null) {
                        Log.e("wrong Uri:", "Please send the image uri.");
                        finish();
                        return;
                    }
                    // Each tap starts a new scan for the opened file; the callback only replaces
                    // imageUri if that image is still the one open.
                    scanImageFile();
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(AlbumViewHolder holder, int position) {
            // Decodes the whole file for each thumbnail on every bind, on the calling thread, with
            // no downsampling or caching.
            Bitmap myBitmap = BitmapFactory.decodeFile(items.get(position));
            holder.thumbnail.setImageBitmap(myBitmap);
            holder.dateText.setText(imageDates.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            return items != null ? items.size() : 0;
        }
    }

    /**
     * Caches the thumbnail and date views for one grid cell; its own onClick is empty and is never
     * registered, since taps are handled by the listener set in onCreateViewHolder.
     */
    public class AlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView thumbnail;
        public TextView dateText;

        @Override
        public void onClick(View view) {
        }

        public AlbumViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.sticker);
            dateText = (TextView) itemView.findViewById(R.id.date);
        }
    }
}
