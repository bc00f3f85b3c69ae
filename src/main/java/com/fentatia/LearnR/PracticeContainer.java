/*
 * Lists the practice programs of one category and lets the user filter them from a toolbar search
 * box. onCreate stores the "id" extra in the static id field, which PracticeAdapter reads later
 * when a row is tapped. fetchtutorial then picks two string-array resources for that category,
 * titles and links, and pairs them by index into numbered Tutorial objects. It hands the list to a
 * PracticeAdapter in a one-column grid. Each change to the search text rebuilds a filtered list
 * from the full one and swaps it into the adapter.
 */
package com.fentatia.LearnR;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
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

public class PracticeContainer extends AppCompatActivity implements SearchView.OnQueryTextListener {

    /**
     * Static, so it holds the category of the most recently created instance; PracticeAdapter
     * reads it at bind time rather than receiving it.
     */
    public static String id;
    Toolbar toolbar;
    NestedScrollView nestedScrollView;
    RecyclerView rectutorial;
    PracticeAdapter adapter;
    ArrayList<Tutorial> tutoriallist = new ArrayList<>();
    Context ctx=this;
  dataclass storage;
 private AdView bannerad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.practice_container);
        toolbar = findViewById(R.id.actiontoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("R Progamming Examples");


        // Order matters: allocatememory finds rectutorial, which the next lines use, and id must
        // be set before fetchtutorial switches on it, because a switch on a null String throws.
        allocatememory();
        id = getIntent().getExtras().getString("id");
        setSupportActionBar(toolbar);
        // Nested scrolling is turned off so the list scrolls with the surrounding NestedScrollView
        // rather than on its own.
        rectutorial.setNestedScrollingEnabled(false);
        fetchtutorial();
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if(item.getItemId()==android.R.id.home)
        {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Each case follows the same pattern. The link array must have at least as many entries as the
     * title array, since link[i] is read for every title index. An id that matches no case leaves
     * the list empty and the toolbar title unchanged.
     */
    private void fetchtutorial(){
        int i;
        String title[];
        String link[];
        String count[];
        int n,j;
        switch (id){

            case "basicprg":
                toolbar.setTitle("Basic R Programs");
                title = getResources().getStringArray(R.array.basicprg);
                link = ctx.getResources().getStringArray(R.array.basicprglink);

                n= title.length;
                // Numbers are one-based strings: for n = 3, count becomes {"1", "2", "3"}.
                count = new String[n];
                for(j=0;j<n;j++)
                    count[j]=String.valueOf(j+1);
                for (i = 0; i < n; i++) {

                    Tutorial info = new Tutorial(title[i], link[i], count[i]);
                    tutoriallist.add(info);
                }
                break;

            case "arrayprg":
                toolbar.setTitle("Array Programs");
                title = getResources().getStringArray(R.array.arrayprg);
                link = ctx.getResources().getStringArray(R.array.arrayprglink);

                n= title.length;
                count = new String[n];
                for(j=0;j<n;j++)
                    count[j]=String.valueOf(j+1);
                for (i = 0; i < n; i++) {

                    Tutorial info = new Tutorial(title[i], link[i], count[i]);
                    tutoriallist.add(info);
                }
                break;

            case "dataprg":
                toolbar.setTitle("Data Frame Programs");
                title = getResources().getStringArray(R.array.dataprg);
                link = ctx.getResources().getStringArray(R.array.dataprglink);

                n= title.length;
                count = new String[n];
                for(j=0;j<n;j++)
                    count[j]=String.valueOf(j+1);
                for (i = 0; i < n; i++) {

                    Tutorial info = new Tutorial(title[i], link[i], count[i]);
                    tutoriallist.add(info);
                }
                break;

            case "matrixprg":
                toolbar.setTitle("Matrix Programs");
                title = getResources().getStringArray(R.array.matrixprg);
                link = ctx.getResources().getStringArray(R.array.matrixprglink);

                n= title.length;
                count = new String[n];
                for(j=0;j<n;j++)
                    count[j]=String.valueOf(j+1);
                for (i = 0; i < n; i++) {

                    Tutorial info = new Tutorial(title[i], link[i], count[i]);
                    tutoriallist.add(info);
                }
                break;
            case "vectorprg":
                toolbar.setTitle("Vector Programs");
                title = getResources().getStringArray(R.array.vectorprg);
                link = ctx.getResources().getStringArray(R.array.vectorprglink);

                n= title.length;
                count = new String[n];
                for(j=0;j<n;j++)
                    count[j]=String.valueOf(j+1);
                for (i = 0; i < n; i++) {

                    Tutorial info = new Tutorial(title[i], link[i], count[i]);
                    tutoriallist.add(info);
                }
                break;
            case "factorprg":
                toolbar.setTitle("Factor Programs");
                title = getResources().getStringArray(R.array.factorprg);
                link = ctx.getResources().getStringArray(R.array.fatorprglink);

                n= title.length;
                count = new String[n];
                for(j=0;j<n;j++)
                    count[j]=String.valueOf(j+1);
                for (i = 0; i < n; i++) {

                    Tutorial info = new Tutorial(title[i], link[i], count[i]);
                    tutoriallist.add(info);
                }
                break;
            case "listprg":
                toolbar.setTitle("List Programs");
                title = getResources().getStringArray(R.array.listprg);
                link = ctx.getResources().getStringArray(R.array.listprglink);

                n= title.length;
                count = new String[n];
                for(j=0;j<n;j++)
                    count[j]=String.valueOf(j+1);
                for (i = 0; i < n; i++) {

                    Tutorial info = new Tutorial(title[i], link[i], count[i]);
                    tutoriallist.add(info);
                }
                break;


        }

        // The adapter is given tutoriallist itself, so it shares this list until the first search;
        // updateList then replaces its reference with a copy.
        adapter = new PracticeAdapter(this, tutoriallist);
        // A span count of 1 makes the grid a single-column list.
        rectutorial.setLayoutManager(new GridLayoutManager(ctx, 1));
        rectutorial.setItemAnimator(new DefaultItemAnimator());
        rectutorial.setAdapter(adapter);



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater=getMenuInflater();
        inflater.inflate(R.menu.toolbarsearch,menu);
        MenuItem menuItem = menu.findItem(R.id.action_search);

        // Registering this activity routes every keystroke in the search box to onQueryTextChange.
        SearchView searchView =(SearchView)menuItem.getActionView();
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; filtering already
        // happens as the text changes.
        return false;
    }


    private void allocatememory(){
        storage=new dataclass(this);
        rectutorial=findViewById(R.id.recpracticetutorial);
        nestedScrollView=findViewById(R.id.nestedsc);


        bannerad =findViewById(R.id.bannerad4);
        AdRequest adr =new AdRequest.Builder().build();
        bannerad.loadAd(adr);

    }

    @Override
    public boolean onQueryTextChange(String s) {
        s=s.toLowerCase();
        ArrayList<Tutorial> newlist = new ArrayList<>();
        // Filtering always starts from the full tutoriallist, so deleting characters widens the
        // result again, and an empty query matches every topic because contains("") is true.
        // Example: "MAT" is lowered to "mat" and keeps a topic such as "Matrix sum".
        for (Tutorial tutorial : tutoriallist) {
            if (tutorial.getTopic().toLowerCase().contains(s)) {
                newlist.add(tutorial);

            }
        }
        adapter.updateList(newlist);
        return false;
    }
}
