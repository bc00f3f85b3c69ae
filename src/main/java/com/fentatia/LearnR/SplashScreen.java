/*
 * Does the waiting on a background thread so the main thread can draw the splash layout; that
 * thread updates the progress bar and starts the next screen itself.
 */
package com.fentatia.LearnR;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Holds a progress bar for about three seconds, then opens Dashboard and closes itself, unless
 * the user has already left with back.
 */
public class SplashScreen extends AppCompatActivity {

    private ProgressBar mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        mProgress=findViewById(R.id.progressbar);
        final  Thread thread =new Thread(new Runnable() {
            @Override
            public void run() {
                doWork();
                // If the user backed out during the wait, the activity is already finishing, so
                // Dashboard is not opened.
                if(!isFinishing())
                    startApp();
                finish();
            }
        });
        thread.start();
    }

    private  void doWork(){
        // Progress takes the values 0, 30 and 60, and the loop stops at 90. That gives three
        // one-second sleeps, with the bar last set to 60.
        for (int progress=0;progress<80;progress+=30)
        {
            try
            {
                Thread.sleep(1000);
                mProgress.setProgress(progress);
            }
            catch (Exception e)
            {
                // An interrupted sleep is printed and the loop moves on to the next step.
                e.printStackTrace();
            }
        }
    }
    private void startApp(){
        Intent t= new Intent(SplashScreen.this,Dashboard.class);
        startActivity(t);
        finish();
    }
}
