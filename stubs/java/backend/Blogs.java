/*
 * Stand-in for the app's backend: blogs (one per user), their posts with an optional image,
 * post visibility (PUBLIC, or FRIENDS: the owner's friends only) and comments.
 */
package backend;

import backend.BackendServer.Answer;
import backend.BackendServer.Req;
import backend.Data.Blog;
import backend.Data.Note;
import backend.Data.Post;
import backend.Data.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class Blogs {
    private final Data data;

    Blogs(BackendServer s) {
        data = s.data;
        s.route("CreateMyBlog", this::create);
        s.route("ChangeBlogVisibility", this::visibility);
        s.route("MyBlog", this::posts);
        s.route("HisBlog", this::posts);
        s.route("SendBlogPost", this::post);
        s.route("SendBlogPreview", this::post);
        s.route("DeleteBlog", this::deletePosts);
        s.route("CommentAndBlog", this::comments);
        s.route("SendBlogComment", this::comment);
        s.route("DeleteCommentBlog", this::deleteComments);
    }

    private void create(Req r, Answer a) {
        if (r.me.blog == null) {
            Blog b = new Blog();
            b.id = data.newId();
            b.owner = r.me;
            r.me.blog = b;
            data.blogs.put(b.id, b);
        }
        a.set("blog", r.me.blog.id);
    }

    private void visibility(Req r, Answer a) {
        if (r.get("visibility").equals("PUBLIC") || r.get("visibility").equals("FRIENDS")) r.me.blogVisibility = r.get("visibility");
        else a.fail("Unknown visibility");
    }

    static boolean visible(Post p, User reader) {
        User owner = p.blog.owner;
        String v = p.visibility.isEmpty() ? owner.blogVisibility : p.visibility;
        return owner == reader || !v.equals("FRIENDS") || owner.friends.contains(reader.id);
    }

    /** A page of the posts of blog "blog" that the caller may read, newest first. */
    private void posts(Req r, Answer a) {
        Blog b = data.blogs.get(Req.toInt(r.get("blog"), -1));
        if (b == null) {
            a.fail("Blog not found");
            return;
        }
        List<Post> shown = new ArrayList<Post>();
        for (Post p : b.posts) if (visible(p, r.me)) shown.add(p);
        for (Post p : a.page(shown, r, 20)) {
            Map<String, String> row = a.row("i");
            row.put("id", String.valueOf(p.id));
            row.put("name", b.owner.name);
            row.put("date", Data.date(p.time));
            row.put("comments", String.valueOf(p.comments.size()));
            row.put("text", p.text);
            row.put("image", p.image);
            row.put("video", p.video);
        }
    }

    /** A post (text, visibility, optional "file") in the caller's own blog. */
    private void post(Req r, Answer a) {
        Blog b = r.me.blog;
        if (b == null || !String.valueOf(b.id).equals(r.get("blog"))) {
            a.fail("You can only write in your own blog");
            return;
        }
        String[] media = data.media(r);
        Post p = new Post();
        p.id = data.newId();
        p.blog = b;
        p.text = r.get("text");
        p.visibility = r.get("visibility");
        p.image = media[0];
        p.video = media[1];
        p.time = System.currentTimeMillis();
        b.posts.add(0, p);
        data.posts.put(p.id, p);
        a.set("id", p.id);
    }

    private void deletePosts(Req r, Answer a) {
        if (r.me.blog == null) return;
        for (Iterator<Post> it = r.me.blog.posts.iterator(); it.hasNext(); ) {
            Post p = it.next();
            if (r.all("id").contains(String.valueOf(p.id))) {
                it.remove();
                data.posts.remove(p.id);
            }
        }
    }

    private Post readable(Req r, Answer a) {
        Post p = data.posts.get(Req.toInt(r.get("post"), -1));
        if (p == null || !visible(p, r.me)) a.fail("Post not found");
        return a.status.equals("Executed") ? p : null;
    }

    /** A page of the comments on post "post", newest first. */
    private void comments(Req r, Answer a) {
        Post p = readable(r, a);
        if (p == null) return;
        for (Note n : a.page(p.comments, r, 20)) Data.lineRow(a, r, n.id, n.from, n.text, n.time, n.image, n.video);
    }

    private void comment(Req r, Answer a) {
        Post p = readable(r, a);
        if (p == null) return;
        Note n = new Note();
        n.id = data.newId();
        n.from = r.me;
        n.text = r.get("text");
        n.time = System.currentTimeMillis();
        p.comments.add(0, n);
    }

    /** Deletes comments "id" on the posts of the caller's own blog. */
    private void deleteComments(Req r, Answer a) {
        if (r.me.blog == null) return;
        for (Post p : r.me.blog.posts) {
            for (Iterator<Note> it = p.comments.iterator(); it.hasNext(); ) {
                if (r.all("id").contains(String.valueOf(it.next().id))) it.remove();
            }
        }
    }
}
