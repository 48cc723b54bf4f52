package com.galnoto.employer.uiLayer.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galnoto.employer.models.UploadFile;

import garvidor.companyapp.training.Base_Partion.Course.Adapter.Adapter_List_File1;
import garvidor.companyapp.training.Base_Partion.CourseNew.Adapter.Adapter_List_File_New;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter.Adapter_Comment;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Country;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.custom_view.CountriesAdapter;
import garvidor.companyapp.training.Base_Partion.Setting_Push.Adapter.Adapter_PushChildern;

/**
 * Click handler shared by several list adapters. The type picks the handler, and target is cast to
 * what that handler expects: a view holder, an UploadFile, a String or a Country. A mismatch fails
 * with ClassCastException only when clicked.
 */
public final class FileListClickListener implements View.OnClickListener {
    public final int type;
    public final Object adapter;
    public final int position;
    public final Object target;

    /**
     * Argument order differs from the other constructor: the position comes before the view
     * holder.
     */
    public FileListClickListener(RecyclerView.Adapter adapter, int i, RecyclerView.ViewHolder viewHolder, int i2) {
        this.type = i2;
        this.adapter = adapter;
        this.position = i;
        this.target = viewHolder;
    }

    /**
     * For targets that are not view holders. FilesAdapter uses this with type 0 and an UploadFile.
     */
    public FileListClickListener(RecyclerView.Adapter adapter, Object obj, int i, int i2) {
        this.type = i2;
        this.adapter = adapter;
        this.target = obj;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            // The position here is the one captured when the listener was made, not the row's
            // current one.
            case 0:
                FilesAdapter.onRemoveClick((FilesAdapter) this.adapter, (UploadFile) this.target, this.position, view);
                break;
            case 1:
                Adapter_List_File1.onDownloadedItemClick((Adapter_List_File1) this.adapter, this.position, (Adapter_List_File1.ViewHolderDownloaded) this.target, view);
                break;
            case 2:
                Adapter_List_File_New.onFileItemClick((Adapter_List_File_New) this.adapter, (String) this.target, this.position, view);
                break;
            case 3:
                Adapter_List_File_New.onLinkItemClick((Adapter_List_File_New) this.adapter, this.position, (Adapter_List_File_New.ViewHolderLink) this.target, view);
                break;
            case 4:
                Adapter_List_File_New.onDownloadedItemClick((Adapter_List_File_New) this.adapter, this.position, (Adapter_List_File_New.ViewHolderDownloaded) this.target, view);
                break;
            case 5:
                Adapter_Comment.onCommentItemClick((Adapter_Comment) this.adapter, this.position, (Adapter_Comment.ItemViewHolder) this.target, view);
                break;
            case 6:
                CountriesAdapter.onCountryClick((CountriesAdapter) this.adapter, (Country) this.target, this.position, view);
                break;
            // Types 7 and above, and all negative types, land here.
            default:
                Adapter_PushChildern.onPushItemClick((Adapter_PushChildern) this.adapter, (Adapter_PushChildern.ItemViewHolder) this.target, this.position, view);
                break;
        }
    }
}
