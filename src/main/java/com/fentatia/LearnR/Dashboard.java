/*
 * Shows the app's main menu and starts the screen that belongs to the tapped card. onCreate
 * inflates the layout and sets the toolbar title, and then it wires the cards. allocatememory must
 * run before setevent, because setevent attaches the listener to the card fields that
 * allocatememory fills. The shared listener maps each card id to a target activity. For the three
 * tutorial cards it also passes a key, which startactivity puts in the intent's "id" extra.
 */
package com.fentatia.LearnR;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

/**
 * Main menu opened by SplashScreen; each card opens a tutorial section, the examples, the
 * interview questions or the coding area.
 */
public class Dashboard extends AppCompatActivity {
    /**
     * The activity itself; it serves as the intent's source and as the object that starts the next
     * screen.
     */
    Context ctx=this;
    CardView crdbasic,crdadvance,crdstatistic,crdpractice,crdinterview,crdcodingarea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        Toolbar toolbar =findViewById(R.id.actiontoolbar);
        setSupportActionBar(toolbar);
        // This is non-null here because setSupportActionBar has just installed the toolbar.
        // StartTest checks this exact title.
        getSupportActionBar().setTitle("Learn R Programming");

        // Cards are looked up first, so the listeners below are set on real views, not on null
        // fields.
        allocatememory();
        setevent();
    }

    private void setevent(){
        click c=new click();
        crdbasic.setOnClickListener(c);
        crdadvance.setOnClickListener(c);
        crdstatistic.setOnClickListener(c);
        crdpractice.setOnClickListener(c);
        crdinterview.setOnClickListener(c);
        crdcodingarea.setOnClickListener(c);
    }

    /**
     * One listener shared by every card, dispatching on the view id. The tutorial keys must match
     * the cases in TutorialContainer.fetchtutorial.
     */
    class click implements  View.OnClickListener
    {

        @Override
        public void onClick(View v) {
            // An id not listed here starts nothing.
            switch (v.getId()){
                case R.id.crdbasic:  startactivity(TutorialContainer.class,"node");
                    break;
                case R.id.crdadvance:  startactivity(TutorialContainer.class,"ex");
                    break;
                case R.id.crdstatistic:  startactivity(TutorialContainer.class,"sql");
                    break;
                case R.id.crdpractice:  startactivity(Practice.class,null);
                    break;
                case R.id.crdinterview:  startactivity(InterviewWebview.class,null);
                    break;
                case R.id.crdcodingarea:  startactivity(codingArea.class,null);
                    break;
            }
        }
    }

    /**
     * The extra is always put, even when id is null. Practice, InterviewWebview and codingArea
     * therefore get an "id" extra whose value is null, which is what StartTest expects from
     * getStringExtra.
     */
    private void startactivity(Class<?> screen,String id){
        Intent i=new Intent(ctx,screen);
        i.putExtra("id",id);
        ctx.startActivity(i);
    }

    private void allocatememory(){
        crdbasic=findViewById(R.id.crdbasic);
        crdadvance=findViewById(R.id.crdadvance);
        crdstatistic=findViewById(R.id.crdstatistic);
        crdpractice=findViewById(R.id.crdpractice);
        crdinterview=findViewById(R.id.crdinterview);
        crdcodingarea=findViewById(R.id.crdcodingarea);
    }

}
