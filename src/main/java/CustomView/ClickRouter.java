package CustomView;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.galnoto.employer.common.Dialog_Custom;
import com.galnoto.employer.common.Methods;
import com.galnoto.employer.models.AdEntity;
import com.galnoto.employer.models.CategoryEntity;
import com.galnoto.employer.models.UploadFile;
import com.galnoto.employer.uiLayer.adapters.AdAdapter;
import com.galnoto.employer.uiLayer.adapters.FilesAdapter;
import com.galnoto.employer.uiLayer.adapters.SubCategoryAdapter;
import com.garvidor.barexamlibrary.data.model.local.file_download.FileDownload;
import com.garvidor.barexamlibrary.data.model.response.get_category_list.Category;
import com.garvidor.barexamlibrary.data.model.response.get_category_list.Quizze;
import com.garvidor.barexamlibrary.data.model.response.get_quiz_question.Answer;
import com.garvidor.barexamlibrary.interfaces.OnClickListener;
import com.garvidor.barexamlibrary.ui.view.adapter.answer_list.AnswerAdapter;
import com.garvidor.barexamlibrary.ui.view.adapter.category_list.CategoryAdapter;
import com.garvidor.barexamlibrary.ui.view.adapter.download_file_list.DownloadFileAdapter;
import com.garvidor.barexamlibrary.ui.view.adapter.slider_list.AdapterImageSlider;
import com.garvidor.barexamlibrary.ui.view.adapter.test_list.TestAdapter;
import com.garvidor.barexamlibrary.utils.manager.DialogManager;

import ir.yotapayamak.dictionarymodule.data.model.search_list.SearchList;
import ir.yotapayamak.dictionarymodule.ui.view.adapter.search.SearchEnAdapter;
import ir.yotapayamak.dictionarymodule.ui.view.adapter.search.SearchFaAdapter;

import kotlin.jvm.functions.Function0;

import garvidor.companyapp.training.Base_Partion.Forum.Adapter.Adapter_Add_Hashtag;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Btn_Main;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_Devices;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.devices.devices.DeviceAdapter;
import garvidor.companyapp.training.Component.Dialog_CustomWebinar;
import garvidor.companyapp.training.Component.Global;

// Shared click listener; kind selects which handler receives owner and argument.
public final class ClickRouter implements View.OnClickListener {
    /**
     * Owner and argument are cast per kind when clicked, so a mismatched pairing throws
     * ClassCastException at click time, not at construction.
     */
    public final int kind;
    public final Object owner;
    public final Object argument;

    /**
     * Argument order is owner, argument, kind.
     */
    public ClickRouter(Object o, Object o2, int i) {
        this.kind = i;
        this.owner = o;
        this.argument = o2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kinds 0 to 17 each have a fixed handler.
        switch (this.kind) {
            case 0:
                // Created by BtnView.showdialogin with the view and its context.
                BtnView.onLoginOkClick((BtnView) this.owner, (Context) this.argument, view);
                return;
            case 1:
                // Created by BtnViewTypeFile.showdialogin with the view and its context.
                BtnViewTypeFile.onLoginOkClick((BtnViewTypeFile) this.owner, (Context) this.argument, view);
                return;
            case 2:
                Snackbar.C((Snackbar) this.owner, (View.OnClickListener) this.argument, view);
                return;
            case 3:
                ((Methods.Companion) null).dismissAndInvoke$lambda$60((Dialog_Custom) this.owner, (Function0) this.argument, view);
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
            case 7:
                AnswerAdapter.onAnswerClick((AnswerAdapter) this.owner, (Answer) this.argument, view);
                return;
            case 8:
                CategoryAdapter.onCategoryClick((CategoryAdapter) this.owner, (Category) this.argument, view);
                return;
            case 9:
                DownloadFileAdapter.onFileDownloadClick((DownloadFileAdapter) this.owner, (FileDownload) this.argument, view);
                return;
            case 10:
                // For this kind the argument is a String.
                AdapterImageSlider.onImageClick((AdapterImageSlider) this.owner, (String) this.argument, view);
                return;
            case 11:
                TestAdapter.onQuizClick((TestAdapter) this.owner, (Quizze) this.argument, view);
                return;
            case 12:
                DialogManager.onDialogButtonClick((Dialog) this.owner, (OnClickListener) this.argument, view);
                return;
            case 13:
                SearchEnAdapter.SearchViewHolder.onSearchEnItemClick((SearchEnAdapter) this.owner, (SearchList) this.argument, view);
                return;
            case 14:
                SearchFaAdapter.SearchViewHolder.onSearchFaItemClick((SearchFaAdapter) this.owner, (SearchList) this.argument, view);
                return;
            case 15:
                Adapter_Add_Hashtag.onAddClick((Adapter_Add_Hashtag) this.owner, (Adapter_Add_Hashtag.ItemViewHolder) this.argument, view);
                return;
            case 16:
                Adapter_Btn_Main.onMainButtonClick((Adapter_Btn_Main) this.owner, (Context) this.argument, view);
                return;
            case 17:
                DeviceAdapter.onDeviceClick((DeviceAdapter) this.owner, (Ser_Devices) this.argument, view);
                return;
            // Every kind outside 0 to 17, including negatives, reaches the webinar handler. A new
            // handler therefore needs its own case before default.
            default:
                Global.onWebinarDialogClick((Dialog_CustomWebinar) this.owner, (Context) this.argument, view);
                return;
        }
    }
}
