/*
 * Shows forum messages as cards with the author's avatar and name, category, creation time, title,
 * description, view, like, dislike and reply counts, plus a horizontal strip of the message's
 * tags. setData must hand over the list before display, and every bind reads it by position. The
 * vote status picks which of the like and dislike counters is highlighted, and a config flag read
 * through Splash can hide the tag strip whatever the message holds. Tapping a card opens
 * Act_ForumSingle with the message uuid.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Adapter;

import CustomViewModule.RtlGridLayoutManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galnoto.employer.utils.other.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle.Act_ForumSingle;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Carets;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

public class Adapter_Forum_List extends RecyclerView.Adapter<Adapter_Forum_List.ItemViewHolder> {

    private Context contInst;
    private List<Obj_Message> listinfo;
    private String address_id;
    private RadioButton lastChecked;
    private int lastCheckedPos;
    /**
     * Supplies the base file URL that avatar paths are appended to.
     */
    private ClsSharedPreference sharedPreference;
    private ArrayList<Obj_Carets> carets;
    public Number_Formater_Aln numberFormatter;
    private Adapter_Carets adapter_carets;

    public Adapter_Forum_List(Context context) {
        contInst = context;
        sharedPreference = new ClsSharedPreference(contInst);
    }

    @Override
    public Adapter_Forum_List.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_forum_all, parent, false);

        return new ItemViewHolder(v);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(Adapter_Forum_List.ItemViewHolder holder, final int position) {
        // Resizes the avatar before anything is loaded into it.
        setsize(holder);

        // A new formatter is created on every bind and replaces the public field.
        numberFormatter = new Number_Formater_Aln();

        // The tag strip and its divider show only when the message has at least one tag; the
        // config check at the end of bind can still hide them.
        if (listinfo.get(position).getTags().size()>0){
            holder.rv_list.setVisibility(View.VISIBLE);
            holder.v_list.setVisibility(View.VISIBLE);
        }else {
            holder.rv_list.setVisibility(View.GONE);
            holder.v_list.setVisibility(View.GONE);
        }

        // Each bind creates a fresh caret adapter with its own list of this message's tags, so a
        // recycled holder never shows the previous message's tags.
        adapter_carets = new Adapter_Carets(contInst, "file");
        carets = new ArrayList<>();
        holder.rv_list.setHasFixedSize(true);
        holder.rv_list.setNestedScrollingEnabled(true);
        // A grid with span count 1 laid out horizontally puts every tag in one scrolling row.
        holder.rv_list.setLayoutManager(
                new RtlGridLayoutManager(contInst, 1, GridLayoutManager.HORIZONTAL, false));
        // A recycled holder keeps the spacing it was given at its first bind.
        if (holder.rv_list.getItemDecorationCount() == 0)
            holder.rv_list.addItemDecoration(new GridSpacingItemDecoration(2, 3, true));
        carets.addAll(listinfo.get(position).getTags());
        adapter_carets.setData(carets);
        holder.rv_list.setAdapter(adapter_carets);

        // The click uses the position captured at this bind.
        holder.itemView.setOnClickListener(view -> startForumActivity(position, view));

        // The avatar URL is the stored file base URL followed by the user's avatar path; the
        // placeholder shows while loading, and the image is cropped to a circle.
        Glide.with(contInst)
                .load(sharedPreference.get_file_url()+listinfo.get(position).getUser().getAvatar())
                .placeholder(contInst.getResources().getDrawable(R.drawable.ic_user_placeholder))
                .circleCrop()
                .into(holder.iv_user);

        holder.tv_name.setText(listinfo.get(position).getUser().getName()
                +" "+listinfo.get(position).getUser().getFamily());
        holder.tv_category.setText(listinfo.get(position).getCategory());

        String created_at = listinfo.get(position).getCreated_at();
        // The creation time is shown after passing through numberFormatter.replaceEngToArb.
        holder.tv_created_time.setText(numberFormatter.replaceEngToArb(listinfo.get(position).getCreated_at()));
        holder.tv_title.setText(listinfo.get(position).getTitle());
        holder.tv_desc.setText(listinfo.get(position).getDescription());
        // View and reply counts get a trailing word, while like and dislike counts are shown as
        // bare numbers.
        holder.tv_count_view.setText(listinfo.get(position).getSeen_count()+" بار ");
        holder.tv_count_like.setText(listinfo.get(position).getLikes_count()+"");
        holder.tv_count_dislike.setText(listinfo.get(position).getDisLikes_count()+"");
        holder.tv_count_reply.setText(listinfo.get(position).getAnswer_count()+" پاسخ ");

        // Vote status -1 highlights dislike in red, 1 highlights like in green, and any other
        // value shows both as neutral. Each branch sets both counters, so a recycled holder loses
        // its old highlight.
        if(listinfo.get(position).getVote_status() == -1){
            holder.tv_count_dislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike_red_18dp,0,0,0);
            holder.tv_count_dislike.setTextColor(contInst.getResources().getColor(R.color.red_fd5759));
            holder.tv_count_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_white,0,0,0);
            holder.tv_count_like.setTextColor(contInst.getResources().getColor(R.color.text_secondery));
        }else if(listinfo.get(position).getVote_status() == 1){
            holder.tv_count_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_green,0,0,0);
            holder.tv_count_like.setTextColor(contInst.getResources().getColor(R.color.green_00c617));
            holder.tv_count_dislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike,0,0,0);
            holder.tv_count_dislike.setTextColor(contInst.getResources().getColor(R.color.text_secondery));
        }else{
            holder.tv_count_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_white,0,0,0);
            holder.tv_count_dislike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dislike,0,0,0);
            holder.tv_count_dislike.setTextColor(contInst.getResources().getColor(R.color.text_secondery));
            holder.tv_count_like.setTextColor(contInst.getResources().getColor(R.color.text_secondery));
        }

        // Runs last so it overrides the tag-strip visibility chosen above: when the first config
        // entry has type 1 and status 0, tags are hidden even if the message has some. GetConfigs
        // must return a non-empty list whose first item is an Obj_Configs.
        if(((Obj_Configs) Splash.GetConfigs(contInst).get(0)).getType() == 1 && ((Obj_Configs) Splash.GetConfigs(contInst).get(0)).getStatus() == 0){
            holder.rv_list.setVisibility(View.GONE);
            holder.v_list.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        // init the item view's
        @BindView(R.id.iv_user)
        public ImageView iv_user;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_category)
        public TextView tv_category;
        @BindView(R.id.tv_created_time)
        public TextView tv_created_time;
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_desc)
        public TextView tv_desc;
        @BindView(R.id.rv_list)
        public RecyclerView rv_list;
        @BindView(R.id.v_list)
        public View v_list;
        @BindView(R.id.tv_count_like)
        public TextView tv_count_like;
        @BindView(R.id.tv_count_dislike)
        public TextView tv_count_dislike;
        @BindView(R.id.tv_count_reply)
        public TextView tv_count_reply;
        @BindView(R.id.tv_count_view)
        public TextView tv_count_view;

        public ItemViewHolder(View itemView) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Makes the avatar square at one eighth of the value Global.getSizeScreen returns; for 1080
     * that is 135 by 135. It edits and reassigns the existing layout params, so the view's other
     * layout settings are kept.
     */
    public void setsize(Adapter_Forum_List.ItemViewHolder viewHolder) {
        ViewGroup.LayoutParams layoutParams = viewHolder.iv_user.getLayoutParams();

        layoutParams.width = Global.getSizeScreen(contInst) / 8;
        layoutParams.height = Global.getSizeScreen(contInst) / 8;
        viewHolder.iv_user.setLayoutParams(layoutParams);
    }

    /**
     * Set and get the list adapter
     */
    public void setData(List<Obj_Message> listinfo) {
        this.listinfo = listinfo;
    }

    public List<Obj_Message> getData() {
        return listinfo;
    }

    /**
     * Empties the list object that was passed to setData, without notifying the RecyclerView.
     */
    public void clear() {
        listinfo.clear();
    }

    /**
     * Opens the single-message screen for the message at the position captured at bind, passing
     * its uuid under the message_uuid extra.
     */
    private void startForumActivity(int position, View view) {
        Intent intent= new Intent(contInst, Act_ForumSingle.class);
        intent.putExtra("message_uuid",listinfo.get(position).getUuid());
        contInst.startActivity(intent);
    }

}
