/*
 * Loads the forum's category tree when the screen opens, then builds a ViewPager with a page per
 * category and a tab strip bound to it. The loaded list is kept so the new-topic button can pass
 * it as JSON to Act_NewTopic; that button does nothing until the load succeeds. A RESULT_OK from
 * that screen makes the pager rebuild its pages, which fetch their messages again. On destroy the
 * category request and the pager's page requests are disposed.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.nshmura.recyclertablayout.RecyclerTabLayout;

import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.Base_Partion.Forum.Adapter.Adapter_ForumTab;
import garvidor.companyapp.training.Base_Partion.Forum.Adapter.ViewPager_Forum;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_Category;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The forum: a tab and a page of messages for each forum category, and a way to a new topic.
 */
public class Act_Forum extends AppCompatActivity {

    /**
     * Request code that onActivityResult matches to recognise the answer from Act_NewTopic.
     */
    private static final int NEW_TOPIC = 1;

    @Inject
    public RetrofitApiInterface retrofitApi;
    private ViewPager_Forum pagerAdapter;
    private List<Obj_Category> categories;
    private Disposable request;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so inflated views pass through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum);
        ((Global) getApplication()).getGitHubComponent().inject_forum(this);
        ClsSharedPreference sharedPreference = new ClsSharedPreference(this);
        // retrofitApi is set by the injection just above, which must run before this call. A 200
        // answer with a body shows the categories; any other code or an empty body shows the
        // server-failure toast, and a thrown error shows the other toast.
        request = retrofitApi.forum_categories(sharedPreference.get_api_token(), sharedPreference.get_uuid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code() == 200 && response.body() != null) {
                        showCategories(response.body().getData());
                    } else {
                        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
                    }
                }, error -> Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show());
        findViewById(R.id.tv_new_topic).setOnClickListener(view -> {
            // categories is only set in showCategories, so taps before a successful load are
            // ignored.
            if (categories != null) {
                startActivityForResult(new Intent(this, Act_NewTopic.class)
                        .putExtra("categories", new Gson().toJson(categories)), NEW_TOPIC);
            }
        });
    }

    private void showCategories(List<Obj_Category> categories) {
        this.categories = categories;
        ViewPager pager = findViewById(R.id.vp_forum);
        pagerAdapter = new ViewPager_Forum(this, categories, retrofitApi);
        pager.setAdapter(pagerAdapter);
        ((RecyclerTabLayout) findViewById(R.id.rtl_tabs)).setUpWithAdapter(new Adapter_ForumTab(this, pager));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == NEW_TOPIC && resultCode == RESULT_OK) {
            // ViewPager_Forum answers POSITION_NONE for every page, so this destroys and rebuilds
            // each page and each one fetches its messages again.
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // request is always assigned in onCreate, so it is disposed without a check; pagerAdapter
        // exists only after a successful load, hence its null test.
        request.dispose();
        if (pagerAdapter != null) pagerAdapter.onDestroy();
        super.onDestroy();
    }
}
