package garvidor.companyapp.training.forum;

import static garvidor.companyapp.training.AppStart.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.Forum.Activity.Act_Forum;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.Act_NewTopic;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle.Act_ForumSingle;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ForumTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = garvidor.companyapp.training.AppStart.startServer();
        ClsSharedPreference preference = new ClsSharedPreference(RuntimeEnvironment.getApplication());
        preference.set_api_token("token-user-1");
        preference.set_uuid("user-1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static View row(RecyclerView list, int position) {
        // Without this layout pass no view holders exist; 6000 high leaves room for the six
        // hashtag rows filled in one test.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 600, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private Act_Forum openForum() throws Exception {
        Act_Forum forum = Robolectric.buildActivity(Act_Forum.class).setup().get();
        ViewPager pager = forum.findViewById(R.id.vp_forum);
        // Two pager children means both category pages were created; page() casts each child
        // straight to RecyclerView.
        until(() -> pager.getChildCount() == 2 && page(pager, 0).getAdapter().getItemCount() == 3);
        return forum;
    }

    private static RecyclerView page(ViewPager pager, int position) {
        // Reads the pager's child by index.
        return (RecyclerView) pager.getChildAt(position);
    }

    @Test
    public void theForumShowsACategorysMessagesAndOpensOne() throws Exception {
        Act_Forum forum = openForum();
        RecyclerView tabs = forum.findViewById(R.id.rtl_tabs);
        assertEquals("حقوقی", text(row(tabs, 0), R.id.tv_title));
        // view_comment marks the selected tab: visible on tab 0, gone on tab 1.
        assertEquals(View.VISIBLE, row(tabs, 0).findViewById(R.id.view_comment).getVisibility());
        assertEquals(View.GONE, row(tabs, 1).findViewById(R.id.view_comment).getVisibility());

        ViewPager pager = forum.findViewById(R.id.vp_forum);
        View first = row(page(pager, 0), 0);
        assertEquals("مریم احمدی", text(first, R.id.tv_name));
        assertEquals("حقوق مدنی", text(first, R.id.tv_category));
        // The creation date is shown as text in Persian digits.
        assertEquals("۱۴۰۳/۰۹/۱۲", text(first, R.id.tv_created_time));
        assertEquals("اجاره نامه", text(first, R.id.tv_title));
        // The counts carry a trailing space, so the match must include it.
        assertEquals("120 بار ", text(first, R.id.tv_count_view));
        assertEquals("3 پاسخ ", text(first, R.id.tv_count_reply));
        assertEquals(2, ((RecyclerView) first.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        // Rebinding the page must leave the row's nested tag list with one item decoration, not
        // one more per bind.
        page(pager, 0).getAdapter().notifyDataSetChanged();
        assertEquals(1, ((RecyclerView) row(page(pager, 0), 0).findViewById(R.id.rv_list)).getItemDecorationCount());

        // Clicking tab 1 moves the pager and the selection mark to it; its page then loads one
        // message.
        row(tabs, 1).performClick();
        until(() -> pager.getCurrentItem() == 1);
        until(() -> row(tabs, 1).findViewById(R.id.view_comment).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(tabs, 0).findViewById(R.id.view_comment).getVisibility());
        until(() -> page(pager, 1).getAdapter().getItemCount() == 1);
        row(page(pager, 1), 0).performClick();
        // Opening a message passes its uuid, here "m-4", to Act_ForumSingle.
        Intent single = shadowOf(forum).getNextStartedActivity();
        assertEquals(Act_ForumSingle.class.getName(), single.getComponent().getClassName());
        assertEquals("m-4", single.getStringExtra("message_uuid"));
    }

    @Test
    public void theVoteColoursTheCountsAndRowsWithoutTagsHideThem() throws Exception {
        Act_Forum forum = openForum();
        RecyclerView list = page(forum.findViewById(R.id.vp_forum), 0);
        // Likes show green only on a liked row and dislikes red only on a disliked one; every
        // other count stays grey.
        int green = forum.getColor(R.color.green_00c617), red = forum.getColor(R.color.red_fd5759), grey = forum.getColor(R.color.text_secondery);
        View liked = row(list, 0), disliked = row(list, 1), neutral = row(list, 2);
        assertEquals(green, ((TextView) liked.findViewById(R.id.tv_count_like)).getCurrentTextColor());
        assertEquals(grey, ((TextView) liked.findViewById(R.id.tv_count_dislike)).getCurrentTextColor());
        assertEquals(red, ((TextView) disliked.findViewById(R.id.tv_count_dislike)).getCurrentTextColor());
        assertEquals(grey, ((TextView) disliked.findViewById(R.id.tv_count_like)).getCurrentTextColor());
        assertEquals(grey, ((TextView) neutral.findViewById(R.id.tv_count_like)).getCurrentTextColor());
        assertEquals(grey, ((TextView) neutral.findViewById(R.id.tv_count_dislike)).getCurrentTextColor());
        // The disliked row has no tags, so its tag list is gone; the neutral row's is shown.
        assertEquals(View.GONE, disliked.findViewById(R.id.rv_list).getVisibility());
        assertEquals(View.VISIBLE, neutral.findViewById(R.id.rv_list).getVisibility());
    }

    @Test
    public void aNewTopicIsSentAndTheForumListsIt() throws Exception {
        Act_Forum forum = openForum();
        forum.findViewById(R.id.tv_new_topic).performClick();
        // The new-topic screen is opened for a result, and the test builds it from that same
        // intent.
        Intent intent = shadowOf(forum).getNextStartedActivityForResult().intent;
        Act_NewTopic topic = Robolectric.buildActivity(Act_NewTopic.class, intent).setup().get();
        RecyclerView categories = topic.findViewById(R.id.rv_category);
        assertEquals(3, categories.getAdapter().getItemCount());
        // Picking category 1 writes its name into tv_category.
        row(categories, 1).findViewById(R.id.root).performClick();
        assertEquals("حقوق جزا", ((TextView) topic.findViewById(R.id.tv_category)).getText().toString());
        ((EditText) topic.findViewById(R.id.edt_title)).setText("دیه");
        ((EditText) topic.findViewById(R.id.edt_desc)).setText("میزان دیه امسال");
        RecyclerView tags = topic.findViewById(R.id.rv_hashtag);
        EditText tag = row(tags, 0).findViewById(R.id.edt_phone);
        tag.setText("a");
        tag.setText("");
        // append feeds the text through the field's input handling as typing would, and the space
        // comes out as an underscore.
        tag.append("دیه امسال");
        assertEquals("دیه_امسال", tag.getText().toString());
        topic.findViewById(R.id.tv_send).performClick();
        // Sending finishes the screen with RESULT_OK and a confirmation toast.
        until(topic::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(topic).getResultCode());
        assertEquals("موضوع شما ثبت شد", ShadowToast.getTextOfLatestToast());

        // Handing the result back makes the forum reload, so the first page grows from three
        // messages to four.
        shadowOf(forum).receiveResult(intent, Activity.RESULT_OK, null);
        ViewPager pager = forum.findViewById(R.id.vp_forum);
        until(() -> pager.getChildCount() == 2 && page(pager, 0).getAdapter().getItemCount() == 4);
        View added = row(page(pager, 0), 3);
        assertEquals("دیه", text(added, R.id.tv_title));
        assertEquals("حقوق جزا", text(added, R.id.tv_category));
        // The request's tags field is wrapped in a JsonObject and read back as text: a JSON array
        // holding the underscore form.
        JsonObject stored = server.received.stream().filter(r -> r.get("path").endsWith("forum/store"))
                .map(r -> { JsonObject o = new JsonObject(); o.addProperty("tags", r.get("tags")); return o; }).findFirst().get();
        assertEquals("[\"دیه_امسال\"]", stored.get("tags").getAsString());
    }

    @Test
    public void hashtagRowsKeepToTheirRules() throws Exception {
        // An empty categories array is enough to open the screen for testing only the hashtag
        // rows.
        Intent intent = new Intent().putExtra("categories", "[]");
        Act_NewTopic topic = Robolectric.buildActivity(Act_NewTopic.class, intent).setup().get();
        RecyclerView tags = topic.findViewById(R.id.rv_hashtag);
        // Adding while the only field is empty is refused with a toast and the row count stays 1.
        row(tags, 0).findViewById(R.id.iv_add).performClick();
        assertEquals("فیلد های موجود را پر کنید", ShadowToast.getTextOfLatestToast());
        assertEquals(1, tags.getAdapter().getItemCount());

        for (int i = 0; i < 6; i++) {
            EditText field = row(tags, i).findViewById(R.id.edt_phone);
            field.setText("x");
            field.setText("");
            field.append("tag" + i);
            row(tags, i).findViewById(R.id.iv_add).performClick();
            until(() -> true);
        }
        // Six filled rows are the most allowed: the sixth add shows the over-limit toast instead
        // of adding a seventh row.
        assertEquals(6, tags.getAdapter().getItemCount());
        assertEquals("درخواست بیش از حد مجاز", ShadowToast.getTextOfLatestToast());
        // Row 0 now offers delete and the last row still shows add.
        assertEquals(View.VISIBLE, row(tags, 0).findViewById(R.id.iv_del).getVisibility());
        assertEquals(View.VISIBLE, row(tags, 5).findViewById(R.id.iv_add).getVisibility());

        EditText last = row(tags, 5).findViewById(R.id.edt_phone);
        last.setText("");
        // A comma ends the tag, so "ab,cd" keeps "ab"; the emoji is rejected and the text stays
        // "ab".
        last.append("ab,cd");
        assertEquals("ab", last.getText().toString());
        last.append("😀");
        assertEquals("ab", last.getText().toString());

        // Deleting row 0 leaves five rows.
        row(tags, 0).findViewById(R.id.iv_del).performClick();
        assertEquals(5, tags.getAdapter().getItemCount());
        assertTrue(ShadowToast.shownToastCount() >= 2);
    }
}
