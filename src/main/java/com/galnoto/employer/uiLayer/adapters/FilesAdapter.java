/*
 * Shows a list of UploadFile items, each row with a progress bar, a name, a thumbnail, and upload
 * and remove buttons. Every bind resets the row to a default look and then adjusts it by status.
 * The remove button goes through FileListClickListener to onRemoveClick, which either hands the
 * item to a registered listener or deletes the row locally. The list is shared by reference, and
 * replacing it does not refresh the view, so the caller must call a notify method.
 */
package com.galnoto.employer.uiLayer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnoto.employer.R;
import com.galnoto.employer.models.UploadFile;
import com.galnoto.employer.utils.OnItemClickListener;
import com.galnoto.employer.utils.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

public class FilesAdapter extends RecyclerView.Adapter<FilesAdapter.FileViewHolder> {

    private final Context context;

    private final GlideTools glideTools;

    /**
     * getUploadFiles returns this same list, so outside changes reach the rows once the caller
     * notifies.
     */
    private List<UploadFile> uploadFiles = new ArrayList<>();
    /**
     * Null until its setter runs. onUploadClick and onRemoveClick call these listeners without a
     * null check, so they must be set before any click.
     */
    private OnItemClickListener<UploadFile> onItemClickListener;
    private OnItemClickListener<UploadFile> onItemClickListenerRemove;

    public static class FileViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView fileNameText;
        public ImageView fileImage;

        public TextView uploadButton;
        public TextView removeButton;

        public FileViewHolder(@NonNull View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.progressBar);
            fileNameText = itemView.findViewById(R.id.tvFile);
            fileImage = itemView.findViewById(R.id.ivFile);
            uploadButton = itemView.findViewById(R.id.tvUpload);
            removeButton = itemView.findViewById(R.id.tvRemove);
        }
    }

    @Override
    public int getItemCount() {
        return uploadFiles.size();
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.em_item_uploader,
                parent, false);

        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        UploadFile uploadFile = uploadFiles.get(position);



        //show default view
        holder.removeButton.setVisibility(View.VISIBLE);
        // Resetting every view first matters because holders are recycled. Without it, a row could
        // keep a hidden button or another status's labels from an earlier item.
        holder.progressBar.setVisibility(View.GONE);
        holder.uploadButton.setVisibility(View.VISIBLE);
        holder.fileNameText.setVisibility(View.VISIBLE);
        holder.removeButton.setText("حذف");
        holder.uploadButton.setText("آپلود");


        //change view based on uploadFile status
        switch (uploadFile.getStatus()) {
            case UPLOADING:
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.removeButton.setText("توقف");
                holder.uploadButton.setText("در\u200cحال آپلود");
                break;
            case COMPLETED:
                holder.uploadButton.setVisibility(View.GONE);
                break;
            case FAILED:
                holder.uploadButton.setText("آپلود مجدد");
                break;
            case PENDING:
                // A pending item with no local file hides its name text.
                if (uploadFile.getFile() == null){
                    holder.fileNameText.setVisibility(View.GONE);
                    holder.removeButton.setText("حذف");
                }
                break;


        }

        // For items built from a FileEntity, this name is the size text, such as "2 KB".
        holder.fileNameText.setText(uploadFile.getFileName());
        // Type 0 sends the click to onRemoveClick with this bind's position.
        holder.removeButton.setOnClickListener(new FileListClickListener(this, uploadFile, position, 0));
        holder.progressBar.setProgress(uploadFile.getPercent());
        holder.uploadButton.setOnClickListener(new CustomView.ClickRouter(this, uploadFile, 5));



        // The thumbnail comes first from the local file, then from the remote link, and otherwise
        // from the placeholder. The placeholder branch clears any image left by a recycled row.
        if (uploadFile.getFile() != null) {
            glideTools.displayFile(holder.fileImage, uploadFile.getFile());
        }else if (uploadFile.getPathLink() != null) {
            glideTools.displayImage(holder.fileImage, uploadFile.getPathLink(),null,null);
        }else {
            holder.fileImage.setImageDrawable(context.getResources().getDrawable(R.drawable.em_img_placeholder));
        }


    }

    public FilesAdapter(Context context, GlideTools glideTools) {
        this.context = context;
        this.glideTools = glideTools;

    }

    public static void onUploadClick(FilesAdapter adapter, UploadFile uploadFile, View view) {
        adapter.onItemClickListener.onItemClick(uploadFile);
    }
    public static void onRemoveClick(FilesAdapter adapter, UploadFile uploadFile, int position, View it) {
        // While an upload is running, the item goes to the remove listener and the list stays
        // unchanged here.
        if (uploadFile.getStatus() == UploadFile.Status.UPLOADING){
            adapter.onItemClickListenerRemove.onItemClick(uploadFile);

        }else {
            // The position was captured at bind time. Rebinding the later rows gives their
            // listeners the shifted positions. With A,B,C,D, removing B at 1 moves C to 1 and D to
            // 2. Without the range change, C's listener would still hold 2 and would remove D.
            adapter.uploadFiles.remove(position);
            adapter.notifyItemRemoved(position);
            // The range starts at the removed position and counts the new size. It can reach past
            // the end, which still covers every row that moved.
            adapter.notifyItemRangeChanged(position,adapter.uploadFiles.size());
        }
    }

    public void setOnItemClickListener(OnItemClickListener<UploadFile> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public void setOnItemClickListenerRemove(OnItemClickListener<UploadFile> onItemClickListenerRemove) {
        this.onItemClickListenerRemove = onItemClickListenerRemove;
    }
    public List<UploadFile> getUploadFiles() {
        return uploadFiles;
    }

    public void setUploadFiles(List<UploadFile> uploadFiles) {
        // The new list is kept by reference, and no notify call is made here.
        this.uploadFiles = uploadFiles;
    }
}
