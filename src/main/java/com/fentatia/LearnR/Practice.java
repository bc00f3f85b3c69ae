/*
 * Opens a menu of seven category cards for R practice programs, with a banner ad below. A single
 * click listener maps each card's view id to a category string and starts PracticeContainer with
 * it as the "id" extra. That string must match a case in PracticeContainer's switch for a list to
 * appear.
 */
package com.fentatia.LearnR;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Practice extends AppCompatActivity {
    /**
     * The activity itself, used as the Context for intents.
     */
    Context ctx=this;
    CardView crdbasicprg,crddataprg,crdarrayprg,crdvectorprg,crdmatrixprg,crdlistprg,crdfactorprg;
    dataclass storage;
    private AdView bannerad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice);

        Toolbar toolbar =findViewById(R.id.actiontoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("R Programming Examples");

        // Must run before setevent, which attaches listeners to the card fields this method looks
        // up.
        allocatememory();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setevent();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar's up arrow closes this screen; the item is still passed to super afterwards.
        if(item.getItemId()==android.R.id.home)
        {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setevent(){
        click c=new click();
        crdbasicprg.setOnClickListener(c);
        crddataprg.setOnClickListener(c);
        crdarrayprg.setOnClickListener(c);
        crdvectorprg.setOnClickListener(c);
        crdmatrixprg.setOnClickListener(c);
        crdlistprg.setOnClickListener(c);
        crdfactorprg.setOnClickListener(c);
    }

    /**
     * One instance serves all seven cards, which it tells apart only by v.getId(); a view id with
     * no case does nothing.
     */
    class click implements  View.OnClickListener
    {

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.crdbasicprg:  startactivity("basicprg");
                    break;
                case R.id.crdarrayprg:  startactivity("arrayprg");
                    break;
                case R.id.crddataprg:  startactivity("dataprg");
                    break;
                case R.id.crdmatrixprg:  startactivity("matrixprg");
                    break;
                case R.id.crdlistprg:  startactivity("listprg");
                    break;
                case R.id.crdfactorprg:  startactivity("factorprg");
                    break;
                case R.id.crdvectorprg:  startactivity("vectorprg");
                    break;

            }
        }
    }

    private void startactivity(String id){
        // Every category opens the same container activity; only the extra differs.
        Intent i=new Intent(ctx,PracticeContainer.class);
        i.putExtra("id",id);
        ctx.startActivity(i);

    }

    private void allocatememory(){
        storage=new dataclass(this);

        crdbasicprg=findViewById(R.id.crdbasicprg);
        crdarrayprg=findViewById(R.id.crdarrayprg);
        crddataprg=findViewById(R.id.crddataprg);
        crdmatrixprg=findViewById(R.id.crdmatrixprg);
        crdfactorprg=findViewById(R.id.crdfactorprg);
        crdlistprg=findViewById(R.id.crdlistprg);
        crdvectorprg=findViewById(R.id.crdvectorprg);

        // The banner request goes out as soon as the views are found, each time the screen is
        // created.
        bannerad =findViewById(R.id.bannerad6);
        AdRequest adr =new AdRequest.Builder().build();
        bannerad.loadAd(adr);

    }

}
