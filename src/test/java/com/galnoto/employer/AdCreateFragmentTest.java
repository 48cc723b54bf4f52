/*
 * Robolectric tests of the ad-creation screen, run through the EmployerScreen rule, which starts
 * the activity for a user and exposes a server object whose ads, files and received requests the
 * tests inspect. Helpers open the form from the floating button, pick spinner items, and feed in
 * an image by registering bytes under a content URI and answering the pick intent through the
 * shadowed activity. The tests cover creating with an uploaded photo, editing an existing ad, the
 * validation order and offline check, and a refused and a cancelled upload.
 */
package com.galnoto.employer;

import static garvidor.companyapp.training.AppStart.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnoto.employer.models.UploadFile;
import com.galnoto.employer.uiLayer.adapters.FilesAdapter;
import com.galnoto.employer.uiLayer.ui.adSingle.AdSingleFragment;
import com.galnoto.employer.uiLayer.ui.createAd.AdCreateFragment;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
public class AdCreateFragmentTest {

    /**
     * Twelve bytes used as the picked image; the create test compares only their count with what
     * the server stored.
     */
    private static final byte[] PHOTO = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4, 5, 6, 7, 8};
    @Rule
    public final EmployerScreen screen = new EmployerScreen();

    private <T extends android.view.View> T view(int id) {
        return screen.view(AdCreateFragment.class, id);
    }

    private void openCreate() throws Exception {
        screen.start("user-1");
        screen.controller.get().findViewById(R.id.fab).performClick();
        // Four parent categories, three states and a non-zero width mean the lists have loaded and
        // been laid out, which choose relies on for the spinner to report a selection.
        until(() -> screen.visible(AdCreateFragment.class) != null
                && ((Spinner) view(R.id.sp_categoryParent)).getCount() == 4
                && ((Spinner) view(R.id.sp_state)).getCount() == 3
                && view(R.id.sp_state).getWidth() > 0);
        EmployerScreen.pause();
    }

    /** Picks an item as a user does: the spinner reports it at its next layout. */
    private void choose(int spinnerId, int position) throws Exception {
        Spinner spinner = view(spinnerId);
        until(() -> spinner.getAdapter() != null && spinner.getCount() > position);
        spinner.setSelection(position);
        EmployerScreen.pause();
    }

    private FilesAdapter files() {
        return (FilesAdapter) ((RecyclerView) view(R.id.files_recycler_view)).getAdapter();
    }

    private void pickPhoto(byte[] bytes) {
        Activity activity = screen.controller.get();
        // The path ends in the byte count, so pictures of different sizes get different URIs:
        // PHOTO gives .../images/12 and the empty array .../images/0, so the upload test's two
        // registrations never clash.
        Uri uri = Uri.parse("content://media/external/images/" + bytes.length);
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes));
        view(R.id.tvAddFile).performClick();
        // Taking the next started activity for result also checks that the button asked for an
        // image pick before a result is sent back.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private void fillForm() throws Exception {
        ((EditText) view(R.id.edtTitle)).setText("طراح گرافیک");
        ((EditText) view(R.id.edtDesc)).setText("<p>آشنا با فتوشاپ</p>");
        // Parent before child and state before city; choose waits until each spinner holds enough
        // items, so a list that fills after the previous choice has time to load.
        choose(R.id.sp_categoryParent, 1);
        choose(R.id.sp_category, 2);
        choose(R.id.sp_state, 2);
        choose(R.id.sp_city, 2);
    }

    private void submit() {
        view(R.id.tvSubmit).performClick();
    }

    @Test
    public void createUploadsThePhotoSavesTheAdAndClearsTheForm() throws Exception {
        openCreate();
        fillForm();
        pickPhoto(PHOTO);
        until(() -> files().getItemCount() == 1);
        RecyclerView list = view(R.id.files_recycler_view);
        // The upload starts only from the row's button; picking alone leaves the file waiting.
        EmployerScreen.row(list, 0).findViewById(R.id.tvUpload).performClick();
        until(() -> files().getUploadFiles().get(0).getStatus() == UploadFile.Status.COMPLETED);
        String fileUuid = files().getUploadFiles().get(0).getFileUuid();

        int before = screen.server.ads.size();
        submit();
        until(() -> screen.server.ads.size() == before + 1);
        // Takes the last value the map iterates, which the test treats as the ad just added.
        JsonObject ad = screen.server.ads.values().stream().reduce((a, b) -> b).get();
        assertEquals("طراح گرافیک", ad.get("title").getAsString());
        assertEquals("cat-it-net", ad.getAsJsonObject("category").get("uuid").getAsString());
        assertEquals("22", ad.get("city_id").getAsString());
        assertEquals("user-1", ad.get("owner").getAsString());
        assertEquals(fileUuid, ad.getAsJsonArray("files").get(0).getAsJsonObject()
                .getAsJsonObject("file").get("uuid").getAsString());
        // The file entry's cover value is a key into the server's stored files, whose length must
        // equal PHOTO's twelve bytes.
        byte[] stored = screen.server.files.get(ad.getAsJsonArray("files").get(0).getAsJsonObject().get("cover").getAsString());
        assertEquals(PHOTO.length, stored.length);
        // On success the form resets: the title clears, a toast confirms, and the file list
        // empties.
        until(() -> ((EditText) view(R.id.edtTitle)).getText().length() == 0);
        assertEquals("آگهی ثبت شد و پس از بررسی منتشر می‌شود", ShadowToast.getTextOfLatestToast());
        assertEquals(0, files().getItemCount());
    }

    @Test
    public void editFillsTheFormAndSendsTheChangesOfThatAd() throws Exception {
        // The extras open the single-ad screen straight on that ad; its submit button leads into
        // the edit form.
        screen.start("user-1", "action_type", "ad_single", "action_uuid", "ad-3");
        until(() -> screen.visible(AdSingleFragment.class) != null
                && ((TextView) screen.view(AdSingleFragment.class, R.id.tvTitle)).getText().length() > 0);
        screen.view(AdSingleFragment.class, R.id.tvSubmit).performClick();
        until(() -> screen.visible(AdCreateFragment.class) != null);
        assertEquals("فروشنده فروشگاه پوشاک", ((EditText) view(R.id.edtTitle)).getText().toString());
        assertEquals(screen.controller.get().getString(R.string.em_ad_edit), ((TextView) view(R.id.tvTitle)).getText().toString());
        // Waits for the spinners to be preselected from the ad before the title changes, so only
        // the title differs in what is sent.
        until(() -> ((Spinner) view(R.id.sp_city)).getSelectedItemPosition() == 2
                && ((Spinner) view(R.id.sp_category)).getSelectedItemPosition() == 1
                && ((Spinner) view(R.id.sp_state)).getSelectedItemPosition() == 1);

        ((EditText) view(R.id.edtTitle)).setText("فروشنده نیمه وقت");
        submit();
        // The change lands under the same server key rather than as a new ad, and the untouched
        // city and category go back unchanged.
        until(() -> "فروشنده نیمه وقت".equals(screen.server.ads.get("ad-3").get("title").getAsString()));
        assertEquals("12", screen.server.ads.get("ad-3").get("city_id").getAsString());
        assertEquals("cat-sales-shop", screen.server.ads.get("ad-3").getAsJsonObject("category").get("uuid").getAsString());
        until(() -> "آگهی ویرایش شد".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void validationStopsAtTheFirstMissingField() throws Exception {
        openCreate();
        // Messages in the order the fields are filled below: title, description, category, state,
        // city; each submit stops at the first field still empty.
        String[] expected = {"لطفا عنوان را وارد نمایید", "لطفا توضیحات را وارد نمایید", "لطفا دسته بندی را انتخاب نمایید",
                "لطفا استان را انتخاب نمایید", "لطفا شهر را انتخاب نمایید"};
        submit();
        assertEquals(expected[0], ShadowToast.getTextOfLatestToast());
        ((EditText) view(R.id.edtTitle)).setText("عنوان");
        submit();
        assertEquals(expected[1], ShadowToast.getTextOfLatestToast());
        ((EditText) view(R.id.edtDesc)).setText("متن");
        submit();
        assertEquals(expected[2], ShadowToast.getTextOfLatestToast());
        choose(R.id.sp_categoryParent, 1);
        choose(R.id.sp_category, 1);
        submit();
        assertEquals(expected[3], ShadowToast.getTextOfLatestToast());
        choose(R.id.sp_state, 1);
        submit();
        assertEquals(expected[4], ShadowToast.getTextOfLatestToast());
        choose(R.id.sp_city, 1);
        pickPhoto(PHOTO);
        until(() -> files().getItemCount() == 1);
        submit();
        // A picked but never uploaded file also blocks submitting.
        assertEquals("لطفا فایل های انتخاب شده را آپلود نمایید(فایل1)", ShadowToast.getTextOfLatestToast());

        // Emptying the list clears that check, so the connectivity check is reached.
        files().getUploadFiles().clear();
        files().notifyDataSetChanged();
        ConnectivityManager connectivity = (ConnectivityManager) screen.controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen must toast and send nothing, which the unchanged
        // request count confirms.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        int requests = screen.server.received.size();
        submit();
        assertEquals(screen.controller.get().getString(R.string.em_no_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(requests, screen.server.received.size());
    }

    @Test
    public void anUploadTheServerRefusesFailsAndACancelledOneIsPendingAgain() throws Exception {
        openCreate();
        // A picked file that cannot be read asks for another way.
        Activity activity = screen.controller.get();
        view(R.id.tvAddFile).performClick();
        // A file URI in the cache dir that was never written cannot be read, so the pick is
        // refused and no row is added.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new java.io.File(activity.getCacheDir(), "gone.jpg"))));
        assertEquals(activity.getString(R.string.select_other_way_to_select_file), ShadowToast.getTextOfLatestToast());
        assertEquals(0, files().getItemCount());

        // An empty picture gets a row, but the server refuses its upload, which ends in FAILED
        // with a toast.
        pickPhoto(new byte[0]);
        until(() -> files().getItemCount() == 1);
        RecyclerView list = view(R.id.files_recycler_view);
        EmployerScreen.row(list, 0).findViewById(R.id.tvUpload).performClick();
        until(() -> files().getUploadFiles().get(0).getStatus() == UploadFile.Status.FAILED);
        assertEquals("فایل دریافت نشد", ShadowToast.getTextOfLatestToast());

        files().getUploadFiles().clear();
        files().notifyDataSetChanged();
        pickPhoto(PHOTO);
        until(() -> files().getItemCount() == 1);
        // The 3 s delay keeps the upload in flight, so the test can catch it at 100 percent while
        // still UPLOADING.
        screen.server.uploadDelayMillis = 3000;
        EmployerScreen.row(list, 0).findViewById(R.id.tvUpload).performClick();
        UploadFile file = files().getUploadFiles().get(0);
        until(() -> file.getStatus() == UploadFile.Status.UPLOADING && file.getPercent() == 100);
        // Remove during an upload cancels it and shows a toast.
        EmployerScreen.row(list, 0).findViewById(R.id.tvRemove).performClick();
        assertEquals("آپلود متوقف شد", ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        // After the cancelled job ends, no further toast appears, the status is back to PENDING
        // and no file uuid was kept.
        until(() -> file.uploadJob.isCompleted());
        EmployerScreen.pause();
        assertEquals(UploadFile.Status.PENDING, file.getStatus());
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertTrue(file.getFileUuid() == null);
    }
}
