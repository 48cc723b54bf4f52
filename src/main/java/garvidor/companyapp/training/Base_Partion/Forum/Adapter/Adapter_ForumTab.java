/*
 * Builds the tab strip for a RecyclerTabLayout that mirrors a ViewPager whose adapter is a
 * ViewPager_Forum, with one tab per page titled from that adapter. Every tab is as wide as the
 * screen divided by the page count, so all tabs fit across it. The tab at the indicator's current
 * position is drawn highlighted with its underline view shown, and tapping any tab moves the pager
 * to that page.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nshmura.recyclertablayout.RecyclerTabLayout;

import garvidor.companyapp.training.R;

public class Adapter_ForumTab extends RecyclerTabLayout.Adapter<Adapter_ForumTab.ViewHolder> {

    private Context context;
    private ViewPager_Forum mAdapater;

    public Adapter_ForumTab(Context context, ViewPager viewPager) {
        super(viewPager);
        this.context = context;
        // The pager's adapter must already be set and be a ViewPager_Forum when this runs; it is
        // read once here and cached for counts, titles and widths.
        mAdapater = ((ViewPager_Forum) getViewPager().getAdapter());
    }

    @Override
    public int getItemCount() {
        // With zero pages no tab is bound, so the division by the page count in BindData is never
        // reached.
        return mAdapater.getCount();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tablayout_forum, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.BindData(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        public TextView title;
        @BindView(R.id.view_comment)
        public View view_comment;
        @BindView(R.id.cl_item)
        public ConstraintLayout cl_item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void BindData(int position) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();

            // Example: a display 1080 pixels wide with 3 pages gives tabs 360 pixels wide.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(metrics.widthPixels / mAdapater.getCount(),
                    ViewGroup.LayoutParams.MATCH_PARENT));

            title.setText(mAdapater.getPageTitle(position));
            title.setText(mAdapater.getPageTitle(position));
            // Compares against the indicator position kept by RecyclerTabLayout, so only the
            // selected tab gets the primary text colour and a visible underline. Every other tab
            // is reset explicitly, which matters because holders are recycled.
            if (getAdapterPosition() == getCurrentIndicatorPosition()) {
                title.setTextColor(context.getResources().getColor(R.color.text_primary));
                cl_item.setBackgroundColor(context.getResources().getColor(R.color.color_transparent));
                view_comment.setVisibility(View.VISIBLE);
            } else {
                title.setTextColor(context.getResources().getColor(R.color.text_secondery));
                cl_item.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                view_comment.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(view -> selectTab(view));
        }

        private void selectTab(View view) {
            // Reads the adapter position at tap time rather than the position from bind.
            getViewPager().setCurrentItem(getAdapterPosition());
        }
    }


}
