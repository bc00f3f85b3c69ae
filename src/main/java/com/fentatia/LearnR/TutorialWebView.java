/*
 * Shows one tutorial page at a time from the app's bundled assets in a WebView and lets the reader
 * step through an ordered list of page paths with previous and next buttons. The intent supplies a
 * section id, the page list and the starting page. The id picks the toolbar title and the
 * interstitial ad unit, and url holds the current page, which displayActivity loads after each
 * button press. Two interstitials share the spinner, the page container and the not-touchable
 * window flag: one is loaded on every eighth next press and then restores the page, the other is
 * loaded from back presses and finishes the activity. Without a network only a dialog that closes
 * the activity is shown, and no buttons, ads or timer are set up.
 */
package com.fentatia.LearnR;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class TutorialWebView extends AppCompatActivity {
   Button btnprev, btnnext;
    /**
     * Interstitial requested on every eighth next press; its listener only restores the page and
     * touch, it never closes the activity.
     */
    private InterstitialAd FullScreenAdonnextbutton;
    /**
     * Interstitial requested from onBackPressed; its listener finishes the activity once the ad
     * closes or fails to load.
     */
    private InterstitialAd FullScreenAd;
    /**
     * Ordered page paths relative to the asset folder; url must be one of them, because both
     * buttons find the current position with indexOf.
     */
    ArrayList<String> tutorialList;
    dataclass storage;
    /**
     * id selects the title and ad unit and is read from the intent once; url is the current page
     * path and is replaced by each successful button press.
     */
    String id, url;
    WebView web1;
    Toolbar toolbar;
    /**
     * Becomes true once the back ad has loaded, closed or failed, after which back presses go
     * straight to normal back handling.
     */
    boolean flag;
    SpinKitView spinkit;
    CoordinatorLayout webMainview;
    private AdView bannerad;
    int count = 0;
    int delay = 1000; // delay for 1 sec.
    int period = 1000; // repeat every sec.
    Timer timer;

    private boolean isNextButtonAdShowed;
    /**
     * Counts next presses for the whole life of the activity; prev presses neither reset nor lower
     * it, so the ad cycle runs across any mix of moves.
     */
    private int nextCounter = 0;
    public TutorialWebView() {
        flag = false;
        isNextButtonAdShowed = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_web_view);
        toolbar = findViewById(R.id.actiontoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Learn R Progamming");
        // memoryAllocation must run before setEvent and the ad setup, since both switch on the id
        // it reads from the intent.
        memoryAllocation();
        setEvent();
        if(!isconnected(this)){
            building(this).show();
        }
        else {
            // fullscreenad has to run before any next or back press can request an interstitial,
            // which is guaranteed here because listeners are attached afterwards in prevNextBtn.
            displayActivity();
            bannerad();
            fullscreenad();
            prevNextBtn();
            // count grows once a second after a 1 s delay (delay and period are in milliseconds)
            // and is read only by onBackPressed; the timer starts only when online and stops in
            // onDestroy.
            timer = new Timer();
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    count++;
                }
            }, delay, period);
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }

    @Override
    protected void onDestroy() {
        // timer exists only when the activity started online, so it is cancelled only if created;
        // cancelling stops the thread that increments count.
        if(timer!=null)
            timer.cancel();
        super.onDestroy();
    }

    private void memoryAllocation() {
        storage=new dataclass(this);
        // getExtras() must be non-null, so the caller has to pass the id and url extras;
        // tutorialList comes from the strArray serializable extra.
        id=getIntent().getExtras().getString("id");
        tutorialList= (ArrayList<String>) getIntent().getSerializableExtra("strArray");
        url=getIntent().getExtras().getString("url");
        spinkit=findViewById(R.id.spin_kit);
        webMainview=findViewById(R.id.mainWebview);
        btnprev=findViewById(R.id.btnprev);
        btnnext=findViewById(R.id.btnnext);
    }
    private void fullscreenad() {
        FullScreenAd=new InterstitialAd(this);
        FullScreenAdonnextbutton=new InterstitialAd(this);
        // Both interstitials get the same unit for a given section id; an id not listed here
        // leaves both without a unit.
        switch (id){
            case  "node":
                FullScreenAd.setAdUnitId(getResources().getString(R.string.fullscreenad1));
            FullScreenAdonnextbutton.setAdUnitId(getResources().getString(R.string.fullscreenad1));
            break;
            case  "ex":
                FullScreenAd.setAdUnitId(getResources().getString(R.string.fullscreenad2));
                FullScreenAdonnextbutton.setAdUnitId(getResources().getString(R.string.fullscreenad2));
                break;
            case  "sql":
                FullScreenAd.setAdUnitId(getResources().getString(R.string.fullscreenad3));
                FullScreenAdonnextbutton.setAdUnitId(getResources().getString(R.string.fullscreenad3));
                break;
            case  "basicprg":
                FullScreenAd.setAdUnitId(getResources().getString(R.string.fullscreenad5));
                FullScreenAdonnextbutton.setAdUnitId(getResources().getString(R.string.fullscreenad5));
                break;
            case  "arrayprg":
                FullScreenAd.setAdUnitId(getResources().getString(R.string.fullscreenad6));
                FullScreenAdonnextbutton.setAdUnitId(getResources().getString(R.string.fullscreenad6));
                break;
            case  "dataprg":
                FullScreenAd.setAdUnitId(getResources().getString(R.string.fullscreenad7));
                FullScreenAdonnextbutton.setAdUnitId(getResources().getString(R.string.fullscreenad7));
                break;

            case  "matrixprg":
                FullScreenAd.setAdUnitId(getResources().getString(R.string.fullscreenad8));
                FullScreenAdonnextbutton.setAdUnitId(getResources().getString(R.string.fullscreenad8));
                break;
            case  "vectorprg":
                FullScreenAd.setAdUnitId(getResources().getString(R.string.fullscreenad9));
                FullScreenAdonnextbutton.setAdUnitId(getResources().getString(R.string.fullscreenad9));
                break;
            case  "factorprg":
                FullScreenAd.setAdUnitId(getResources().getString(R.string.fullscreenad10));
                FullScreenAdonnextbutton.setAdUnitId(getResources().getString(R.string.fullscreenad10));
                break;
            case  "listprg":
                FullScreenAd.setAdUnitId(getResources().getString(R.string.fullscreenad11));
                FullScreenAdonnextbutton.setAdUnitId(getResources().getString(R.string.fullscreenad11));
                break;

        }
        // The listeners differ on purpose in effect: the back ad's listener finishes the activity,
        // the next ad's listener keeps the reader on the page.
        FullScreenAd.setAdListener(interstitialAdListener);
        FullScreenAdonnextbutton.setAdListener(interstitialAdListeneronnext);
    }
    private void bannerad() {
        // The banner requests an ad once, when the activity is created online.
        bannerad=findViewById(R.id.bannerad2);
        AdRequest ad=new AdRequest.Builder().build();
        bannerad.loadAd(ad);
    }
    private void prevNextBtn(){
          // If url is not in the list, indexOf gives -1 and neither end check matches, so both
          // buttons stay visible; with a one-page list index 0 is both first and last and both
          // buttons are hidden.
          int index=tutorialList.indexOf(url);

        if(index==tutorialList.size()-1)
            btnnext.setVisibility(View.INVISIBLE);
        if(index==0)
            btnprev.setVisibility(View.INVISIBLE);
        btnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counted before any position check, so the eighth press triggers the ad wherever
                // the reader is.
                nextCounter++;
                // Position is recomputed from url on every press, so the buttons always act on the
                // page currently shown.
                int index = tutorialList.indexOf(url);
                          index++;
                      // Moving from index 0 to 1 is the only step that can reveal prev, since prev
                      // is hidden only at index 0.
                      if(index==1)
                               btnprev.setVisibility(View.VISIBLE);
                   // every 8th press of "next" shows an interstitial instead of advancing
                   if (nextCounter % 8 == 0) {
                       try{
                         isNextButtonAdShowed=true;
                           // The page is hidden and the window ignores touches until a listener
                           // callback clears the flag; onAdLoaded restores touch but the page
                           // stays hidden until the ad is closed or fails.
                           spinkit.setVisibility(View.VISIBLE);
                           webMainview.setVisibility(View.GONE);
                           getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                           FullScreenAdonnextbutton.loadAd(new AdRequest.Builder().build());
                       }catch (Exception e){
                           // Reached only if starting the ad load throws; the page is shown and
                           // touchable again, and the press advances like a normal one so it is
                           // not lost.
                           spinkit.setVisibility(View.GONE);
                           webMainview.setVisibility(View.VISIBLE);
                           getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                           if (index < tutorialList.size()) {
                               if (index == tutorialList.size() - 1) {
                                   btnnext.setVisibility(View.INVISIBLE);
                               }
                               url = tutorialList.get(index);
                               displayActivity();
                           }
                       }

                   } else {
                       // Example: a list of 5 with url at index 3 gives index 4, next is hidden
                       // because 4 equals 5 - 1, and url becomes the last page.
                       if (index < tutorialList.size()) {
                           if (index == tutorialList.size() - 1) {
                               btnnext.setVisibility(View.INVISIBLE);
                           }
                           url = tutorialList.get(index);
                           displayActivity();
                       }
                   }
               }

        });
        btnprev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: a list of 5 at index 4 gives 3, which equals 5 - 2, so next reappears;
                // from index 1 the result is 0 and prev is hidden; a url not in the list gives -2
                // and the guard below skips the move.
                int index=tutorialList.indexOf(url);
                --index;
                if(index==tutorialList.size()-2)
                    btnnext.setVisibility(View.VISIBLE);
                if (index>=0)
                {
                    if(index ==0)
                        btnprev.setVisibility(View.INVISIBLE);
                    url=tutorialList.get(index);
                    displayActivity();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the font-size item that onOptionsItemSelected turns into the font dialog.
        MenuInflater menuInflater=getMenuInflater();
        menuInflater.inflate(R.menu.webviewmenu,menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        try{
            // dataclass.counter is a static value not changed in this class; when it is a multiple
            // of 4, including 0, or count has passed 130 ticks, back requests the back
            // interstitial instead of leaving, unless flag is already set.
            if(dataclass.counter % 4 ==0||count>130){
                if(flag==true)
                    super.onBackPressed();
                else{
                    // Leaving now happens through the listener: onAdLoaded shows the ad, and
                    // onAdClosed or onAdFailedToLoad finish the activity.
                    spinkit.setVisibility(View.VISIBLE);
                    webMainview.setVisibility(View.GONE);
                     FullScreenAd.loadAd(new AdRequest.Builder().build());
                }
            }else{
                super.onBackPressed();
            }
        }
        catch (Exception e){
            // Any exception lands here and back proceeds normally; when the activity started
            // offline no interstitial was created, so a qualifying back press also ends up here.
            super.onBackPressed();
           }
   }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item, such as home, goes only to the default handling below.
        if(item.getItemId()==R.id.fontsize){
            openFontModal();
        }
        return super.onOptionsItemSelected(item);
    }

    private void openFontModal() {
        AlertDialog.Builder builder=new AlertDialog.Builder(this,R.style.DialogTheme);
        builder.setTitle("Select your font");
        // Positions 0 to 4 map to the five WebSettings.TextSize values in ascending order; the
        // chosen name is saved under the font key before being applied, so setFontSize reapplies
        // it on every later page.
        final String[] items={"Samllest","Small","Normal","Large","Largest"};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i){
                    case 0:
                        storage.write("font","SMALLEST");
                        web1.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
                        break;
                    case 1:
                        storage.write("font","SMALLER");
                        web1.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
                        break;
                    case 2:
                        storage.write("font","NORMAL");
                        web1.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                        break;
                    case 3:
                        storage.write("font","LARGER");
                        web1.getSettings().setTextSize(WebSettings.TextSize.LARGER);
                        break;
                    case 4:
                        storage.write("font","LARGEST");
                        web1.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
                        break;

                }
            }
        });
        AlertDialog alertDialog=builder.create();
        alertDialog.show();
    }
    public void setFontSize(){
        // web1 must already be assigned, which displayActivity does before calling this; a key
        // never written, or any value not matching the five names saved by openFontModal, falls to
        // the default NORMAL case.
        String sizeofFont=storage.read("font",dataclass.STRING).toString();

        switch (sizeofFont){
            case "SMALLEST":
                web1.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
                break;
            case "SMALLER":
                web1.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
                break;
            case "NORMAL":
                web1.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                    break;
            case "LARGER":
                web1.getSettings().setTextSize(WebSettings.TextSize.LARGER);
                break;
            case "LARGEST":
                web1.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
                break;
            default:web1.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
            break;


        }

    }
    /** Check for the Internet Connectivity **/
    public boolean isconnected(Context context){
        // Returns true only if an active network exists and the Wi-Fi or mobile network is
        // connected or connecting; an active network of another type alone, such as Ethernet,
        // gives false.
        ConnectivityManager connectivityManager=(ConnectivityManager)context.getSystemService(this.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo=connectivityManager.getActiveNetworkInfo();
        if(networkInfo!=null && networkInfo.isConnectedOrConnecting()){
            android.net.NetworkInfo wifi=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            android.net.NetworkInfo mInternet=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if((mInternet !=null&&mInternet.isConnectedOrConnecting()) || (wifi!=null&&wifi.isConnectedOrConnecting())){
                return true;
            }
            else
                return false;
        }
        else
        return false;
    }

    /**
     * Returns the builder unshown, so the caller must call show; its OK button finishes this
     * activity.
     */
    public android.app.AlertDialog.Builder building(Context context){
        android.app.AlertDialog.Builder build= new android.app.AlertDialog.Builder(context);
        build.setTitle("No internet Connection");
        build.setMessage("You need to have Mobile Data or Wifi to access this. Press OK to exit");
        build.setPositiveButton("OK", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                TutorialWebView.this.finish();
            }
        });
        return build;
    }

    /**
     * Handles the ad from the eighth next press; every callback hides the spinner and clears the
     * not-touchable flag, but the page container becomes visible again only on close or failure.
     */
    private AdListener interstitialAdListeneronnext = new AdListener() {
        @Override
        public void onAdClosed() {
            super.onAdClosed();
            spinkit.setVisibility(View.GONE);
            webMainview.setVisibility(View.VISIBLE);
              getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            spinkit.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            FullScreenAdonnextbutton.show();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            spinkit.setVisibility(View.GONE);
            webMainview.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

         }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
        }
    };
    /**
     * Handles the back-press ad; flag is set on load, close and failure alike, so a further back
     * press while the activity is still open skips straight to normal back handling.
     */
    private AdListener interstitialAdListener = new AdListener() {
        @Override
        public void onAdClosed() {
            super.onAdClosed();
            finish();
            flag=true;
            spinkit.setVisibility(View.GONE);
            webMainview.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);


        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            spinkit.setVisibility(View.GONE);
            FullScreenAd.show();
            flag=true;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            finish();
            flag=true;
            spinkit.setVisibility(View.GONE);
            webMainview.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
        }
    };
    private void setEvent(){
        // Replaces the title set in onCreate for each known section id; any other id leaves that
        // title in place.
        switch (id){
            case "node":
                toolbar.setTitle("Basic R");
                break;
            case "ex":
                toolbar.setTitle("Advance R");
                break;
            case "sql":
                toolbar.setTitle("Statistic Examples");
                break;
            case "basicprg":
                toolbar.setTitle("Basic R programs");
                break;

            case "arrayprg":
                toolbar.setTitle("Array programs");
                break;
            case "dataprg":
                toolbar.setTitle("Data Frame programs");
                break;
            case "matrixprg":
                toolbar.setTitle("Matrix programs");
                break;
            case "vectorprg":
                toolbar.setTitle("Vector programs");
                break;
            case "factorprg":
                toolbar.setTitle("Factor programs");
                break;
            case "listprg":
                toolbar.setTitle("List programs");
                break;

            default:
                break;
        }

    }
    private void displayActivity(){
         // Called on start and after each button press; the view is looked up again each time and
         // the saved font size is applied before the load.
         web1=findViewById(R.id.web1);
        // The path in url is resolved inside the app's asset folder, so every page loads from the
        // installed package rather than the network.
        String newurl="file:///android_asset/"+url;
        setFontSize();
        Log.d("india",newurl);
        web1.loadUrl(newurl);
        WebSettings se=web1.getSettings();
        se.setJavaScriptEnabled(true);
        se.setDomStorageEnabled(true);
        // Loading the link in the same view and returning true keeps every followed link,
        // including external ones, inside this WebView instead of handing it to another app.
        web1.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }
}
