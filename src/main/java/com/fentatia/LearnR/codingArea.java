/*
 * Opens a remote online R compiler page in a WebView so the user can write and run code, after
 * first checking for a network. Online, loadLoader shows a progress dialog that a Handler cancels
 * after a fixed delay while setwenview starts the page load. If either step throws, alertDiloage
 * offers a retry of the step that failed, chosen by an error code, or closes the activity.
 * Offline, only a dialog that closes the activity is shown.
 */
package com.fentatia.LearnR;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class codingArea extends AppCompatActivity {
    private WebView codingarea;
    private ProgressBar p1;
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coding_area);
        if(!isconnected(this)){
            building(this).show();
        }
        else {
            loadLoader();
        }
        // The toolbar is set up after the check in both branches, so it exists even behind the
        // offline dialog.
        Toolbar toolbar=findViewById(R.id.actiontoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Write your code here..");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate closes the activity.
        if(item.getItemId()==android.R.id.home) {
           this.finish();
        }

       return super.onOptionsItemSelected(item);
    }

    private void loadLoader(){
            try {
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setTitle("Coding Area");
                    progressDialog.setMessage("Loaading");
                    progressDialog.show();

                    Runnable progressRunnable = new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.cancel();
                         }
                    };

                    Handler pdCanceller = new Handler();
                    // The dialog is cancelled 4200 ms, that is 4.2 seconds, after being shown,
                    // whether or not the page has finished loading.
                    pdCanceller.postDelayed(progressRunnable, 4200);

                // The WebView is found here rather than in onCreate, so setwenview only works
                // after loadLoader has run at least once.
                codingarea=findViewById(R.id.webcodearea);
                setwenview();

            } catch (Exception e) {
                alertDiloage(1);
            }

   }
   /**
    * Error code 1 reruns loadLoader, which shows a fresh progress dialog; 2 reruns only
    * setwenview; any other value shows a toast and finishes. Cancel finishes in every case.
    */
   private void alertDiloage(int err){
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("Something went wrong");
        builder.setPositiveButton("Try again", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if(err==1 )
                           loadLoader();
                else if (err==2) setwenview();
                else{
                    Toast.makeText(codingArea.this,"Something went wrong..",Toast.LENGTH_SHORT).show();
                    finish();

                }


            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();

            }
        });
        AlertDialog alertDialog=builder.create();
        alertDialog.show();

}
    private void setwenview(){
              try{
                  String url = "https://rextester.com/l/r_online_compiler";
                  Log.d("india", url);
                  codingarea.loadUrl(url);
                  codingarea.getSettings().setJavaScriptEnabled(true);
                  // The link is loaded in this view and false is returned, so the WebView also
                  // carries on with the navigation itself; either way links stay in this view
                  // instead of opening another app.
                  codingarea.setWebViewClient(new WebViewClient() {
                      @Override
                      public boolean shouldOverrideUrlLoading(WebView view, String url) {
                          view.loadUrl(url);
                          return false;
                      }
                  });
              }catch (Exception e){
                        alertDiloage(2);
      }


    }

    /** Check for the Internet Connectivity **/
    public boolean isconnected(Context context){
        // Same test as the tutorial screen: true only if an active network exists and the Wi-Fi or
        // mobile network is connected or connecting.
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
     * Returns the builder unshown; its OK button finishes this activity.
     */
    public AlertDialog.Builder building(Context context){

        AlertDialog.Builder  build= new AlertDialog.Builder(context);
        build.setTitle("No internet Connection");
        build.setMessage("You need to have Mobile Data or Wifi to access this. Press OK to exit");
        build.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                codingArea.this.finish();

            }
        });

         return build;
    }

}
