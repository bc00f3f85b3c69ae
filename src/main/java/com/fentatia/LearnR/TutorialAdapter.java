/*
 * Binds each Tutorial to a card row showing its number and topic, and opens TutorialWebView when a
 * card is tapped. TutorialContainer creates it with the full list and calls updateList with
 * filtered copies as the search text changes. The click handler passes along three things: the id
 * that TutorialContainer stores statically, the tapped row's link, and every link in the current
 * list.
 */
package com.fentatia.LearnR;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class TutorialAdapter extends RecyclerView.Adapter {

    private Context ctx;

    /**
     * updateList replaces this list rather than changing it, so the activity's own full list stays
     * intact for later filtering.
     */
    private ArrayList<Tutorial> tutoriallist;
    int count=1;
    dataclass storage;

    public TutorialAdapter(Context ctx,ArrayList<Tutorial> tutoriallist){
        this.ctx = ctx;
        this.tutoriallist=tutoriallist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View view =  inflater.inflate(R.layout.row, null);
        Mywidgetcontainer mycontainer = new Mywidgetcontainer(view);



        return mycontainer;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        final Mywidgetcontainer mywidgetcontainer = (Mywidgetcontainer) holder;
        // This gathers the links of every row in the current list, in display order, so the viewer
        // receives the whole sequence; after a search it holds only the matching rows' links.
        final ArrayList<String> arrayList = new ArrayList<>();
        final String id = TutorialContainer.id;
        for (int i=0;i<tutoriallist.size();i++){
            arrayList.add(tutoriallist.get(i).getLink());
        }
        // getCount returns the 1-based position string that TutorialContainer assigned, so a row
        // keeps its original number when filtered: the fifth topic still shows 5.
        mywidgetcontainer.lblcount.setText(tutoriallist.get(position).getCount());
        mywidgetcontainer.lbltutorialtitle.setText(tutoriallist.get(position).getTopic());

        mywidgetcontainer.crdtutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataclass.counter++;
                Intent intent = new Intent(ctx,TutorialWebView.class);
                intent.putExtra("id",id);
                // position is captured at bind time and looked up in tutoriallist when the click
                // happens.
                intent.putExtra("url",tutoriallist.get(position).getLink());
                intent.putExtra("strArray",arrayList);
                ctx.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return tutoriallist.size();
    }

    /**
     * The given items are copied into a fresh list before the refresh, so later changes to the
     * caller's list do not alter what the adapter shows.
     */
    public void updateList(ArrayList<Tutorial> list){
        tutoriallist = new ArrayList<>();
        tutoriallist.addAll(list);
        notifyDataSetChanged();
    }

    class Mywidgetcontainer extends RecyclerView.ViewHolder {
        public TextView lbltutorialtitle;
        CardView crdtutorial;
        public TextView lblcount;
        ImageView imgmark;

        public Mywidgetcontainer(View itemView) {
            super(itemView);
            storage = new dataclass(ctx);
            lbltutorialtitle = itemView.findViewById(R.id.lbltutorialtitle);
            crdtutorial = itemView.findViewById(R.id.crdtutorialrow);
            lblcount = itemView.findViewById(R.id.lblcount1);

            imgmark = itemView.findViewById(R.id.imgmark);
        }
    }


}
