/*
 * Backs the forum's ViewPager: each category gets a page that is a RecyclerView built in code,
 * shown empty and then filled from a messages request for that category's uuid. All page requests
 * go into one CompositeDisposable, which the host disposes through onDestroy. getItemPosition
 * answers POSITION_NONE, so after notifyDataSetChanged the pager destroys and re-creates every
 * page and each fetches its messages again.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_Category;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * One page per forum category, each listing that category's messages as the server sends them.
 * notifyDataSetChanged rebuilds the pages, so they load again.
 */
public class ViewPager_Forum extends PagerAdapter {

    private final Context context;
    private final List<Obj_Category> categories;
    private final RetrofitApiInterface retrofitApi;
    private final ClsSharedPreference sharedPreference;
    /**
     * Collects the request of every page built; it is disposed only by onDestroy.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    public ViewPager_Forum(Context context, List<Obj_Category> categories, RetrofitApiInterface retrofitApi) {
        this.context = context;
        this.categories = categories;
        this.retrofitApi = retrofitApi;
        this.sharedPreference = new ClsSharedPreference(context);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getTitle();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        Adapter_Forum_List adapter = new Adapter_Forum_List(context);
        // Starts with an empty list so the page shows no rows until the answer arrives.
        adapter.setData(new ArrayList<>());
        list.setAdapter(adapter);
        container.addView(list);
        // Each call to instantiateItem, rebuilds included, fires a new request for this position's
        // category uuid.
        disposable.add(retrofitApi.forum_messages(sharedPreference.get_api_token(), sharedPreference.get_uuid(),
                        categories.get(position).getUuid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code() == 200 && response.body() != null) {
                        // The answer fills the adapter made for this page; any other code or an
                        // empty body shows the failure toast instead.
                        adapter.setData(response.body().getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
                    }
                }, error -> Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show()));
        // The view itself is the page key, which isViewFromObject and destroyItem rely on.
        return list;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Marks every page as changed, so notifyDataSetChanged always rebuilds all of them.
        return POSITION_NONE;
    }

    public void onDestroy() {
        // Called by the host activity on destroy; once disposed, any request added later to the
        // composite is disposed at once.
        disposable.dispose();
    }
}
