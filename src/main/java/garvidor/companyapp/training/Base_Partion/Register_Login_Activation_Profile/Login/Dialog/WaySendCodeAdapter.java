/*
 * Shows each activation method as a card with its color, name, icon and a loading indicator, and
 * reports taps through an ICallBack the owner sets. setData keeps the given list reference rather
 * than a copy, and getData returns that same list. The owning screen changes item flags on it
 * directly, then calls notifyDataSetChanged to redraw.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_Check_Number;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.ICallBack;
import garvidor.companyapp.training.R;

public class WaySendCodeAdapter extends RecyclerView.Adapter<WaySendCodeAdapter.ViewHolderItem> {

    private ICallBack<Ser_Check_Number.ActivationMethods> callBackId;
    private final Context context;
    private ClsSharedPreference sharedPreference;
    /**
     * The list starts empty, so the count is 0 until setData is called.
     */
    private List<Ser_Check_Number.ActivationMethods> list = new ArrayList<>();

    public WaySendCodeAdapter(Context context) {
        this.context = context;
        sharedPreference = new ClsSharedPreference(context);
    }

    public List<Ser_Check_Number.ActivationMethods> getData() {
        return list;
    }

    public void setData(List<Ser_Check_Number.ActivationMethods> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderItem holder, int position) {

        try {
            // Color.parseColor throws on a malformed color string; the catch leaves the card's
            // layout color in place.
            holder.cvBg.setCardBackgroundColor(Color.parseColor(list.get(position).getColor()));
        } catch (Exception exp) {
            exp.printStackTrace();
        }

        holder.tvName.setText(list.get(position).getName());

        String url;
        // Icons that start with "http" load as given. Others get the stored file URL in front; for
        // example "a.png" becomes the file URL followed by "a.png".
        if (list.get(position).getIcon().startsWith("http"))
            url = "";
        else
            url = sharedPreference.get_file_url();

        // DiskCacheStrategy.ALL keeps both the source and the resized image on disk, and the
        // placeholder shows until loading finishes.
        Glide.with(context)
                .load(url + list.get(position).getIcon())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_placholder)
                .dontAnimate()
                .into(holder.ivIcon);

        // A new listener is set on each bind and uses the position from that bind. While an item
        // is marked not clickable, a tap shows a toast instead of calling back.
        holder.llClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!list.get(position).isNotClickable())
                    callBackId.callBack(list.get(position));
                else
                    Toast.makeText(context, "Please Wait", Toast.LENGTH_SHORT).show();
            }
        });

        // GONE also removes the indicator's space, so idle rows keep their normal layout.
        boolean isVisible = list.get(position).isLoading();
        holder.loading.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public ViewHolderItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolderItem(getViewHolder(parent));
    }

    private View getViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return LayoutInflater.from(context).inflate(R.layout.item_way_send_code, parent, false);
    }

    public void setOnClickListenerObject(ICallBack<Ser_Check_Number.ActivationMethods> callBackId) {
        this.callBackId = callBackId;
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated and reused on every
     * bind.
     */
    public class ViewHolderItem extends RecyclerView.ViewHolder {

        public CardView cvBg;
        public ImageView ivIcon;
        public TextView tvName;
        public View loading, llClick;

        public ViewHolderItem(@NonNull View itemView) {
            super(itemView);

            ivIcon = itemView.findViewById(R.id.ivIcon);
            tvName = itemView.findViewById(R.id.tvName);
            loading = itemView.findViewById(R.id.loading);
            llClick = itemView.findViewById(R.id.llClick);
            cvBg = itemView.findViewById(R.id.cvBg);
        }
    }
}
