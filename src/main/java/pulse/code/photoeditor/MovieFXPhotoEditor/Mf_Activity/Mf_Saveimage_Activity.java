/*
 * Shows the image whose path is in Mf_Next_Activity.savedImagePath, lets the user send it with a
 * generated text to a chosen app or the system chooser, and hosts ads. onCreate decodes the file
 * into the image view, turns the path into imageUri and asks the media scanner to index the file;
 * when the scan completes, imageUri is replaced by the scanner's URI, which the share intents then
 * carry. Each share button first rebuilds shareText and then starts an ACTION_SEND intent. The
 * home button shows the loaded interstitial, or a StartApp ad when none is loaded, and opens
 * Mf_Main_Activity once that ad closes or fails to show. A native ad fills the placeholder frame,
 * and a StartApp MREC is added to adContainer if the native ad fails to load.
 */
package pulse.code.photoeditor.MovieFXPhotoEditor.Mf_Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.startapp.sdk.ads.banner.Mrec;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import java.io.File;

import pulse.code.photoeditor.MovieFXPhotoEditor.R;

import unnamed.AdListenerBase;
import unnamed.ContentCallback;
import unnamed.Interstitial;
import unnamed.InterstitialLoadCallback;
import unnamed.ResponseError;

public class Mf_Saveimage_Activity extends Activity {

    /**
     * Banner view found in onCreate; onPause, onResume and onDestroy pause, resume and destroy it,
     * each behind a null check.
     */
    public AdView adView;
    public ImageView saveImageView;

    public RelativeLayout adContainer;

    /**
     * Native ad currently on screen; a newly loaded ad destroys the previous one before taking its
     * place, and onDestroy destroys the last one.
     */
    public NativeAd nativeAd;
    /**
     * Set by the load callback and cleared when a load fails; while it is null the home button
     * takes the StartApp path instead.
     */
    public Interstitial interstitialAd;
    /**
     * Read from the default preferences under "counter" in onCreate and logged; it stays 0 if the
     * read throws.
     */
    public int counter;

    public SharedPreferences prefs;

    /**
     * Starts as the parsed file path and is replaced by the media scanner's URI when the scan
     * completes; null when there is no saved path.
     */
    public Uri imageUri;

    /**
     * When non-null, shareToAnyApp sends it as both "sms_body" and EXTRA_SUBJECT.
     */
    public String shareSubject;
    public int lastIndex = -1;

    /**
     * Alias for this activity; buildShareText reads the package name through it.
     */
    public Activity activity = this;
    /**
     * Empty until buildShareText runs, which each share button does just before building its
     * intent.
     */
    public String shareText = "";


