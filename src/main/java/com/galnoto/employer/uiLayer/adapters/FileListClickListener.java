/*
 * Routes a row click to a static handler on FilesAdapter or Adapter_List_File_New, chosen by the
 * type code. The adapter, target and position are captured when the row is bound, so each handler
 * sees the values from that bind.
 */
package com.galnoto.employer.uiLayer.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galnoto.employer.models.UploadFile;

import garvidor.companyapp.training.Base_Partion.CourseNew.Adapter.Adapter_List_File_New;


/**
 * Click handler shared by two list adapters. The type picks the handler, and target is cast to
 * what that handler expects: a view holder, an UploadFile or a String. A mismatch fails with
 * ClassCastException only when clicked.
 */
public final class FileListClickListener implements View.OnClickListener {
    public final int type;
    public final Object adapter;
    public final int position;
    public final Object target;

    /**
     * The view holder becomes the target, as types 3 and 4 need.
     */
    public FileListClickListener(RecyclerView.Adapter adapter, int position, RecyclerView.ViewHolder viewHolder, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
        this.target = viewHolder;
    }

    /**
     * The argument order differs from the other constructor: target comes before position here.
     * Type 0 expects an UploadFile and type 2 a String.
     */
    public FileListClickListener(RecyclerView.Adapter adapter, Object target, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // A type with no case here, such as 1, makes the click do nothing.
        switch (this.type) {
            case 0:
                FilesAdapter.onRemoveClick((FilesAdapter) this.adapter, (UploadFile) this.target, this.position, view);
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
        }
    }
}
