/*
 * Blog tests built on ListScreens. Each logs ann in, sometimes after setting up bob through
 * backend, then opens a diary screen and writes or deletes through the send bar and the list
 * helpers. Each then checks both what the screen shows and what the backend holds when asked
 * directly. Brivarex_2.status tells which screen is up: 8 for my diary, 12 a profile, 14 a
 * friend's diary and 15 a post's comments.
 */
package Brivarex.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.ListView;
import java.util.Arrays;
import org.junit.Test;

/** Jobs 13, 14 and 15: my blog, a friend's blog, the comments on a post. */
public class BlogTest extends ListScreens {

    /** Job 13: a first post sent at once on the empty blog, before its first page answers; a post with a photo, and the next post without it. */
    @Test
    public void writesPostsWithAndWithoutAPhoto() throws Exception {
        loggedIn("ann", "pass11");
        // My_blog_id stays empty until the app learns the blog; the direct backend calls below
        // need it.
        Screens.waitFor(() -> !Brivarex_2.My_blog_id.isEmpty());
        click(R.id.SideMenuDiary);
        write("Hello blog");
        // The photo is picked between two writes, so it should go with "With a view" only.
        pickPhoto();
        write("With a view");
        write("Plain again");
        // Exactly one "You shared a photo" line shows the photo went with one post and was not
        // kept for "Plain again".
        assertEquals(1, Screens.texts().stream().filter("You shared a photo"::equals).count());
        String posts = backend("MyBlog", "session", Brivarex_2.SessionId, "blog", Brivarex_2.My_blog_id);
        // Matched as a pattern because the image URL carries the server's port, which changes each
        // run; only the path end is fixed.
        assertTrue(posts, posts.matches("(?s).*text=\"With a view\" image=\"http[^\"]+/img/0\".*"));
        // Both plain posts must carry an empty image attribute.
        assertTrue(posts, posts.contains("text=\"Plain again\" image=\"\""));
        assertTrue(posts, posts.contains("text=\"Hello blog\" image=\"\""));
    }

    /** Job 13: ticked posts go, a post ticked and unticked stays. */
    @Test
    public void deletesTheTickedPosts() throws Exception {
        openMyDiary();
        write("first");
        write("second");
        write("third");
        // "third" is passed twice, ticked and then unticked, so only first and second are deleted.
        delete(R.id.DiaryList, "first", "second", "third", "third");
        // Waits on both conditions at once, so the check below runs against the refreshed list and
        // not the one still showing first.
        Screens.waitFor(() -> !Screens.texts().contains("first") && Screens.texts().contains("third"));
        assertFalse(Screens.texts().toString(), Screens.texts().contains("second"));
        String posts = backend("MyBlog", "session", Brivarex_2.SessionId, "blog", Brivarex_2.My_blog_id);
        assertTrue(posts, posts.contains("third") && !posts.contains("second") && !posts.contains("first"));
        delete(R.id.DiaryList, "third"); // the last post: the blog is empty, the poll stops
        // The stopped poll shows as ProgressInsideChat being hidden.
        Screens.waitFor(() -> !Screens.texts().contains("third") && !Brivarex_2.main.findViewById(R.id.ProgressInsideChat).isShown());
    }

    /** Job 13: 20 posts a page; scrolling to the end of a full page brings the next. */
    @Test
    public void morePostsOnScrolling() throws Exception {
        loggedIn("ann", "pass11");
        Screens.waitFor(() -> !Brivarex_2.My_blog_id.isEmpty());
        // The posts go straight to the backend before the diary opens, so its first page loads
        // with all 25 present.
        for (int i = 1; i <= 25; i++)
            backend("SendBlogPost", "session", Brivarex_2.SessionId, "blog", Brivarex_2.My_blog_id, "text", "post " + i);
        click(R.id.SideMenuDiary);
        Screens.waitFor(() -> Screens.texts().contains("post 25"));
        ListView list = list(R.id.DiaryList);
        // 20 of the 25 are on the first page; the other 5 arrive only after scrolling.
        assertEquals(20, list.getAdapter().getCount());
        scrollToEnd(list);
        Screens.waitFor(() -> list(R.id.DiaryList).getAdapter().getCount() == 25);
        // Moves to row 24, the 25th and last, so its text ("post 1") gets on screen.
        list(R.id.DiaryList).setSelection(24);
        Screens.waitFor(() -> Screens.texts().contains("post 1"));
    }

    /** Job 14: a friend's blog, read only. */
    @Test
    public void readsAFriendsBlog() throws Exception {
        bobWrites("Bob's day");
        openDiaryOfBob();
        Screens.waitFor(() -> Screens.texts().contains("Bob's day"));
        assertEquals(14, Brivarex_2.status);
        assertTrue(Screens.texts().toString(), Screens.texts().contains("Diary of bob"));
        // Read only: neither DeleteButton nor the SendBar is shown.
        assertFalse(Brivarex_2.main.findViewById(R.id.DeleteButton).isShown());
        assertFalse(Brivarex_2.main.findViewById(R.id.SendBar).isShown());
    }

    /** Job 14: a blog the server won't give (bob never logged in, so he has none) shows its message. */
    @Test
    public void aBlogTheServerRefusesShowsItsMessage() throws Exception {
        registered("bob", "pass22");
        openDiaryOfBob();
        Screens.waitFor(() -> dialogMessage().equals("Blog not found"));
    }

