/*
 * Sends a click to one of several fixed handlers picked by an integer kind, passing along an owner
 * object and one argument, so one listener class serves dialogs, adapters and custom views. Each
 * creator supplies the owner and argument its kind expects: BtnView uses kind 0 and
 * BtnViewTypeFile kind 1, each passing itself and a Context.
 */
package CustomView;

import android.content.Context;
import android.view.View;

import com.galnoto.employer.common.Dialog_Custom;
import com.galnoto.employer.models.AdEntity;
import com.galnoto.employer.models.CategoryEntity;
import com.galnoto.employer.models.UploadFile;
import com.galnoto.employer.uiLayer.adapters.AdAdapter;
import com.galnoto.employer.uiLayer.adapters.FilesAdapter;
import com.galnoto.employer.uiLayer.adapters.SubCategoryAdapter;


import kotlin.jvm.functions.Function0;

import garvidor.companyapp.training.Base_Partion.Forum.Adapter.Adapter_Add_Hashtag;

// Shared click listener; kind selects which handler receives owner and argument.
public final class ClickRouter implements View.OnClickListener {
    /**
     * All three fields are final, so a router keeps sending to the same handler with the same
     * objects.
     */
    public final int kind;
    public final Object owner;
    public final Object argument;

    /**
     * Argument order is owner, argument, kind.
     */
    public ClickRouter(Object owner, Object argument, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0, 1, 3, 4, 5, 6 and 15 each have a fixed handler; any other kind does nothing.
        switch (this.kind) {
            // Each case casts owner and argument to the types its handler takes. A mismatch with
            // kind throws ClassCastException when the click happens, not at construction.
            case 0:
                BtnView.onLoginOkClick((BtnView) this.owner, (Context) this.argument, view);
                return;
            case 1:
                BtnViewTypeFile.onLoginOkClick((BtnViewTypeFile) this.owner, (Context) this.argument, view);
                return;
            // The dialog is dismissed before the callback runs, so the callback always finds it
            // closed.
            case 3:
                ((Dialog_Custom) this.owner).dismiss();
                ((Function0) this.argument).invoke();
                return;
            case 4:
                AdAdapter.onAdClick((AdAdapter) this.owner, (AdEntity) this.argument, view);
                return;
            case 5:
                FilesAdapter.onUploadClick((FilesAdapter) this.owner, (UploadFile) this.argument, view);
                return;
            case 6:
                SubCategoryAdapter.onSubCategoryClick((SubCategoryAdapter) this.owner, (CategoryEntity) this.argument, view);
                return;
            case 15:
                ((Adapter_Add_Hashtag) this.owner).addItem((Adapter_Add_Hashtag.ItemViewHolder) this.argument, view);
                return;
        }
    }
}
