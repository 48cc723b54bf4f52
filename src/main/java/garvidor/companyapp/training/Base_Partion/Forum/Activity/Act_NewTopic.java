/*
 * Builds a new-topic form from the category tree sent by Act_Forum and posts it to the forum API.
 * Every top category's children are flattened into one pickable list, and picking a row stores its
 * id and shows its title. Hashtag rows start with one blank entry, and on send the non-blank ones
 * go out as a JSON array with the title and text. Only an answer whose status is true sets
 * RESULT_OK and closes the screen, which is what makes Act_Forum reload its pages.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.Base_Partion.Forum.Adapter.Adapter_Add_Hashtag;
import garvidor.companyapp.training.Base_Partion.Forum.Adapter.Adapter_Category_Child;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_Category;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_Hashtags;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A new forum topic: its child category (extra categories, the forum's category tree as JSON),
 * title, text and hashtags. A stored topic closes the screen with RESULT_OK.
 */
public class Act_NewTopic extends AppCompatActivity implements Adapter_Category_Child.onClickListener {

    @Inject
    public RetrofitApiInterface retrofitApi;
    /**
     * Holds the store request so onDestroy can drop it if the screen closes first.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    private Adapter_Add_Hashtag hashtags;
    /**
     * Id of the picked child category; keeps its initial value until a row is tapped and is sent
     * as it stands.
     */
    private String categoryUuid = "";

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_topic);
        ((Global) getApplication()).getGitHubComponent().inject_new_topic(this);

        List<Obj_Category> children = new ArrayList<>();
        // Only children are offered: with tops A (children a1, a2) and B (child b1) the list is
        // a1, a2, b1, and A and B themselves cannot be picked.
        for (Obj_Category category : Global.convertStringToListOk(getIntent().getStringExtra("categories"), Obj_Category[].class)) {
            children.addAll(category.getChildren());
        }
        Adapter_Category_Child categoryAdapter = new Adapter_Category_Child(this);
        categoryAdapter.setData(children);
        // This activity is the listener, so a tap on a category row lands in onItemClick.
        categoryAdapter.setListener(this);
        RecyclerView categoryList = findViewById(R.id.rv_category);
        categoryList.setLayoutManager(new LinearLayoutManager(this));
        categoryList.setAdapter(categoryAdapter);

        hashtags = new Adapter_Add_Hashtag(this);
        List<Obj_Hashtags> rows = new ArrayList<>();
        rows.add(new Obj_Hashtags());
        // Gives the first row a non-null value, since send calls isEmpty on every row's value.
        rows.get(0).setNumber("");
        hashtags.setData(rows);
        RecyclerView hashtagList = findViewById(R.id.rv_hashtag);
        hashtagList.setLayoutManager(new LinearLayoutManager(this));
        hashtagList.setAdapter(hashtags);

        findViewById(R.id.tv_send).setOnClickListener(view -> send());
    }

    @Override
    public void onItemClick(String id, String title) {
        // Each tap overwrites the previous choice; only the last picked category is sent.
        categoryUuid = id;
        ((TextView) findViewById(R.id.tv_category)).setText(title);
    }

    private void send() {
        List<String> tags = new ArrayList<>();
        for (Obj_Hashtags row : hashtags.getData()) {
            // Blank rows are skipped: rows "java", "", "kotlin" send ["java","kotlin"].
            if (!row.getNumber().isEmpty()) tags.add(row.getNumber());
        }
        ClsSharedPreference sharedPreference = new ClsSharedPreference(this);
        // Title and text are read from the fields at send time, and the tags are serialized with
        // Gson into one JSON array string.
        disposable.add(retrofitApi.forum_store(sharedPreference.get_api_token(), sharedPreference.get_uuid(), categoryUuid,
                        ((EditText) findViewById(R.id.edt_title)).getText().toString(),
                        ((EditText) findViewById(R.id.edt_desc)).getText().toString(), new Gson().toJson(tags))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A non-200 code or an empty body shows the failure toast and keeps the screen
                    // open.
                    if (response.code() != 200 || response.body() == null) {
                        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The server's message is shown whether or not status is true; with false the
                    // screen stays open for another try.
                    Toast.makeText(this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    if (response.body().getStatus()) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }, error -> Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show()));
    }

    @Override
    protected void onDestroy() {
        // Drops a pending request so its callback does not run after the screen is gone.
        disposable.dispose();
        super.onDestroy();
    }
}