    /** Job 15 on a friend's post: a comment can be written there, none deleted. */
    @Test
    public void commentsOnAFriendsPost() throws Exception {
        // bob's session is kept to read his blog from his side afterwards.
        String bob = bobWrites("Bob's day");
        openDiaryOfBob();
        Screens.waitFor(() -> row(R.id.DiaryList, "Bob's day") != null);
        // RightArrow on the post's row opens its comments.
        row(R.id.DiaryList, "Bob's day").findViewById(R.id.RightArrow).performClick();
        assertEquals(15, Brivarex_2.status);
        assertTrue(Screens.texts().toString(), Screens.texts().containsAll(Arrays.asList("Diary of bob", "Bob's day")));
        assertFalse(Brivarex_2.main.findViewById(R.id.DeleteButton).isShown());
        Screens.answered();
        Screens.waitFor(() -> !Brivarex_2.main.findViewById(R.id.ProgressInsideChat).isShown()); // no comments: the poll stops
        write("Nice");
        // Read with bob's session: after ann's "Nice", his post's comment count is 1.
        String posts = backend("MyBlog", "session", bob, "blog", Brivarex_2.Friend_blog_id);
        assertTrue(posts, posts.contains("comments=\"1\" text=\"Bob's day\""));
    }

    /** Job 15: the comments on my post with a photo: read, write, delete one (own blog). */
    @Test
    public void commentsOnMyPost() throws Exception {
        openMyDiary();
        pickPhoto();
        write("Sunny today");
        registered("bob", "pass22");
        // The blog has one post here, so the first id attribute in the answer is taken as that
        // post's.
        String post = attribute(backend("MyBlog", "session", Brivarex_2.SessionId, "blog", Brivarex_2.My_blog_id), "id");
        // bob comments from his own session; the app learns of it only when the post is opened
        // below.
        backend("SendBlogComment", "session", session("bob", "pass22"), "blog", Brivarex_2.My_blog_id, "post", post, "text", "Lucky you");
        row(R.id.DiaryList, "Sunny today").findViewById(R.id.RightArrow).performClick();
        // Waits for a line beginning with bob, the commenter's name.
        Screens.waitFor(() -> Screens.texts().stream().anyMatch(t -> t.startsWith("bob")));
        assertEquals(15, Brivarex_2.status);
        assertTrue(Screens.texts().toString(), Screens.texts().containsAll(Arrays.asList("Diary of ann", "Sunny today", "Lucky you")));
        Screens.waitFor(() -> ((ImageView) Brivarex_2.main.findViewById(R.id.ProfileImage)).getDrawable() != null); // the post's photo
        row(R.id.DiaryCommentList, "Lucky you").findViewById(R.id.YouWrote).performClick(); // the commenter's name: his profile
        Screens.waitFor(() -> Brivarex_2.status == 12);
        // The profile title is the name and a line break, with nothing after it for bob.
        assertEquals("bob\n", text(R.id.SearchTitle));
        click(R.id.ButtonBack);
        // Back returns to the post's comments (15) with the comment still listed.
        Screens.waitFor(() -> Brivarex_2.status == 15 && Screens.texts().contains("Lucky you"));
        write("Thanks");
        // The comment is bob's, yet on ann's own blog she can delete it.
        delete(R.id.DiaryCommentList, "Lucky you");
        Screens.waitFor(() -> !Screens.texts().contains("Lucky you"));
        assertTrue(Screens.texts().toString(), Screens.texts().contains("Thanks"));
        String comments = backend("CommentAndBlog", "session", Brivarex_2.SessionId, "blog", Brivarex_2.My_blog_id, "post", post);
        assertTrue(comments, comments.contains("Thanks") && !comments.contains("Lucky you"));
    }

    /** bob, on his own device, makes his blog and writes a post; answers his session. */
    private String bobWrites(String text) throws Exception {
        registered("bob", "pass22");
        String bob = session("bob", "pass22");
        // The blog id comes from the blog attribute of CreateMyBlog's answer.
        String blog = attribute(backend("CreateMyBlog", "session", bob), "blog");
        backend("SendBlogPost", "session", bob, "blog", blog, "text", text);
        return bob;
    }

    /** ann logs in, taps bob in the search grid, then his diary on his profile. */
    private void openDiaryOfBob() throws Exception {
        loggedIn("ann", "pass11");
        Screens.waitFor(() -> Screens.texts().contains("bob"));
        // bob is found on the search screen that loggedIn ends on.
        tap("bob");
        Screens.waitFor(() -> Brivarex_2.status == 12);
        click(R.id.DiaryLayout);
    }

    private void openMyDiary() throws Exception {
        loggedIn("ann", "pass11");
        Screens.waitFor(() -> !Brivarex_2.My_blog_id.isEmpty());
        click(R.id.SideMenuDiary);
        Screens.waitFor(() -> Brivarex_2.status == 8);
        Screens.answered();
    }

    /** Writes text in the send bar, sends it, and waits until the screen shows it. */
    private static void write(String text) {
        // If the text is already on screen the wait below returns at once, which is why the tests
        // write distinct texts.
        type(R.id.EditSendText, text);
        click(R.id.Send);
        Screens.waitFor(() -> Screens.texts().contains(text));
    }
}
