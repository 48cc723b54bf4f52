/*
 * Shows a list of tags as chips, putting "#" before each title; the list is swapped in through
 * setData, and each row's view is the inflated TextView itself.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;
import garvidor.companyapp.training.R;

/**
 * A row of tag chips ("#tag").
 */
public class Adapter_Carets extends RecyclerView.Adapter<Adapter_Carets.ViewHolder> {

    private final Context context;
    /** What the chips belong to, e.g. "file". */
    private final String type;
    /**
     * Empty until setData is called, so no chips show before then.
     */
    private List<Obj_Carets> list = new ArrayList<>();

    public Adapter_Carets(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    public void setData(ArrayList<Obj_Carets> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_caret, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A title "news" shows as "#news".
        holder.title.setText("#" + list.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The item layout's root must be a TextView, since the whole inflated view is cast to
            // it.
            title = (TextView) itemView;
        }
    }
}
