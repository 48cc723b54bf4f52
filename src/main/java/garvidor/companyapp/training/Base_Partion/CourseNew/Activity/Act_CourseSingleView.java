/*
 * Callbacks that Act_CourseSinglePresenter runs on the main thread, grouped by request. Each group
 * has a show-wait and a remove-wait method, a success method, a server-failure method that
 * receives the body for codes other than success and 401, and a failure method that receives the
 * error message. The presenter calls the remove-wait method before any other callback in its
 * group.
 */
package garvidor.companyapp.training.Base_Partion.CourseNew.Activity;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.Base_Partion.CourseNew.Adapter.Adapter_List_File_New;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;

public interface Act_CourseSingleView {
    void showWait();

    void removeWait();

    void onFailure(String appErrorMessage);

    void Get_List(Ser_Products_Single body);

    void onServerFailure(Ser_Products_Single body);

    /**
     * Every freeFile callback carries the same type and position, so the view can find the
     * affected row.
     */
    void showWait_freeFile(Adapter_List_File_New.TYPE_FREE_FILE type, int position);

    void removeWait_freeFile(Adapter_List_File_New.TYPE_FREE_FILE type, int position);

    void onFailure_freeFile(String message, Adapter_List_File_New.TYPE_FREE_FILE type, int position);

    void response_freeFile(Ser_Favorite_Store body, String link, int position, Adapter_List_File_New.TYPE_FREE_FILE type, String namFile);

    void onServerFailure_freeFile(Ser_Favorite_Store body, Adapter_List_File_New.TYPE_FREE_FILE type, int position);

    void showWait_onlineLink(int position);

    void removeWait_onlineLink(int position);

    void onFailure_onlineLink(String message);

    void response_onlineLink(Ser_Favorite_Store body, int position);

    void onServerFailure_onlineLink(Ser_Favorite_Store body);

    void Favorite_Store(Ser_Favorite_Store body);

    void showWaitFav();

    void removeWaitFav();

    void onFailureFav(String s);

    void onServerFailureFav(Ser_Favorite_Store body);

    void Favorite_Storeclass(Ser_Favorite_Store body);

    void showWaitFavclass();

    void removeWaitFavclass();

    void onFailureFavclass(String s);

    void onServerFailureFavclass(Ser_Favorite_Store body);
}
