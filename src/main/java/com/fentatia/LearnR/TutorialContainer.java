/*
 * Shows one of three tutorial lists, chosen by the "id" extra of the launching Intent, lets the
 * user filter it from a toolbar search view, and loads a banner ad. onCreate stores the id in a
 * static field that TutorialAdapter reads when launching the viewer. It then wires the views in
 * allocatememory and builds the list in fetchtutorial, which needs those views. Each change to the
 * search text rebuilds a filtered copy from the full list and hands it to the adapter.
 */
package com.fentatia.LearnR;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class TutorialContainer extends AppCompatActivity implements SearchView.OnQueryTextListener{
    RecyclerView rectutorial;
    dataclass storage;
   NestedScrollView nestedScrollView;
    Toolbar toolbar;
    TutorialAdapter adapter;
    private AdView bannerad;
    Context ctx = this;
    /**
     * This is static so TutorialAdapter can read it without a reference to this activity; it holds
     * the value from the most recent onCreate.
     */
    public static String id;
    /**
     * This is the full, unfiltered list; filtering never changes it, so clearing the search brings
     * back every row.
     */
    ArrayList<Tutorial> tutoriallist = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_new_container);

        toolbar = findViewById(R.id.actiontoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Learn R Progamming");
        // This must run before fetchtutorial, which sets up the rectutorial view found here.
        allocatememory();
        // The launching Intent must carry extras; without them this call throws, and a null id
        // makes the switch in fetchtutorial throw.
        id = getIntent().getExtras().getString("id");

        setSupportActionBar(toolbar);
        rectutorial.setNestedScrollingEnabled(false);

        fetchtutorial();

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    private void fetchtutorial() {

        // Each case pairs a topic array with a link array in the same order; any id other than the
        // three listed leaves the list empty, so the RecyclerView shows no rows.
        switch (id){
            case "node":
                toolbar.setTitle("Learn Basic R");
                String[] array = getResources().getStringArray(R.array.basic);
                String[] link = ctx.getResources().getStringArray(R.array.basicurl);

                // Row numbers are 1-based strings: for a three-topic array, index becomes "1",
                // "2", "3".
                String[] index = new String[array.length];
                for(int i=0;i<index.length;i++){
                    index[i] = String.valueOf(i+1);
            }
                // link is read at the same index as array, so the link array must be at least as
                // long as the topic array.
                for(int i=0;i<array.length;i++) {
                    Tutorial t = new Tutorial(array[i], link[i], index[i]);
                    tutoriallist.add(t);

                }

                break;
            case "sql":
                toolbar.setTitle("Statistics Examples");
                String[] array1 = getResources().getStringArray(R.array.statistic);
                String[] link1 = ctx.getResources().getStringArray(R.array.statisticurl);

                String[] index1 = new String[array1.length];
                for(int i=0;i<index1.length;i++){
                    index1[i] = String.valueOf(i+1);
                }
                for(int i=0;i<array1.length;i++) {
                    Tutorial t = new Tutorial(array1[i], link1[i], index1[i]);
                    tutoriallist.add(t);
                }

                break;

            case "ex":
                toolbar.setTitle("Learn Advance R");
                String[] array2 = getResources().getStringArray(R.array.advance);
                String[] link2 = ctx.getResources().getStringArray(R.array.advanceurl);

                String[] index2 = new String[array2.length];
                for(int i=0;i<index2.length;i++){
                    index2[i] = String.valueOf(i+1);
                }
                for(int i=0;i<array2.length;i++) {
                    Tutorial t = new Tutorial(array2[i], link2[i], index2[i]);
                    tutoriallist.add(t);
                }

                break;
        }
        adapter = new TutorialAdapter(ctx,tutoriallist);
        // A grid with one span lays the rows out in a single column.
        rectutorial.setLayoutManager(new GridLayoutManager(ctx,1));
        rectutorial.setItemAnimator(new DefaultItemAnimator());
        rectutorial.setAdapter(adapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This connects the search action's SearchView to this activity's onQueryTextChange, which
        // filters the list.
        getMenuInflater().inflate(R.menu.toolbarsearch, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setOnQueryTextListener(TutorialContainer.this);
        return true;
    }
    private void allocatememory() {
        storage = new dataclass(this);
         rectutorial = findViewById(R.id.rectutorial);
        nestedScrollView = findViewById(R.id.nestedsc);
        bannerad = findViewById(R.id.bannerad1);
        // The banner ad is requested as soon as its view is found, during onCreate.
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerad.loadAd(adRequest);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filtering already happens on each keystroke in onQueryTextChange, so submit adds
        // nothing; returning false lets the SearchView apply its default action.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Lowercasing both sides makes this a case-insensitive substring match: typing "loop"
        // keeps a topic such as "For Loops". An empty query matches every topic and restores the
        // full list.
        String userinput = newText.toLowerCase();
        ArrayList<Tutorial> newlist = new ArrayList<>();
        for(Tutorial s: tutoriallist) {
            if (s.getTopic().toLowerCase().contains(userinput)) {
                newlist.add(s);
            }
        }
        // The adapter copies newlist, so building a new one on each keystroke never touches
        // tutoriallist.
        adapter.updateList(newlist);
        return false;
    }
}
