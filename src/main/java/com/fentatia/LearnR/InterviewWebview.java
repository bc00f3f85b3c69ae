/*
 * Shows a bundled HTML page of R interview questions in a WebView, but only when wifi or mobile
 * data is up; otherwise a dialog offers only to close the screen. When connected, onCreate also
 * loads a banner ad, prepares an interstitial and starts a timer that counts seconds on screen.
 * Back is intercepted: if the shared visit counter is a multiple of three or the timer has passed
 * 130, the page is hidden behind a spinner and the interstitial is requested. The listener's
 * callbacks then finish the activity. onDestroy cancels the timer.
 */
package com.fentatia.LearnR;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

public class InterviewWebview extends AppCompatActivity {

    WebView web3;
    String url;
    dataclass storage;
    Toolbar toolbar;
    SpinKitView spinkit;
    /**
     * Seconds the page has been open, incremented by the timer task and compared with 130 in
     * onBackPressed.
     */
    int count=0;
    int delay = 1000; // delay for 1 sec.
    int period = 1000;
    Timer t;
    CoordinatorLayout webMainview;


    //advertisements
    private AdView bannerad;
    private InterstitialAd FullScreenAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview_webview);


        toolbar=findViewById(R.id.actiontoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("R inteview Que. and Ans.");

        storage=new dataclass(this);
        web3=findViewById(R.id.web3);
        spinkit=findViewById(R.id.spin_kit);
        webMainview=findViewById(R.id.mainWebview);
        // Page, ads and timer are set up only on this branch, so without a connection FullScreenAd
        // and t stay null.
        if(isconnected(this)){
            viewtutorial();
            bannerad();
            fullscreenad();
            t=new Timer();
            // First tick after delay (1000 ms), then every period (1000 ms), so count is roughly
            // the seconds since the page opened; 130 is a little over two minutes. The timer runs
            // only when a connection was found, and stops in onDestroy.
            t.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    count++;
                }
            },delay,period);}
        else{
            AlertDialog.Builder alert=building(this);
            alert.show();
        }

        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void onDestroy() {
        if(t!=null)
            t.cancel();
        super.onDestroy();
    }



    private void fullscreenad() {
        // Only configures the interstitial; the ad is requested later in onBackPressed, and
        // onAdLoaded shows it.
        FullScreenAd =new InterstitialAd(this);
        String unitid=getResources().getString(R.string.fullscreenad4);
        FullScreenAd.setAdUnitId(unitid);
        FullScreenAd.setAdListener(interstitialAdListener);
    }
    private void bannerad()
    {
        bannerad =findViewById(R.id.bannerad3);
        AdRequest adr =new AdRequest.Builder().build();
        bannerad.loadAd(adr);
    }

    /**
     * Set once the interstitial has loaded or failed, so a later back press skips the ad branch
     * and leaves normally.
     */
    boolean flag=false;
    @Override
    public void onBackPressed() {
        try {
            // show the interstitial on every third visit or after a long stay, once only
            if ((dataclass.counter %3==0 || count>130) && !flag) {
                // Back is consumed here without leaving: the spinner replaces the page while the
                // ad loads, and finish comes later from onAdClosed or onAdFailedToLoad. Example:
                // counter 4 with count 131 still takes this branch because of the time condition.
                spinkit.setVisibility(View.VISIBLE);
                webMainview.setVisibility(View.GONE);
                AdRequest fullrequest = new AdRequest.Builder().build();
                FullScreenAd.loadAd(fullrequest);
            } else {
                super.onBackPressed();
            }
        }
        catch(Exception ex)
        {
            // Any exception falls back to the normal back action, such as loadAd on the null
            // FullScreenAd left by the no-connection path.
            super.onBackPressed();
        }
    }


    public boolean isconnected(Context context)
    {
        ConnectivityManager connectivitymanager =(ConnectivityManager)context.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activenetwork =connectivitymanager.getActiveNetworkInfo();
        // Both checks must pass: an active network that is connected or connecting, and a wifi or
        // mobile network in that state. Any other transport alone yields false, and either lookup
        // may be null, hence the null checks.
        if(activenetwork!=null && activenetwork.isConnectedOrConnecting())
        {
            NetworkInfo wifiinfo=connectivitymanager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            NetworkInfo mobileinfo=connectivitymanager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if(mobileinfo!=null && mobileinfo.isConnectedOrConnecting() || wifiinfo!=null && wifiinfo.isConnectedOrConnecting())
                return true;
            else
                return false;
        }
        else
            return false;
    }



    /**
     * Returns the builder unshown so the caller decides when to show it; OK finishes this
     * activity, so the page cannot be viewed offline.
     */
    public AlertDialog.Builder building(Context context){
        AlertDialog.Builder alert=new AlertDialog.Builder(context);
        alert.setTitle("No internet Connection");
        alert.setMessage("You need to have Mobile Data or Wifi to access this. Press OK to exit");
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        return alert;
    }

    private void viewtutorial(){
        url="interview.html";

        String page="file:///android_asset/"+url;
        Log.d("india",page);
        web3.loadUrl(page);
        WebSettings  settings = web3.getSettings();
        settings.setJavaScriptEnabled(true);
        // Every link clicked in the page is loaded in this same WebView; returning true tells the
        // WebView the load was handled here, so no external browser is opened.
        web3.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }


    /**
     * These callbacks end the back-press path started in onBackPressed: success shows the ad and
     * waits for it to close, while failure closes the screen straight away.
     */
    private AdListener interstitialAdListener = new AdListener() {


        @Override
        public void onAdClosed()
        {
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
            // Shown as soon as it loads because the load is only requested from a back press; the
            // page stays hidden until onAdClosed.
            FullScreenAd.show();
            flag=true;

        }

        @Override
        public void onAdFailedToLoad(int i) {
            super.onAdFailedToLoad(i);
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

}
