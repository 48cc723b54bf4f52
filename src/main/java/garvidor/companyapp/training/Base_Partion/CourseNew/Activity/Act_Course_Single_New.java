/*
 * Loads one course named by the product_uuid extra and shares it with its two tab fragments: data
 * holds the answer, state picks the view each tab shows, and render stores a state and redraws
 * both tabs. The presenter calls back here for the page, both kinds of favourite, claiming a free
 * file, an online link and the logout. Downloads bypass it: a background thread calls the Retrofit
 * interface directly, writes each file and posts progress to the files tab on the main looper. A
 * 401 during a download starts the logout, which ends at the login screen.
 */
package garvidor.companyapp.training.Base_Partion.CourseNew.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Course.Fragment.Description.Frg_Description;
import garvidor.companyapp.training.Base_Partion.Course.Fragment.Type_File.Frg_Type_File;
import garvidor.companyapp.training.Base_Partion.CourseNew.Adapter.Adapter_List_File_New;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * A course page (extra product_uuid): a description tab and a files tab, both filled from one
 * answer of the server.
 */
public class Act_Course_Single_New extends AppCompatActivity implements Act_CourseSingleView, UnauthorizedView {

    /** What the tabs show: the loader, the no-network view, the retry view, or the course. */
    public enum State {LOADING, NO_NETWORK, RETRY, SHOWN}

