/*
 * Lists a course's files in a RecyclerView and turns a tap into the host activity's claim,
 * download, stream or offline play. Each row's view type comes from the file itself: online files
 * are links, other files count as downloaded when their local copy exists on disk, and the rest
 * are plain files. onBindViewHolder checks the holder's subclass to choose the state text and
 * click handler. The static click methods choose between claiming, fetching and refusing from the
 * free, claimed and paid flags. The host shows a row's progress through setWaiting while its work
 * runs.
 */
package garvidor.companyapp.training.Base_Partion.CourseNew.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnoto.employer.uiLayer.adapters.FileListClickListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

/**
 * A course's files: a downloaded file plays offline, an online one streams, any other is
 * downloaded; a free file is claimed first, a paid one needs the course bought.
 */
public class Adapter_List_File_New extends RecyclerView.Adapter<Adapter_List_File_New.ViewHolderFile> {

    /** What a claimed free file is for; the name is sent to the server. */
    public enum TYPE_FREE_FILE {DOWNLOAD, PLAY_ONLINE}

    /**
     * View type codes returned by getItemViewType; onCreateViewHolder maps each one to a holder
     * class.
     */
    private static final int FILE = 0, LINK = 1, DOWNLOADED = 2;
    private final Act_Course_Single_New host;
    /**
     * Positions whose rows show the progress bar in place of the state text; filled and emptied
     * only through setWaiting.
     */
    private final Set<Integer> waiting = new HashSet<>();
    private List<Ser_Products_Single.CourseFile> files = new ArrayList<>();
    /**
     * Set by setData; when true, every file is allowed whatever its own free and claimed flags
     * say.
     */
    private boolean coursePaid;

    public Adapter_List_File_New(Act_Course_Single_New host) {
        this.host = host;
    }

    public static class ViewHolderFile extends RecyclerView.ViewHolder {
        final TextView title, state;
        final ImageView fav;
        final View loading;

        ViewHolderFile(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            state = itemView.findViewById(R.id.tv_state);
            fav = itemView.findViewById(R.id.iv_fav);
            loading = itemView.findViewById(R.id.pb_file);
        }
    }

    /**
     * Adds nothing but its class, which onBindViewHolder tests with instanceof to pick the link
     * text and click handling.
     */
    public static class ViewHolderLink extends ViewHolderFile {
        ViewHolderLink(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class ViewHolderDownloaded extends ViewHolderFile {
        ViewHolderDownloaded(@NonNull View itemView) {
            super(itemView);
        }
    }

    public void setData(List<Ser_Products_Single.CourseFile> files, boolean coursePaid) {
        this.files = files;
        this.coursePaid = coursePaid;
        // Replaces the list and the paid flag together, so every row is rebound with both.
        notifyDataSetChanged();
    }

    public Ser_Products_Single.CourseFile getItem(int position) {
        return files.get(position);
    }

    /** Shows or hides a row's wait. */
    public void setWaiting(int position, boolean wait) {
        if (wait) waiting.add(position);
        else waiting.remove(position);
        // Rebinds just that row so it swaps between the progress bar and the state text.
        notifyItemChanged(position);
    }

    /** Whether the user may have the file: a free one once claimed, any once the course is bought. */
    public boolean mayHave(Ser_Products_Single.CourseFile file) {
        // && binds tighter than ||, so this reads coursePaid || (free && claimed): in an unpaid
        // course a free unclaimed file gives false, and the same file gives true once claimed.
        return coursePaid || file.isFree() && file.isClaimed();
    }

    public boolean isDownloaded(Ser_Products_Single.CourseFile file) {
        // Looks up the local file under the name passed through Global.namefileEncrtput and
        // reports whether it exists; getItemViewType calls this for every non-online row, so
        // storage is checked each time a row's type is asked.
        return Global.getProviderFindFile(host).getFileByType(Global.namefileEncrtput(file.getName()), 1).exists();
    }

    @Override
    public int getItemViewType(int position) {
        Ser_Products_Single.CourseFile file = files.get(position);
        // Online is tested first, so an online file is always a LINK row even if a local copy
        // exists.
        return file.isOnline() ? LINK : isDownloaded(file) ? DOWNLOADED : FILE;
    }

    @NonNull
    @Override
    public ViewHolderFile onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_new, parent, false);
        // All three view types share one layout; only the holder class differs.
        return viewType == LINK ? new ViewHolderLink(view) : viewType == DOWNLOADED ? new ViewHolderDownloaded(view) : new ViewHolderFile(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderFile holder, int position) {
        Ser_Products_Single.CourseFile file = files.get(position);
        holder.title.setText(file.getTitle());
        // Both lines test the same set, so exactly one of the progress bar and the state text is
        // visible.
        holder.loading.setVisibility(waiting.contains(position) ? View.VISIBLE : View.GONE);
        holder.state.setVisibility(waiting.contains(position) ? View.GONE : View.VISIBLE);
        holder.fav.setImageResource(file.isFavorite() ? R.drawable.ic_favorite : R.drawable.ic_favorite_border);
        holder.fav.setOnClickListener(view -> host.toggleFileFavorite(position));
        if (holder instanceof ViewHolderLink) {
            // Free files show the play text even before they are claimed, since a tap claims them;
            // only a file that is neither allowed nor free shows as locked.
            holder.state.setText(mayHave(file) || file.isFree() ? R.string.file_play_online : R.string.file_locked);
            holder.itemView.setOnClickListener(new FileListClickListener(this, position, holder, 3));
        } else if (holder instanceof ViewHolderDownloaded) {
            // Downloaded rows always show the downloaded text, with no paid or claimed check.
            holder.state.setText(R.string.file_downloaded);
            holder.itemView.setOnClickListener(new FileListClickListener(this, position, holder, 4));
        } else {
            holder.state.setText(mayHave(file) || file.isFree() ? R.string.file_download : R.string.file_locked);
            holder.itemView.setOnClickListener(new FileListClickListener(this, file.getName(), position, 2));
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public static void onFileItemClick(Adapter_List_File_New adapter, String name, int position, View view) {
        Ser_Products_Single.CourseFile file = adapter.files.get(position);
        // The claim test comes first, so a free unclaimed file is claimed for download even in a
        // paid course where mayHave would already allow it; the claim uses the name handed in, not
        // the file's own name.
        if (file.isFree() && !file.isClaimed()) adapter.host.claimFile(position, TYPE_FREE_FILE.DOWNLOAD, name);
        else if (adapter.mayHave(file)) adapter.host.downloadFile(position);
        else adapter.locked();
    }

    public static void onLinkItemClick(Adapter_List_File_New adapter, int position, ViewHolderLink holder, View view) {
        Ser_Products_Single.CourseFile file = adapter.files.get(position);
        // Same order as onFileItemClick, but the claim is marked PLAY_ONLINE and uses the file's
        // own name, and an allowed file streams instead of downloading.
        if (file.isFree() && !file.isClaimed()) adapter.host.claimFile(position, TYPE_FREE_FILE.PLAY_ONLINE, file.getName());
        else if (adapter.mayHave(file)) adapter.host.streamFile(position);
        else adapter.locked();
    }

    public static void onDownloadedItemClick(Adapter_List_File_New adapter, int position, ViewHolderDownloaded holder, View view) {
        // Plays the local copy directly; no free, claimed or paid check is made here.
        adapter.host.playDownloaded(adapter.files.get(position));
    }

    private void locked() {
        // Shown on the host activity when a tapped file is neither free and unclaimed nor allowed.
        Toast.makeText(host, R.string.file_buy_first, Toast.LENGTH_SHORT).show();
    }
}
