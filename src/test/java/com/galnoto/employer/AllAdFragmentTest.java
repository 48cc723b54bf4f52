/*
 * Drives the all-ads list of the employer screen under Robolectric against the test server,
 * covering paging on scroll, the error view with retry, category and subcategory filters, and
 * search. Each test first waits for the five rows that the first load brings. It then acts on
 * views found through the visible AllAdFragment and uses until, which runs the main looper, to
 * wait for the row count the server's answer should give. The paging test also counts
 * screen.server.received to show that no request follows the last page.
 */
package com.galnoto.employer;

import static com.galnoto.employer.EmployerScreen.row;
import static garvidor.companyapp.training.AppStart.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnoto.employer.uiLayer.ui.adAll.AllAdFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AllAdFragmentTest {

    /**
     * Before each test the rule starts the server; after it, the rule destroys any started
     * activity and stops the server.
     */
    @Rule
    public final EmployerScreen screen = new EmployerScreen();

    @Before
    public void setUp() {
        // Every test below waits for the five-row first page that this start loads.
        screen.start("user-1");
    }

    private RecyclerView ads() {
        // The list is looked up again through the visible fragment on each call, so a replaced
        // view is never read.
        return screen.view(AllAdFragment.class, R.id.recycler_view);
    }

    private String title(int position) {
        // row lays the list out first, because a row's view holder only exists after layout.
        return ((TextView) row(ads(), position).findViewById(R.id.tvTitle)).getText().toString();
    }

    private void scrollToBottom() {
        EmployerScreen.scrollToBottom(screen.view(AllAdFragment.class, R.id.nestedScrollView));
    }

    @Test
    public void scrollingToTheBottomLoadsPagesUntilTheLast() throws Exception {
        until(() -> ads().getAdapter().getItemCount() == 5);
        // Only the next request fails, so the page load started by this scroll fails with 503: a
        // toast appears and the five loaded rows stay.
        screen.server.failNext(503, "busy");
        scrollToBottom();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ads().isShown());
        assertEquals(5, ads().getAdapter().getItemCount());
        // Scrolling back to the top first matters because scrollTo to the position the view
        // already has reports no scroll change, so the next scrollToBottom would not trigger a
        // load.
        screen.view(AllAdFragment.class, R.id.nestedScrollView).scrollTo(0, 0);
        scrollToBottom();
        // The second page adds two rows: 5 + 2 = 7, so row 6 is the last ad.
        until(() -> ads().getAdapter().getItemCount() == 7);
        assertEquals("کارشناس فروش", title(6));

        // After the last page, another scroll to the bottom must send nothing; pause gives any
        // stray answer time to arrive before the request count is compared.
        int requests = screen.server.received.size();
        scrollToBottom();
        EmployerScreen.pause();
        assertEquals(7, ads().getAdapter().getItemCount());
        assertEquals(requests, screen.server.received.size());
    }

    @Test
    public void aFailedLoadShowsTheErrorAndRetryLoadsAgain() throws Exception {
        until(() -> ads().getAdapter().getItemCount() == 5);
        // The 500 fails the reload that the search action starts, and ThrowableTools maps 500 to
        // em_error_server, the text checked below.
        screen.server.failNext(500, "boom");
        ((EditText) screen.view(AllAdFragment.class, R.id.edtSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View error = screen.view(AllAdFragment.class, R.id.errorView);
        until(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(screen.controller.get().getString(R.string.em_error_server),
                ((TextView) screen.view(AllAdFragment.class, R.id.tvErrorMessage)).getText().toString());

        // Retry sends the request again; it is now answered normally, so the error view hides and
        // the same five rows return.
        screen.view(AllAdFragment.class, R.id.btnRetry).performClick();
        until(() -> error.getVisibility() == View.GONE && ads().getVisibility() == View.VISIBLE);
        assertEquals(5, ads().getAdapter().getItemCount());
    }

    @Test
    public void aCategoryOrSubCategoryFiltersTheListAndAllClearsIt() throws Exception {
        until(() -> ads().getAdapter().getItemCount() == 5);
        RecyclerView categories = screen.view(AllAdFragment.class, R.id.recycler_view_category);
        // Clicking the first category row filters the list to that category's three ads and shows
        // its name in tvCategory.
        View it = row(categories, 0);
        it.performClick();
        until(() -> ads().getAdapter().getItemCount() == 3);
        TextView label = screen.view(AllAdFragment.class, R.id.tvCategory);
        assertEquals("فناوری اطلاعات", label.getText().toString());
        assertTrue(label.isShown());

        // The subcategory list is nested inside the clicked category row; its second row narrows
        // the list to one ad.
        RecyclerView subs = it.findViewById(R.id.rvList);
        row(subs, 1).performClick();
        until(() -> ads().getAdapter().getItemCount() == 1);
        assertEquals("کارشناس شبکه", title(0));
        assertEquals("شبکه", label.getText().toString());
        // Once a subcategory is chosen, the parent label shows its category; clicking it goes back
        // to the parent's three ads and hides the label.
        TextView parent = screen.view(AllAdFragment.class, R.id.tvCategoryParent);
        assertEquals("فناوری اطلاعات", parent.getText().toString());
        assertTrue(parent.isShown());

        parent.performClick();
        until(() -> ads().getAdapter().getItemCount() == 3);
        assertFalse(parent.isShown());

        // The all option clears the filter, bringing back five rows and hiding the category label.
        screen.view(AllAdFragment.class, R.id.tvCategoryAll).performClick();
        until(() -> ads().getAdapter().getItemCount() == 5);
        assertFalse(label.isShown());
    }

    @Test
    public void theSearchTextIsSentOnTheSearchActionAndTheIcon() throws Exception {
        until(() -> ads().getAdapter().getItemCount() == 5);
        EditText search = screen.view(AllAdFragment.class, R.id.edtSearch);
        // The field's text is sent only when the search action fires, which here leaves one
        // matching ad.
        search.setText("شبکه");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> ads().getAdapter().getItemCount() == 1);
        assertEquals("کارشناس شبکه", title(0));

        search.setText("فروش");
        // The search icon also sends the current text; the new text matches two ads.
        screen.view(AllAdFragment.class, R.id.ivSearch).performClick();
        until(() -> ads().getAdapter().getItemCount() == 2);
    }
}