    /**
     * Fallback full-screen ad for the home button, used only while interstitialAd is null.
     */
    public StartAppAd startAppAd = new StartAppAd(this);
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Resets the static quality value shared with Mf_Next_Activity; the on-screen back button
        // calls only finish, so it leaves this value unchanged.
        Mf_Next_Activity.imageQuality = 0;
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mf_activity_saveimage);

        adContainer = findViewById(R.id.linerdata);
        // The native ad request is sent before the network check, so it is made even when the
        // container is about to be hidden.
        loadNativeAd();

        // Visibility is decided once, from the network state at creation; it is not updated when
        // connectivity changes later.
        if (isNetworkAvailable()==true){
            adContainer.setVisibility(View.VISIBLE);
        }
        else {
            adContainer.setVisibility(View.GONE);
        }

        adView = findViewById(R.id.adView);
        // Preloads the interstitial so the home button can show it without waiting.
        loadInterstitialAd();

        // A failed preference read is only logged, and counter keeps its default of 0.
        try {
            prefs = PreferenceManager.getDefaultSharedPreferences(this);
            counter = prefs.getInt("counter", 0);
            Log.e("#counter", String.valueOf(counter));
        } catch (Exception e) {
            e.printStackTrace();
        }

        saveImageView = findViewById(R.id.saveimage);
        findViewById(R.id.fb_btn).setOnClickListener(clickListener);
        findViewById(R.id.instagram_btn).setOnClickListener(clickListener);
        findViewById(R.id.whatsapp_btn).setOnClickListener(clickListener);
        findViewById(R.id.sharebtn).setOnClickListener(clickListener);
        findViewById(R.id.imgBack).setOnClickListener(clickListener);
        findViewById(R.id.imgHome).setOnClickListener(clickListener);

        // With no saved path the image view stays empty and imageUri stays null.
        if (Mf_Next_Activity.savedImagePath != null) {
            // decodeFile returns null for a file it cannot decode, which leaves the image view
            // empty.
            Bitmap bm = BitmapFactory.decodeFile(Mf_Next_Activity.savedImagePath);
            saveImageView.setImageBitmap(bm);
        }

        // Uri.parse on a plain path such as /storage/x.jpg gives a URI with no scheme whose path
        // is that string; getRealPathFromUri falls back to that path.
        imageUri = Mf_Next_Activity.savedImagePath == null ? null : Uri.parse(Mf_Next_Activity.savedImagePath);
        // Must run after imageUri is set, because the scan returns immediately when imageUri is
        // null.
        scanSharedImage();
    }

    /**
     * The four share buttons rebuild the text and then share; back only finishes; home goes to the
     * main screen through an ad.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.fb_btn:
                    buildShareText();
                    shareToFacebook();
                    break;

                case R.id.instagram_btn:
                    buildShareText();
                    shareToInstagram();
                    break;

                case R.id.whatsapp_btn:
                    buildShareText();
                    shareToWhatsApp();
                    break;

                case R.id.sharebtn:
                    buildShareText();
                    shareToAnyApp();
                    break;

                case R.id.imgBack:
                    finish();
                    break;

                case R.id.imgHome:
                    if(interstitialAd != null) {
                        interstitialAd.show(Mf_Saveimage_Activity.this);
                        // The callback is attached after show; on dismissal it loads a fresh
                        // interstitial for the next use, then opens the main screen and closes
                        // this one.
                        interstitialAd.setContentCallback(new ContentCallback() {
                            @Override
                            public void onAdDismissed() {
                                super.onAdDismissed();
                                loadInterstitialAd();
                                startActivity(new Intent(Mf_Saveimage_Activity.this, Mf_Main_Activity.class));
                                finish();
                            }
                        });
                    } else {
                        // adHidden and adNotDisplayed both navigate, so the home button reaches
                        // the main screen whether or not the StartApp ad appears.
                        startAppAd.showAd(new AdDisplayListener() {
                            @Override
                            public void adHidden(Ad ad) {
                                startActivity(new Intent(Mf_Saveimage_Activity.this, Mf_Main_Activity.class));
                                finish();
                            }

                            @Override
                            public void adDisplayed(Ad ad) {
                            }

                            @Override
                            public void adClicked(Ad ad) {
                            }

                            @Override
                            public void adNotDisplayed(Ad ad) {
                                startActivity(new Intent(Mf_Saveimage_Activity.this, Mf_Main_Activity.class));
                                finish();
                            }
                        });
                    }
                    break;
            }
        }
    };


    /**
     * Checks that the target package is installed first, so startActivity is not wrapped in a try;
     * otherwise a toast tells the user it is missing.
     */
    public final void shareToFacebook() {

        Boolean appInstalled = isFacebookInstalled();
        if (appInstalled) {


            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/text");

            // setPackage limits delivery to that single app instead of showing a chooser.
            shareIntent.setPackage("com.facebook.katana");

            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            startActivity(shareIntent);

        } else {

            Toast.makeText(getApplicationContext(), "Facebook is not installed in device.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Resolves imageUri to a file path, asks the media scanner to index that file, and on
     * completion swaps imageUri for the URI the scanner reports, which is null when the scan
     * fails. A share started before the callback runs still sends the parsed path URI.
     */
    public void scanSharedImage() {
        if (imageUri != null) {
            MediaScannerConnection.scanFile(this, new String[]{
                            new File(getRealPathFromUri(imageUri)).toString()},
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            imageUri = uri;
                        }
                    });
        }
    }

    /**
     * Sends the image and text to one app after checking that it is installed; on API 23 and later
     * the intent also grants read access to imageUri.
     */
    public final void shareToInstagram() {
        Boolean appInstalled = isInstagramInstalled();
        if (!appInstalled) {
            Toast.makeText(getApplicationContext(), "Instagram is not installed in device.", Toast.LENGTH_LONG).show();
        } else {
            Intent instagram = new Intent(Intent.ACTION_SEND);
            instagram.setType("image/text");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                instagram.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            instagram.putExtra(Intent.EXTRA_TEXT, shareText);

            instagram.putExtra(Intent.EXTRA_STREAM, imageUri);
            instagram.setPackage("com.instagram.android");

            startActivity(instagram);
        }
    }

    /**
     * Sets no target package, so createChooser lists every app that handles the send; the subject
     * extras are added only when shareSubject is set.
     */
    public final void shareToAnyApp() {

        Intent sendIntent = new Intent(Intent.ACTION_SEND);

        if (shareSubject != null) {
            sendIntent.putExtra("sms_body", shareSubject);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        }

        sendIntent.setType("image/text");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

        startActivity(Intent.createChooser(sendIntent, "Share image by..."));
    }

    /**
     * Makes no install check up front; instead, when the target package is missing, startActivity
     * throws ActivityNotFoundException and the catch shows a toast.
     */
    public final void shareToWhatsApp() {
        Intent whatsApp = new Intent(Intent.ACTION_SEND);
        whatsApp.setType("image/text");
        whatsApp.setPackage("com.whatsapp");
        whatsApp.putExtra(Intent.EXTRA_TEXT, shareText);
        whatsApp.putExtra(Intent.EXTRA_STREAM, imageUri);
        try {
            startActivity(whatsApp);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "WhatsApp is not installed in device.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Result is "Created by :- ", the app name from resources, a newline and a store link ending
     * in this app's package name.
     */
    public void buildShareText() {
        String storeLink = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();

        shareText = "Created by :- " + getResources().getString(R.string.app_name) + "\n" + storeLink;
    }

    /**
     * Queries the content resolver for the URI. A null cursor returns the URI's own path, which
     * for a parsed plain path is the file path; otherwise it reads the DATA column of the first
     * row and closes the cursor.
     */
    public final String getRealPathFromUri(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String path = cursor.getString(index);
            cursor.close();
            return path;
        }
    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass call, and onResume resumes it only after its
        // superclass call.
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

    @Override
    public void onDestroy() {
        // Releases both ad objects before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * True only when an active network exists and is connected or connecting; no active network
     * gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Loads asynchronously: success stores the ad for the home button, and failure logs the
     * message and clears the field so the StartApp path is used.
     */
    public final void loadInterstitialAd() {
        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        Interstitial.load(
                this,
                getString(R.string.interstitial_full_screen),
                interstitialAdRequest,
                new InterstitialLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(ResponseError loadAdError) {
                        Log.i("TAG", loadAdError.getMessage());
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(Interstitial ad) {
                        interstitialAd = ad;
                        Log.i("TAG", "onAdLoaded");
                    }
                });
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is absent, so installed
     * becomes true only if the lookup returns.
     */
    public final boolean isFacebookInstalled() {
        boolean installed = false;
        try {
            getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            // not installed
        }
        return installed;
    }

    /**
     * Same lookup as isFacebookInstalled, for the other package name.
     */
    public final boolean isInstagramInstalled() {
        boolean installed = false;
        try {
            getPackageManager().getApplicationInfo("com.instagram.android", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            // not installed
        }
        return installed;
    }
    /**
     * Builds an AdLoader for the native ad unit with video starting muted. On success the ad is
     * rendered into the placeholder frame; on failure a toast shows the error and a StartApp MREC
     * is added to adContainer.
     */
    public final void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.native_ad_id));

        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {

                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        // The callback can arrive after the activity has begun closing; the ad is
                        // then destroyed and dropped. isDestroyed exists only from API 17, so
                        // older devices count as not destroyed.
                        boolean isDestroyed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? isDestroyed() : false;
                        if (isDestroyed || isFinishing() || isChangingConfigurations()) {
                            ad.destroy();
                            return;
                        }
                        // Destroys the ad being replaced so only one native ad is held at a time.
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        nativeAd = ad;
                        FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                        // Inflates a fresh ad view for each loaded ad, fills it, and then replaces
                        // whatever the frame held before.
                        NativeAdView adView =
                                                (NativeAdView) getLayoutInflater()
                                                        .inflate(R.layout.ad_unified, null);
                        populateNativeAdView(ad, adView);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                });

        VideoOptions videoOptions =
                new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions =
                        new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader =
                builder
                        .withAdListener(
                                new AdListenerBase() {
                                    @Override
                                    public void onAdFailedToLoad(ResponseError loadAdError) {
                                        // For example, domain "d", code 3 and message "m" become
                                        // "domain: d, code: 3, message: m".
                                        String error =
                                                String.format(
                                                        "domain: %s, code: %d, message: %s",
                                                        loadAdError.getDomain(),
                                                        loadAdError.getCode(),
                                                        loadAdError.getMessage());
                                        Toast.makeText(
                                        Mf_Saveimage_Activity.this,
                                        "Failed to load native ad with error " + error,
                                        Toast.LENGTH_SHORT)
                                        .show();

                                        // Fall back to a StartApp MREC banner
                                        Mrec mrec = new Mrec(Mf_Saveimage_Activity.this);
                                        // The MREC is centred horizontally and pinned to the
                                        // bottom of adContainer, which the RelativeLayout rules
                                        // require.
                                        RelativeLayout.LayoutParams mrecParameters = new RelativeLayout.LayoutParams(
                                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT);
                                        mrecParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                        mrecParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                        adContainer.addView(mrec, mrecParameters);
                                    }

                                })
                        .build();

        // Sends the request; the two callbacks above run when it finishes.
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Registers each asset view with the ad view, then fills it. Missing body, call-to-action,
     * price, store, rating and advertiser are made INVISIBLE, which keeps their space, while a
     * missing icon is made GONE, which collapses it.
     */
    public final void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {

        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // The headline and media are set without null checks, unlike the optional assets below.
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());


        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called after the asset views are filled, so the ad view is registered with its content
        // already in place.
        adView.setNativeAd(nativeAd);

        VideoController vc = nativeAd.getMediaContent().getVideoController();

        // A video lifecycle callback is attached only when the media has video; its end handler
        // just calls the superclass.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }
}