    @Inject
    public RetrofitApiInterface retrofitApi;
    public Act_CourseSinglePresenter presenter;
    /**
     * Starts as LOADING, so a tab drawn before the first answer shows the loader.
     */
    public State state = State.LOADING;
    /**
     * Null until Get_List; the fragments read it only once the state is SHOWN.
     */
    public Ser_Products_Single data;
    /**
     * Created up front and handed to the pager, so the activity can call them before their views
     * exist; their render and progress methods check for that.
     */
    public Frg_Description description = new Frg_Description();
    public Frg_Type_File files = new Frg_Type_File();
    public Adapter_List_File_New adapter;
    private ClsSharedPreference sharedPreference;
    private String productUuid;
    /**
     * The file row of the latest favourite request; the wait and answer callbacks carry no
     * position, so they use this one.
     */
    private int favoritePosition = -1;
    /**
     * True while a logout request is out, so a second SetLogOut clears the session locally instead
     * of sending another.
     */
    private boolean loggingOut;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context so view inflation goes through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_single);
        ((Global) getApplication()).getGitHubComponent().inject_course(this);
        sharedPreference = new ClsSharedPreference(this);
        productUuid = getIntent().getStringExtra("product_uuid");
        // retrofitApi was injected just above; built after that, the presenter gets the injected
        // interface rather than null.
        presenter = new Act_CourseSinglePresenter(retrofitApi, this, this, this);
        adapter = new Adapter_List_File_New(this);
        ViewPager pager = findViewById(R.id.vp_course);
        // With only two pages, one off-screen page keeps both tabs alive.
        pager.setOffscreenPageLimit(1);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible tab reach the resumed state.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the description tab and 1 the files tab, always the same two
                // instances.
                return position == 0 ? description : files;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.course_description : R.string.course_files);
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
        // The first request starts while the state is still LOADING.
        load();
    }

    public void load() {
        // The same productUuid fills both uuid parameters; the token comes from shared
        // preferences.
        presenter.Get_List(sharedPreference.get_api_token(), productUuid, productUuid, "", 0, 0, 0);
    }

    /** Shows a tab's view of the page's state; true when that is the course. */
    public boolean showState(View loading, View noNetwork, View retry, View main) {
        // Exactly one of the four views is visible for any state; for example NO_NETWORK shows
        // only noNetwork and returns false.
        loading.setVisibility(state == State.LOADING ? View.VISIBLE : View.GONE);
        noNetwork.setVisibility(state == State.NO_NETWORK ? View.VISIBLE : View.GONE);
        retry.setVisibility(state == State.RETRY ? View.VISIBLE : View.GONE);
        main.setVisibility(state == State.SHOWN ? View.VISIBLE : View.GONE);
        return state == State.SHOWN;
    }

    private void render(State state) {
        // Stored before the fragments redraw, since each reads it back through showState.
        this.state = state;
        description.render();
        files.render();
    }

    @Override
    public void showWait() {
        render(State.LOADING);
    }

    @Override
    public void removeWait() {
    }

    @Override
    public void onFailure(String appErrorMessage) {
        render(State.NO_NETWORK);
    }

    @Override
    public void onServerFailure(Ser_Products_Single body) {
        render(State.RETRY);
    }

    @Override
    public void Get_List(Ser_Products_Single body) {
        data = body;
        // The adapter gets the files and the paid flag before the tabs turn SHOWN, so the list is
        // filled when it appears.
        adapter.setData(body.getFiles(), body.getCourse().isPaid());
        render(State.SHOWN);
    }

    // The course's favourite.
    public void toggleCourseFavorite() {
        // Sends 0 to remove and 1 to add, chosen from the current flag; the flag itself changes
        // only when the answer reports success.
        presenter.set_favotite_class(sharedPreference.get_api_token(), sharedPreference.get_uuid(), "",
                data.getCourse().getId(), data.getCourse().isFavorite() ? 0 : 1);
    }

    @Override
    public void showWaitFavclass() {
        description.showFavWait(true);
    }

    @Override
    public void removeWaitFavclass() {
        description.showFavWait(false);
    }

    @Override
    public void Favorite_Storeclass(Ser_Favorite_Store body) {
        // A success flips the local flag instead of reloading; the server's message is shown
        // either way and the description redrawn.
        if (body.getStatus()) data.getCourse().setFavorite(!data.getCourse().isFavorite());
        Toast.makeText(this, body.getMessage(), Toast.LENGTH_SHORT).show();
        description.render();
    }

    @Override
    public void onFailureFavclass(String s) {
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailureFavclass(Ser_Favorite_Store body) {
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    // A file's favourite.
    public void toggleFileFavorite(int position) {
        favoritePosition = position;
        Ser_Products_Single.CourseFile file = adapter.getItem(position);
        // Same 0 or 1 rule as the course, for this file's id.
        presenter.set_favotite(sharedPreference.get_api_token(), sharedPreference.get_uuid(), "", file.getId(), file.isFavorite() ? 0 : 1);
    }

    @Override
    public void showWaitFav() {
        adapter.setWaiting(favoritePosition, true);
    }

    @Override
    public void removeWaitFav() {
        adapter.setWaiting(favoritePosition, false);
    }

    @Override
    public void Favorite_Store(Ser_Favorite_Store body) {
        Ser_Products_Single.CourseFile file = adapter.getItem(favoritePosition);
        if (body.getStatus()) file.setFavorite(!file.isFavorite());
        // Only the changed row is redrawn.
        adapter.notifyItemChanged(favoritePosition);
        Toast.makeText(this, body.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailureFav(String s) {
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailureFav(Ser_Favorite_Store body) {
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    // A free file claimed.
    public void claimFile(int position, Adapter_List_File_New.TYPE_FREE_FILE type, String name) {
        Ser_Products_Single.CourseFile file = adapter.getItem(position);
        // position, type and name travel with the request and come back in the callbacks, so the
        // answer acts on the right row.
        presenter.freeFile(sharedPreference.get_api_token(), sharedPreference.get_uuid(), "", file.getId(), file.getName(), position, type, name);
    }

    @Override
    public void showWait_freeFile(Adapter_List_File_New.TYPE_FREE_FILE type, int position) {
        adapter.setWaiting(position, true);
    }

    @Override
    public void removeWait_freeFile(Adapter_List_File_New.TYPE_FREE_FILE type, int position) {
        adapter.setWaiting(position, false);
    }

    @Override
    public void response_freeFile(Ser_Favorite_Store body, String link, int position, Adapter_List_File_New.TYPE_FREE_FILE type, String namFile) {
        // A refused claim only shows the server's message; the row stays unclaimed.
        if (!body.getStatus()) {
            Toast.makeText(this, body.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        adapter.getItem(position).setClaimed(true);
        adapter.notifyItemChanged(position);
        // After a claim the chosen action goes on: DOWNLOAD stores the file, any other type plays
        // it from the returned link.
        if (type == Adapter_List_File_New.TYPE_FREE_FILE.DOWNLOAD) downloadFile(position);
        else play(adapter.getItem(position), body.getLink());
    }

    @Override
    public void onFailure_freeFile(String message, Adapter_List_File_New.TYPE_FREE_FILE type, int position) {
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_freeFile(Ser_Favorite_Store body, Adapter_List_File_New.TYPE_FREE_FILE type, int position) {
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    // An online file's link.
    public void streamFile(int position) {
        presenter.getOnlineLink(sharedPreference.get_api_token(), sharedPreference.get_uuid(), "", adapter.getItem(position).getId(), position);
    }

    @Override
    public void showWait_onlineLink(int position) {
        adapter.setWaiting(position, true);
    }

    @Override
    public void removeWait_onlineLink(int position) {
        adapter.setWaiting(position, false);
    }

    @Override
    public void response_onlineLink(Ser_Favorite_Store body, int position) {
        // Plays from the returned link on success, otherwise shows the server's message.
        if (body.getStatus()) play(adapter.getItem(position), body.getLink());
        else Toast.makeText(this, body.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure_onlineLink(String message) {
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_onlineLink(Ser_Favorite_Store body) {
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    private Intent player(Ser_Products_Single.CourseFile file) {
        // Extras shared by streaming and by playing a stored file: the file's name and id, the
        // course's uuid and title, the watermark value, and favVisibility set to true.
        return new Intent(this, Act_VideoPlayer.class)
                .putExtra("name_file", file.getName())
                .putExtra("id_file", String.valueOf(file.getId()))
                .putExtra("id_course", data.getCourse().getUuid())
                .putExtra("name_course", data.getCourse().getTitle())
                .putExtra("watermarkable", file.getWatermarkable())
                .putExtra("favVisibility", true);
    }

    private void play(Ser_Products_Single.CourseFile file, String link) {
        // A link ending in .m3u8 is typed hls and any other online; for example a link ending in
        // list.m3u8 gives hls and one ending in .mp4 gives online.
        startActivity(player(file).putExtra("type", link.endsWith(".m3u8") ? "hls" : "online").putExtra("file_name", link));
    }

    public void playDownloaded(Ser_Products_Single.CourseFile file) {
        // No type extra here, and file_name carries the stored file's name rather than a link.
        startActivity(player(file).putExtra("file_name", file.getName()));
    }

    // Downloads, one file or every file the user may have, as the server sends them (encrypted).
    public void downloadFile(int position) {
        // A single file goes through the same batch path as a list of one.
        download(new Ser_Products_Single.CourseFile[]{adapter.getItem(position)});
    }

    public void downloadAll() {
        java.util.List<Ser_Products_Single.CourseFile> wanted = new java.util.ArrayList<>();
        for (Ser_Products_Single.CourseFile file : data.getFiles()) {
            // Skips streamed-only files, files the adapter's mayHave rejects and files its
            // isDownloaded reports, so a second run fetches only what is missing.
            if (!file.isOnline() && adapter.mayHave(file) && !adapter.isDownloaded(file)) wanted.add(file);
        }
        download(wanted.toArray(new Ser_Products_Single.CourseFile[0]));
    }

    private void download(Ser_Products_Single.CourseFile[] wanted) {
        // The worker thread posts every view update to this main-thread handler.
        Handler main = new Handler(Looper.getMainLooper());
        // Shows 0 of n before the thread starts; with nothing wanted it shows 0 of 0 and the
        // thread posts the end at once.
        files.showDownload(0, wanted.length);
        // Read once on the main thread and reused for every file.
        String token = sharedPreference.get_api_token();
        new Thread(() -> {
            int failed = 0;
            for (int i = 0; i < wanted.length; i++) {
                // Files are fetched one after another on this single thread.
                Boolean stored = store(token, wanted[i]);
                // Null means the server answered 401: the rest of the batch is dropped and the
                // logout begins on the main thread.
                if (stored == null) {
                    main.post(() -> { files.hideDownload(); SetLogOut(); });
                    return;
                }
                // Any other failure is counted and the loop moves on to the next file.
                if (!stored) failed++;
                // A fresh effectively final copy, because the posted lambda cannot capture the
                // changing i.
                int done = i + 1;
                main.post(() -> files.showDownload(done, wanted.length));
            }
            // Same reason: failed changes in the loop, so the lambda gets a final copy.
            int failures = failed;
            main.post(() -> {
                files.hideDownload();
                // Every row is redrawn so downloaded files show their new state.
                adapter.notifyDataSetChanged();
                if (failures > 0) Toast.makeText(this, R.string.download_failed, Toast.LENGTH_SHORT).show();
            });
        }).start();
    }

    // Stores one file: false if it could not be stored, null if the server ended the session (401).
    private Boolean store(String token, Ser_Products_Single.CourseFile file) {
        try {
            // execute runs the call synchronously, which is why store runs only on the download
            // thread.
            Response<ResponseBody> response = retrofitApi.download_file(token, file.getId()).execute();
            if (response.code() == 401) return null;
            if (!response.isSuccessful() || response.body() == null) return false;
            // The target comes from Global's provider, using Global.namefileEncrtput of the file's
            // name.
            File target = Global.getProviderFindFile(this).getFileByType(Global.namefileEncrtput(file.getName()), 1);
            // The body goes to a .part file first; only the final rename puts it under the target
            // name, so an interrupted copy leaves nothing there.
            File part = new File(target.getPath() + ".part");
            // try-with-resources closes both streams even when the copy throws.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
            }
            DbAdapter dbAdapter = new DbAdapter(this);
            dbAdapter.open();
            // The key number and key from the response headers are stored under the file's name; a
            // missing or non-numeric X-Key-Number throws, the catch below returns false, and the
            // .part file is never renamed.
            dbAdapter.INSERT_FileKey(file.getName(), Integer.parseInt(response.headers().get("X-Key-Number")), response.headers().get("X-Key"));
            dbAdapter.close();
            // renameTo returns false when the move fails, which counts as a failed file.
            return part.renameTo(target);
        } catch (Exception e) {
            // Any exception, from network or disk, counts as one failed file rather than stopping
            // the batch.
            return false;
        }
    }

    // The session's end. A 401 to the logout itself means the session is already gone: it ends here.
    @Override
    public void SetLogOut() {
        if (loggingOut) {
            // Responce_logout ignores its argument, so null is enough to clear the session without
            // the server.
            Responce_logout(null);
            return;
        }
        loggingOut = true;
        // The flag is set before the request, so any SetLogOut arriving meanwhile takes the local
        // path above.
        presenter.Logout(sharedPreference.get_api_token(), sharedPreference.get_uuid(), "", "", 8);
    }

    @Override
    public void showWait_logout() {
        render(State.LOADING);
    }

    @Override
    public void removeWait_logout() {
    }

    @Override
    public void Responce_logout(Ser_Status_Change response) {
        // Clears the stored token and uuid whatever the answer holds, then replaces this screen
        // with the login screen.
        sharedPreference.set_api_token("");
        sharedPreference.set_uuid("");
        startActivity(new Intent(this, Act_Login.class));
        finish();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change response) {
        // Resetting the flag lets a later SetLogOut ask the server again.
        loggingOut = false;
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        render(State.RETRY);
    }

    @Override
    public void onFailure_logout(String message) {
        loggingOut = false;
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
        render(State.NO_NETWORK);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity itself is torn down.
        presenter.onDestroy();
        super.onDestroy();
    }
}
