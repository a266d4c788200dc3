/*
 * Robolectric tests of video comments: posting from the player's comment screen, replying to a
 * row, and refusing a blank comment. Tests that post restart the server first with fresh, so only
 * the seeded comments are there. open builds the comment screen from the same extras the player
 * sends, and send presses the keyboard's send key on the input. row reads the first row, where a
 * new post is expected, and tap climbs from the matching text to the nearest clickable parent.
 */
package com.dravibex.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravibex.v.base.BWNApplication;
import com.dravibex.v.ui.activity.CommentActivity;
import com.dravibex.v.ui.activity.MainActivity;
import com.dravibex.v.ui.activity.VideoInfoLookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    @Test
    public void postedCommentLeadsTheListAndRaisesThePlayerCount() {
        fresh();
        MainActivity main = StartTest.launch();
        // The movie is tapped anywhere under the main screen's decor view.
        tap(main.getWindow().getDecorView(), "Movie 1");
        VideoInfoLookActivity player = AppRun.next(main, VideoInfoLookActivity.class);
        AppRun.settle();
        RecyclerView preview = player.findViewById(R.id.item_videoinfo_comment_RecyclerView);
        // With no comments the preview's only row is the empty notice, and clicking it opens the
        // comment screen.
        assertEquals("No comments yet. Be the first!", row(preview, R.id.item_comment_empty));
        preview.getChildAt(0).performClick();
        CommentActivity comments = AppRun.next(player, CommentActivity.class);
        AppRun.settle();
        send(comments, "Nice film");
        RecyclerView list = comments.findViewById(R.id.public_recycleview);
        assertTrue(AppRun.waitFor(() -> "Nice film".equals(row(list, R.id.item_comment_content))));
        // The title counts episode comments: one after this post.
        assertEquals("Episode comments (1)", text(comments, R.id.activity_comment_title));
        // Back returns result code 111 with the new total in total_count, and the player then
        // shows that count and the new comment first.
        comments.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(111, shadowOf(comments).getResultCode());
        assertEquals(1, shadowOf(comments).getResultIntent().getIntExtra("total_count", 0));
        AppRun.settle();
        assertEquals("Comments (1)", text(player, R.id.item_videoinfo_comment_title));
        assertEquals("Nice film", row(preview, R.id.item_comment_content));
    }

    @Test
    public void replyToARowIsPostedAsAReply() {
        fresh();
        StartTest.launch();
        CommentActivity comments = open(10);
        // Tapping a row makes the next post a reply to it, as the input's hint shows.
        tap(comments.findViewById(R.id.public_recycleview), "Could not stop watching.");
        assertEquals("Reply to Viewer 1", ((EditText) comments.findViewById(R.id.activity_comment_list_add_comment)).getHint().toString());
        send(comments, "Me too");
        RecyclerView list = comments.findViewById(R.id.public_recycleview);
        assertTrue(AppRun.waitFor(() -> "Me too".equals(row(list, R.id.item_comment_content))));
        // The reply row quotes the comment it answers as name, colon, text; the count becomes 2.
        assertEquals("Viewer 1: Could not stop watching.", row(list, R.id.item_comment_reply));
        assertEquals("Comments (2)", text(comments, R.id.activity_comment_title));
        // the next post, with no row tapped, is a comment of its own
        send(comments, "Great show");
        assertTrue(AppRun.waitFor(() -> "Great show".equals(row(list, R.id.item_comment_content))));
        // With no row tapped the reply line of the new first row is hidden.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.item_comment_reply).getVisibility());
    }

    @Test
    public void blankCommentIsNotSent() {
        AppRun.server();
        StartTest.launch();
        CommentActivity comments = open(1);
        // Three spaces count as blank: a toast asks for text, the input keeps it and no screen is
        // opened.
        send(comments, "   ");
        AppRun.settle();
        assertEquals("Please write something", ShadowToast.getTextOfLatestToast());
        assertEquals("   ", text(comments, R.id.activity_comment_list_add_comment));
        assertNull(shadowOf(comments).getNextStartedActivity());
    }

    /** A server with only the seeded comments: other tests post comments too. */
    private static void fresh() {
        AppRun.server().stop();
        AppRun.server();
    }

    /** Opens the comments of a video as the player does. */
    private static CommentActivity open(long videoId) {
        // Both ids are put as longs, so they are read back with getLongExtra; an int would give
        // the default there.
        Intent intent = new Intent(BWNApplication.applicationContext, CommentActivity.class)
                .putExtra("video_id", videoId).putExtra("chapter_id", 0L);
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        AppRun.settle();
        return comments;
    }

    private static void send(CommentActivity comments, String text) {
        EditText input = comments.findViewById(R.id.activity_comment_list_add_comment);
        input.setText(text);
        // IME_ACTION_SEND runs the input's editor action as the keyboard's send key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of a view in the first row. */
    private static String row(RecyclerView list, int id) {
        // Null when no row is bound yet, so a waitFor check comparing with equals stays false and
        // does not throw.
        return list.getChildCount() == 0 ? null : ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    /** Clicks the nearest clickable view holding the text. */
    private static boolean tap(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            // The text view itself is often not clickable; parents are climbed until one is.
            while (!view.isClickable()) {
                view = (View) view.getParent();
            }
            // The click's result is returned, so the depth-first search stops at the first
            // matching text.
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
