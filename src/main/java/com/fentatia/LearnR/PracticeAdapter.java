/*
 * Adapts the Tutorial list of PracticeContainer to single rows that show a number and a topic.
 * Tapping a row increments the shared dataclass.counter, which InterviewWebview checks before
 * showing an ad. It then opens TutorialWebView with the category from PracticeContainer.id, the
 * row's link and the links of every row currently in the list.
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

public class PracticeAdapter extends RecyclerView.Adapter {

    private Context ctx ;
    private ArrayList<Tutorial> tutoriallist;
    int count=1;
    dataclass storage;
    public PracticeAdapter(Context ctx, ArrayList<Tutorial> tutoriallist) {
        this.ctx = ctx;
        this.tutoriallist = tutoriallist;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutinflater = LayoutInflater.from(ctx);
        View v = layoutinflater.inflate(R.layout.practice_row, null);
        Mywidgetcontainer mv = new Mywidgetcontainer(v);
        return mv;
    }


    @Override
    public void onBindViewHolder(@NonNull  RecyclerView.ViewHolder holder, int position) {
        Mywidgetcontainer mywidgetcontainer= (Mywidgetcontainer) holder;
        final ArrayList<String> links;
        final String id=PracticeContainer.id;

            // Rebuilt on each bind from the current list, so after a search filter only the
            // visible rows' links are passed: if a query leaves 3 of 10 rows, strArray holds those
            // 3 links in list order.
            links = new ArrayList<>();
            for (int i = 0; i < tutoriallist.size(); i++) {
                links.add(tutoriallist.get(i).getLink());

            }

        // getCount is the number assigned before filtering, so a filtered row keeps its original
        // label.
        mywidgetcontainer.lblcount.setText(tutoriallist.get(position).getCount());
        mywidgetcontainer.lbltutorialtitle.setText(tutoriallist.get(position).getTopic());
        mywidgetcontainer.crdtutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataclass.counter=dataclass.counter+1;
                Intent i=new Intent(ctx,TutorialWebView.class);
                i.putExtra("id",id);
                i.putExtra("url",tutoriallist.get(position).getLink());
                i.putExtra("strArray", links);
                ctx.startActivity(i);


            }
        });


    }

    @Override
    public int getItemCount() {
        return tutoriallist.size();
    }

    public void updateList(ArrayList<Tutorial> list){
        // The constructor keeps the caller's list itself; this replaces it with a copy, so later
        // filtering in the activity always starts from its full, untouched list.
        // notifyDataSetChanged then rebinds every row.
        tutoriallist=new ArrayList<Tutorial>();
        tutoriallist.addAll(list);

        notifyDataSetChanged();
    }

    class Mywidgetcontainer extends RecyclerView.ViewHolder
    {

        public TextView lbltutorialtitle,lblcount;
        CardView crdtutorial;
        ImageView imgmark;

        public Mywidgetcontainer(View itemView) {
            super(itemView);
            // Each holder creates a new dataclass and overwrites the adapter's single storage
            // field.
            storage=new dataclass(ctx);
            lbltutorialtitle = itemView.findViewById(R.id.lbltutorialtitle2);
            crdtutorial = itemView.findViewById(R.id.crdtutorialrow2);
            lblcount=itemView.findViewById(R.id.lblcount2);
            imgmark=itemView.findViewById(R.id.imgmark2);

        }
    }
}
