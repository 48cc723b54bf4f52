/*
 * Dagger component whose inject methods fill the injected fields of five screens with a
 * RetrofitApiInterface from ApiModule. The provider has no scope, so each injection reads the API
 * address from ClsSharedPreference again and builds a fresh Retrofit client. A changed address
 * therefore reaches screens injected after the change.
 */
package garvidor.companyapp.training.Network;

import android.content.Context;

import dagger.Component;
import dagger.Module;
import dagger.Provides;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.Act_Forum;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.Act_NewTopic;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Dialog.Dialog_WaySendCode;
import garvidor.companyapp.training.Component.ClsSharedPreference;

/**
 * Hands the screens the API interface, built on the API address stored at the time they ask.
 */
@Component(modules = GitHubComponent.ApiModule.class)
public interface GitHubComponent {

    void inject_dialog_waySendCode(Dialog_WaySendCode dialog);

    void inject_login(Act_Login activity);

    void inject_forum(Act_Forum activity);

    void inject_course(Act_Course_Single_New activity);

    void inject_new_topic(Act_NewTopic activity);

    @Module
    class ApiModule {
        private final Context context;

        /**
         * The context kept here is the one each later injection reads the stored address through.
         */
        public ApiModule(Context context) {
            this.context = context;
        }

        @Provides
        RetrofitApiInterface retrofitApi() {
            return ApiClient.getClient(new ClsSharedPreference(context).getApiUrl()).create(RetrofitApiInterface.class);
        }
    }
}
