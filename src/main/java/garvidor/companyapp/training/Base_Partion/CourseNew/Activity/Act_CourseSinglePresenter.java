/*
 * Drives the single-course screen's network requests. Each public method tells a view to show a
 * wait state, calls one RetrofitApiInterface endpoint on the io scheduler and receives the result
 * on the Android main thread. Each outcome takes the same route: the wait is removed first, a
 * success code passes the body to the matching view callback, 401 goes to
 * UnauthorizedView.SetLogOut, any other code goes to the server-failure callback, and a thrown
 * error goes to the failure callback with its message. All subscriptions collect in one
 * CompositeDisposable that onDestroy disposes, so onDestroy is meant to be the last call.
 */
package garvidor.companyapp.training.Base_Partion.CourseNew.Activity;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.CourseNew.Adapter.Adapter_List_File_New;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Act_CourseSinglePresenter {

    private Act_CourseSingleView courseView;
    private UnauthorizedView unauthorizedView;
    private RetrofitApiInterface retrofitApiInterface;
    /**
     * Shared by every request: each onSubscribe adds its subscription here, so onDestroy can
     * cancel all of them together.
     */
    private CompositeDisposable disposable;
    private Context contInst;
    private ClsSharedPreference sharedPreference;

    /**
     * Stores the collaborators and creates the shared CompositeDisposable; no request starts until
     * a public method is called.
     */
    public Act_CourseSinglePresenter(RetrofitApiInterface retrofitApiInterface, Act_CourseSingleView view, Context contInst, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.courseView = view;
        this.unauthorizedView = unauthorizedView;
        this.sharedPreference = new ClsSharedPreference(contInst);
        this.contInst = contInst;
        disposable = new CompositeDisposable();
    }

    /**
     * Loads the course's file list. Only 200 counts as success. For any other code except 401 the
     * body goes to onServerFailure, and Retrofit's body() is null for codes outside 200–299, so
     * that callback can receive null.
     */
    public void Get_List(String token, String course_id, String product_id, String code, int category_id, int sort_by, int price) {
        courseView.showWait();
        // subscribeOn works regardless of where it sits in the chain: the HTTP call runs on io,
        // and every callback runs on the main thread, so the view can be touched directly.
        retrofitApiInterface.get_files(token, course_id, product_id, code, category_id, sort_by, price, 8)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Products_Single>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Products_Single> response) {
                        // The wait is removed before branching, so it is cleared for success, 401
                        // and server failures alike.
                        courseView.removeWait();

                        if (response.code() == 200) {
                            courseView.Get_List(response.body());

                        } else if (response.code() == 401) {

                            // On 401 only the unauthorized view reacts; courseView gets no result
                            // callback for this request.
                            unauthorizedView.SetLogOut();
                        } else {
                            courseView.onServerFailure(response.body());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        courseView.removeWait();
                        // Transport or parsing errors arrive here; getMessage() may be null, and
                        // it is passed on as is.
                        courseView.onFailure(e.getMessage());
                    }

                    // Nothing to do here, because the single Response is fully handled in onNext.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reports through UnauthorizedView's logout callbacks, not courseView. Success here is 201,
     * not 200, so a 200 reply goes to onServerFailure_logout.
     */
    public void Logout(String token, String username, String company, String code, int version) {

        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout(token, username, company, code, version, 8)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {

                        unauthorizedView.removeWait_logout();

                        if (response.code() == 201) {

                            unauthorizedView.Responce_logout(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            unauthorizedView.onServerFailure_logout(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        unauthorizedView.removeWait_logout();
                        unauthorizedView.onFailure_logout(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Asks the server to free a file of the given type, sending type.name(), the enum constant's
     * name. link, position and namFile are not sent; together with type they are handed back to
     * response_freeFile, so the view can update row position and act on that link.
     */
    public void freeFile(String token, String username, String company, int id, String link, int position, Adapter_List_File_New.TYPE_FREE_FILE type, String namFile) {
        if (disposable.isDisposed()) {
            disposable.clear();
        }
        courseView.showWait_freeFile(type, position);
        retrofitApiInterface.freeFile(token, username, company, type.name(), id, 8)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Favorite_Store>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        disposable.add(d);

                    }

                    @Override
                    public void onNext(Response<Ser_Favorite_Store> response) {
                        courseView.removeWait_freeFile(type, position);

                        if (response.code() == 200) {
                            courseView.response_freeFile(response.body(), link, position, type, namFile);
                        } else if (response.code() == 401) {

                            unauthorizedView.SetLogOut();
                        } else {
                            // The server-failure callback also carries type and position, so that
                            // row's wait state can be reset.
                            courseView.onServerFailure_freeFile(response.body(), type, position);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        courseView.removeWait_freeFile(type, position);
                        courseView.onFailure_freeFile(e.getMessage(), type, position);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Requests an online link for file id. position is not sent, but the wait and success
     * callbacks get it so the view can update that row; the two failure callbacks receive no
     * position.
     */
    public void getOnlineLink(String token, String username, String company, int id, int position) {
        if (disposable.isDisposed()) {
            disposable.clear();
        }
        courseView.showWait_onlineLink(position);
        retrofitApiInterface.getOnlineLink(token, username, company, id, 8)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Favorite_Store>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        disposable.add(d);

                    }

                    @Override
                    public void onNext(Response<Ser_Favorite_Store> response) {
                        courseView.removeWait_onlineLink(position);

                        if (response.code() == 200) {
                            courseView.response_onlineLink(response.body(), position);
                        } else if (response.code() == 401) {

                            unauthorizedView.SetLogOut();
                        } else {
                            courseView.onServerFailure_onlineLink(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        courseView.removeWait_onlineLink(position);
                        courseView.onFailure_onlineLink(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Disposes every subscription added so far, so pending requests deliver no callbacks. The
     * container stays disposed, and RxJava disposes any subscription added to it afterwards at
     * once, so requests started after this call never reach their callbacks.
     */
    public void onDestroy() {
        disposable.dispose();
    }

    /**
     * Same endpoint as set_favotite_class, with an empty type (a file) where it sends "class". Each
     * method has its own wait and result callbacks, so the view can tell the two apart.
     */
    public void set_favotite(String token, String username, String company, int filesId, int status) {
        courseView.showWaitFav();
        retrofitApiInterface.favorite_store(token, username, company, filesId, "", status, 8)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Favorite_Store>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        disposable.add(d);

                    }

                    @Override
                    public void onNext(Response<Ser_Favorite_Store> response) {
                        courseView.removeWaitFav();
                        // Example: a 401 reply first removes the Fav wait, then calls SetLogOut,
                        // and neither Favorite_Store nor onServerFailureFav runs.
                        if (response.code() == 200) {
                            courseView.Favorite_Store(response.body());

                        } else if (response.code() == 401) {

                            unauthorizedView.SetLogOut();
                        } else {
                            courseView.onServerFailureFav(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        courseView.removeWaitFav();
                        courseView.onFailureFav(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as set_favotite, but it sends the type "class" and reports only through the
     * callbacks whose names end in "class".
     */
    public void set_favotite_class(String token, String username, String company, int id, int status) {
        courseView.showWaitFavclass();
        retrofitApiInterface.favorite_store(token, username, company, id, "class", status, 8)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Favorite_Store>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        disposable.add(d);

                    }

                    @Override
                    public void onNext(Response<Ser_Favorite_Store> response) {
                        courseView.removeWaitFavclass();
                        if (response.code() == 200) {
                            courseView.Favorite_Storeclass(response.body());

                        } else if (response.code() == 401) {

                            unauthorizedView.SetLogOut();
                        } else {
                            courseView.onServerFailureFavclass(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        courseView.removeWaitFavclass();
                        courseView.onFailureFavclass(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
