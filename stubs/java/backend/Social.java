/*
 * Stand-in for the app's backend: friends, blocks, Pandora access, and the photo galleries
 * (uploads, the own and the Pandora gallery, deletes).
 */
package backend;

import backend.BackendServer.Answer;
import backend.BackendServer.Req;
import backend.Data.Image;
import backend.Data.User;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Social {
    private final Data data;

    Social(BackendServer s) {
        data = s.data;
        s.route("Friends", (r, a) -> list(r, a, r.me.friends));
        s.route("HisFriends", (r, a) -> list(r, a, other(r).friends));
        s.route("PandoraFriends", (r, a) -> list(r, a, r.me.pandora));
        s.route("HisPandoraFriends", (r, a) -> list(r, a, other(r).pandora));
        s.route("AddFriend", (r, a) -> link(r, a, r.me.friends, true));
        s.route("RemoveFriend", (r, a) -> link(r, a, r.me.friends, false));
        s.route("Block", (r, a) -> link(r, a, r.me.blocked, true));
        s.route("DontBlock", (r, a) -> link(r, a, r.me.blocked, false));
        s.route("GrantAccess", (r, a) -> link(r, a, r.me.pandora, true));
        s.route("RemovePandoraFriend", this::removePandora);
        s.route("UploadPreview", (r, a) -> upload(r, a, r.me.gallery));
        s.route("UploadPreviewWithData", (r, a) -> upload(r, a, r.me.gallery));
        s.route("UploadPandoraPreview", (r, a) -> upload(r, a, r.me.pandoraGallery));
        s.route("MyGallery", (r, a) -> listed(a, r.me.gallery));
        s.route("MyPandoraGallery", (r, a) -> listed(a, r.me.pandoraGallery));
        s.route("HisGallery", (r, a) -> listed(a, other(r).gallery));
        s.route("TheyrPandoraGallery", this::theirPandora);
        s.route("DeleteImage", (r, a) -> delete(r, a, r.me.gallery));
        s.route("DeletePandoraImage", (r, a) -> delete(r, a, r.me.pandoraGallery));
    }

    /** The user named by the field "user" (an unknown id gives an empty stand-in user). */
    private User other(Req r) {
        User u = data.user(r.get("user"));
        return u == null ? new User(0) : u;
    }

    /** A page of users, the most recently added first. */
    private void list(Req r, Answer a, Set<Integer> ids) {
        List<User> users = data.users(ids);
        Collections.reverse(users);
        for (User u : a.page(users, r, 20)) Data.userRow(a, u);
    }

    /** Adds or removes the user named by "user" in one of the caller's sets. */
    private void link(Req r, Answer a, Set<Integer> set, boolean add) {
        User u = data.user(r.get("user"));
        if (u == null || u == r.me) a.fail("User not found");
        else if (add) set.add(u.id);
        else set.remove(u.id);
    }

    /** Ends a Pandora friendship: neither user keeps access to the other's Pandora gallery. */
    private void removePandora(Req r, Answer a) {
        User u = data.user(r.get("user"));
        if (u == null) {
            a.fail("User not found");
            return;
        }
        r.me.pandora.remove(u.id);
        u.pandora.remove(r.me.id);
    }

    private void upload(Req r, Answer a, List<Image> gallery) {
        if (!r.files.containsKey("file")) {
            a.fail("No file received");
            return;
        }
        String[] media = data.media(r);
        Image i = new Image();
        i.id = data.newId();
        i.url = media[0];
        i.video = media[1];
        gallery.add(0, i);
        a.set("id", i.id).set("image", i.url).set("video", i.video);
    }

    /** A gallery's rows (id, image, video), newest first. */
    static void gallery(Answer a, List<Image> gallery) {
        for (Image i : gallery) {
            Map<String, String> row = a.row("i");
            row.put("id", String.valueOf(i.id));
            row.put("image", i.url);
            row.put("video", i.video);
        }
    }

    private static void listed(Answer a, List<Image> gallery) {
        if (gallery.isEmpty()) a.status = "NothingFound";
        gallery(a, gallery);
    }

    /** A Pandora gallery answers only to its owner and the users the owner granted. */
    private void theirPandora(Req r, Answer a) {
        User u = other(r);
        if (u == r.me || u.pandora.contains(r.me.id)) listed(a, u.pandoraGallery);
        else a.fail("No access to this Pandora gallery");
    }

    private void delete(Req r, Answer a, List<Image> gallery) {
        for (Image i : gallery) {
            if (String.valueOf(i.id).equals(r.get("id"))) {
                gallery.remove(i);
                return;
            }
        }
        a.fail("Image not found");
    }
}
