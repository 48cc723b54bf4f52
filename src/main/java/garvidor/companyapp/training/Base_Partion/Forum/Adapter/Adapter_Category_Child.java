/*
 * Lists child categories by title and reports a tapped row's uuid and title through an
 * onClickListener. setData must be called before the list is displayed, and setListener before any
 * row is tapped, because binding and click handling read those fields directly.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_Category;
import garvidor.companyapp.training.R;

public class Adapter_Category_Child extends RecyclerView.Adapter<Adapter_Category_Child.ItemViewHolder> {

    private Context contInst;
    private List<Obj_Category> listinfo;
    private String address_id;
    private onClickListener listener;

    public Adapter_Category_Child(Context context) {
        contInst = context;
    }

    @Override
    public Adapter_Category_Child.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select_category_child, parent, false);
        // The holder stores the listener current at creation time, but clicks go through
        // handleItemClick, which reads the adapter's own field, so a listener set later still
        // takes effect.
        return new ItemViewHolder(v, listener);

    }

    @Override
    public void onBindViewHolder(Adapter_Category_Child.ItemViewHolder holder, final int position) {

        // Setting the data in the TextViews
        holder.tv_title.setText(listinfo.get(position).getTitle());
        // The click uses the position captured at bind time, so the list must be rebound after it
        // changes.
        holder.root.setOnClickListener(view ->
                handleItemClick(position,view));

    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        // init the item view's
        @BindView(R.id.root)
        public ConstraintLayout root;
        @BindView(R.id.tv_title)
        public TextView tv_title;

        private onClickListener listener;

        public ItemViewHolder(View itemView, onClickListener listener) {
            super(itemView);
            // Exceptions from view binding are only printed, so construction goes on.
            try {
                ButterKnife.bind(this, itemView);
                this.listener = listener;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Set and get the list adapter
     */
    public void setData(List<Obj_Category> listinfo) {
        this.listinfo = listinfo;
    }

    public List<Obj_Category> getData() {
        return listinfo;
    }

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    public interface onClickListener {
        void onItemClick(String id, String title);
    }

    private void handleItemClick(int position, View view) {
        listener.onItemClick(listinfo.get(position).getUuid(),
                listinfo.get(position).getTitle());
    }

    /**
     * Empties the very list object given to setData, so the caller's list is cleared too; no
     * notify call is made here, so the RecyclerView refreshes only when the caller notifies it.
     */
    public void clear() {
        listinfo.clear();
    }

}
