/*
 * Stand-in for the app's backend: accounts and sessions, profiles, location and the people search.
 */
package backend;

import backend.BackendServer.Answer;
import backend.BackendServer.Req;
import backend.Data.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

class Accounts {
    private final Data data;

    Accounts(BackendServer s) {
        data = s.data;
        s.route("Register", this::register);
        s.route("RegisterFromFb", this::register);
        s.route("Login", this::login);
        s.route("LoginFromRegister", this::login);
        s.route("LoginFromRegisterFB", this::login);
        s.route("SessionExpired", this::login);
        s.route("Logout", (r, a) -> data.sessions.remove(r.get("session")));
        s.route("EditPassword", this::password);
        s.route("OpenProfile", this::me);
        s.route("OpenProfileFriends", this::profile);
        s.route("EditProfile", this::edit);
        s.route("EditProfileByRegister", this::edit);
        s.route("EditProfileMeta", this::edit);
        s.route("SetLocation", this::edit);
        s.route("UpdateLocation", this::edit);
        s.route("SearchHome", this::search);
    }

    /**
     * Register (name, mail, password) or RegisterFromFb (name, mail, fbid: answers a made password; for a
     * Facebook id already signed up, that account's password).
     */
    private void register(Req r, Answer a) {
        String name = r.get("name").trim(), password = r.get("password");
        boolean facebook = !r.get("fbid").isEmpty();
        if (facebook) {
            for (User known : data.users.values()) {
                if (known.fbid.equals(r.get("fbid"))) {
                    a.set("password", known.password);
                    return;
                }
            }
            password = UUID.randomUUID().toString().substring(0, 12);
        }
        if (name.isEmpty() || password.isEmpty()) a.fail("Name and password are required");
        else if (data.byName(name) != null) a.fail("The name " + name + " is already in use");
        else {
            User u = new User(data.newId());
            u.name = name;
            u.mail = r.get("mail");
            u.password = password;
            u.fbid = r.get("fbid");
            data.users.put(u.id, u);
            if (facebook) a.set("password", password);
        }
    }

    private void login(Req r, Answer a) {
        User u = data.byName(r.get("user"));
        if (u == null || !u.password.equals(r.get("pass"))) {
            a.fail("Wrong user name or password");
            return;
        }
        String session = UUID.randomUUID().toString();
        data.sessions.put(session, u);
        a.set("session", session);
        mine(a, u, r.get("lang"));
    }

    private void password(Req r, Answer a) {
        if (!r.me.password.equals(r.get("old"))) a.fail("The current password is wrong");
        else if (r.get("new").isEmpty() || !r.get("new").equals(r.get("confirm"))) a.fail("The new passwords do not match");
        else r.me.password = r.get("new");
    }

    /** The caller's own profile and gallery. */
    private void me(Req r, Answer a) {
        mine(a, r.me, r.get("lang"));
        Social.gallery(a, r.me.gallery);
    }

    private static void mine(Answer a, User u, String lang) {
        a.set("id", u.id).set("name", u.name).set("age", Data.age(u)).set("sex", Data.sex(u, lang))
                .set("country", u.country).set("desc", u.desc)
                .set("day", u.year == 0 ? "" : u.day).set("month", u.year == 0 ? "" : u.month).set("year", u.year == 0 ? "" : u.year)
                .set("relationship", u.relationship).set("ethnicity", u.ethnicity).set("genderid", u.genderid)
                .set("lookingfor", u.lookingfor).set("blog", u.blog == null ? "" : String.valueOf(u.blog.id))
                .set("blogstatus", u.blogVisibility);
    }

    /** Another user's profile as the caller sees it, with its gallery (its Pandora one if pandora=1). */
    private void profile(Req r, Answer a) {
        User u = data.user(r.get("user"));
        if (u == null) {
            a.fail("User not found");
            return;
        }
        boolean granted = u.pandora.contains(r.me.id) || u == r.me;
        if (r.get("pandora").equals("1") && !granted) {
            a.fail("No access to this Pandora gallery");
            return;
        }
        Double[] here = Data.here(r);
        a.set("id", u.id).set("name", u.name).set("age", Data.age(u)).set("sex", Data.sex(u, r.get("lang")))
                .set("country", u.country).set("dist", Data.distance(Data.km(here[0], here[1], u.lat, u.lon)))
                .set("desc", u.desc).set("relationship", u.relationship).set("lookingfor", u.lookingfor)
                .set("genderid", u.genderid).set("ethnicity", u.ethnicity)
                .set("friend", r.me.friends.contains(u.id)).set("blocked", r.me.blocked.contains(u.id))
                .set("pandorafriend", granted).set("blog", u.blog == null ? "" : String.valueOf(u.blog.id));
        Social.gallery(a, r.get("pandora").equals("1") ? u.pandoraGallery : u.gallery);
    }

    /** The profile edits and location reports: each sets the fields its request carries. */
    private void edit(Req r, Answer a) {
        User u = r.me;
        String name = r.get("name").trim();
        if (!name.isEmpty() && !name.equalsIgnoreCase(u.name) && data.byName(name) != null) {
            a.fail("The name " + name + " is already in use");
            return;
        }
        if (!name.isEmpty()) u.name = name;
        if (r.fields.containsKey("sex")) u.sex = r.get("sex");
        if (r.fields.containsKey("day")) u.day = r.num("day", u.day);
        if (r.fields.containsKey("month")) u.month = r.num("month", u.month);
        if (r.fields.containsKey("year")) u.year = r.num("year", u.year);
        if (r.fields.containsKey("desc")) u.desc = r.get("desc");
        if (r.fields.containsKey("relationship")) u.relationship = r.get("relationship");
        if (r.fields.containsKey("ethnicity")) u.ethnicity = r.get("ethnicity");
        if (r.fields.containsKey("genderid")) u.genderid = r.get("genderid");
        if (r.fields.containsKey("lookingfor")) u.lookingfor = r.get("lookingfor");
        if (r.fields.containsKey("country")) u.country = r.get("country");
        Double lat = Data.coordinate(r.get("lat")), lon = Data.coordinate(r.get("lon"));
        if (lat != null && lon != null) {
            u.lat = lat;
            u.lon = lon;
        }
    }

    /**
     * Search: name (part of it), sex, minage/maxage, relationship/genderid/ethnicity/lookingfor codes,
     * country code ("" = any), photo=1 (only users with a photo), near=1 (nearest first when the
     * caller's place is known). Newest users first otherwise; the caller and blocked users are left out.
     */
    private void search(Req r, Answer a) {
        final User me = r.me;
        int min = r.num("minage", 0), max = r.num("maxage", 999);
        List<User> found = new ArrayList<User>();
        for (User u : data.users.values()) {
            int age = Req.toInt(Data.age(u), -1);
            if (u == me || u.blocked.contains(me.id) || me.blocked.contains(u.id)) continue;
            if (!u.name.toLowerCase().contains(r.get("name").trim().toLowerCase())) continue;
            if (!matches(r, "sex", u.sex) || !matches(r, "relationship", u.relationship) || !matches(r, "genderid", u.genderid)
                    || !matches(r, "ethnicity", u.ethnicity) || !matches(r, "lookingfor", u.lookingfor) || !matches(r, "country", u.country)) continue;
            if ((min > 0 || max < 999) && (age < min || age > max)) continue;
            if (r.get("photo").equals("1") && Data.photo(u).isEmpty()) continue;
            found.add(0, u);
        }
        final Double[] here = Data.here(r);
        if (r.get("near").equals("1") && here[0] != null) {
            Collections.sort(found, new Comparator<User>() {
                public int compare(User x, User y) {
                    double dx = Data.km(here[0], here[1], x.lat, x.lon), dy = Data.km(here[0], here[1], y.lat, y.lon);
                    return Double.compare(dx < 0 ? Double.MAX_VALUE : dx, dy < 0 ? Double.MAX_VALUE : dy);
                }
            });
        }
        for (User u : a.page(found, r, 20)) Data.userRow(a, u);
    }

    private static boolean matches(Req r, String field, String value) {
        return r.get(field).isEmpty() || r.get(field).equals(value);
    }
}
