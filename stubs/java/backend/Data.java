/*
 * Stand-in for the app's backend: the records it keeps in memory and the values derived from them
 * (age, distance, labels) that several answers share.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Data {

    static final class User {
        final int id;
        String name, mail, password, fbid = "";
        String sex = ""; // "MALE", "FEMALE" or "" (not given)
        int day, month, year; // birth date, 0 = not given
        String desc = "", country = "", lookingfor = "";
        String relationship = "cx-profile-dating-0-noanswer", ethnicity = "cx-profile-dating-0-ethnicitynone",
                genderid = "cx-profile-dating-0-genidnone";
        Double lat, lon;
        final Set<Integer> friends = new LinkedHashSet<Integer>(), blocked = new LinkedHashSet<Integer>();
        /** Users this user granted access to its Pandora gallery (its Pandora friends). */
        final Set<Integer> pandora = new LinkedHashSet<Integer>();
        final List<Image> gallery = new ArrayList<Image>(), pandoraGallery = new ArrayList<Image>(); // newest first
        Blog blog;
        String blogVisibility = "PUBLIC";

        User(int id) {
            this.id = id;
        }
    }

    static final class Image {
        int id;
        String url, video;
    }

    static final class Blog {
        int id;
        User owner;
        final List<Post> posts = new ArrayList<Post>(); // newest first
    }

    static final class Post {
        int id;
        Blog blog;
        String text, visibility, image, video; // visibility "" = the blog's
        long time;
        final List<Note> comments = new ArrayList<Note>(); // newest first
    }

    /** A comment on a post or a line in a chat room. */
    static final class Note {
        int id;
        User from;
        String text, image = "", video = "";
        long time;
    }

    /** Mail: a one-to-one message ("mail") or a Pandora access request ("pandora"). */
    static final class Message {
        int id;
        User from, to;
        String kind, text, image = "", video = "";
        long time;
        boolean read, deletedByFrom, deletedByTo;
    }

    static final class Room {
        int id;
        User owner;
        String name = "", desc = "", image = "", video = "", location;
        Double lat, lon;
        final List<Note> lines = new ArrayList<Note>(); // newest first
    }

    /** An uploaded file, served at /img/<index>. */
    static final class Stored {
        byte[] bytes;
        String type;
    }

    final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    final Map<String, User> sessions = new HashMap<String, User>();
    final Map<Integer, Blog> blogs = new HashMap<Integer, Blog>();
    final Map<Integer, Post> posts = new HashMap<Integer, Post>();
    final List<Message> messages = new ArrayList<Message>(); // newest first
    final Map<Integer, Room> rooms = new LinkedHashMap<Integer, Room>();
    final List<Stored> files = new ArrayList<Stored>();
    private int lastId;

    int newId() {
        return ++lastId;
    }

    User user(String id) {
        return users.get(BackendServer.Req.toInt(id, -1));
    }

    User byName(String name) {
        for (User u : users.values()) if (u.name.equalsIgnoreCase(name)) return u;
        return null;
    }

    /** Keeps an uploaded file and gives back its URL ("" when the request has no such file). */
    String store(BackendServer.Req r, String part) {
        byte[] bytes = r.files.get(part);
        if (bytes == null) return "";
        Stored s = new Stored();
        s.bytes = bytes;
        s.type = r.types.get(part);
        files.add(s);
        return r.base + "img/" + (files.size() - 1);
    }

    /** Stores the request's "file": {image URL, video URL}; a video's image is its "thumb" part. */
    String[] media(BackendServer.Req r) {
        String type = r.types.get("file");
        if (type != null && type.startsWith("video/")) return new String[] {store(r, "thumb"), store(r, "file")};
        return new String[] {store(r, "file"), ""};
    }

    static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    static String age(User u) {
        if (u.year == 0) return "";
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - u.year;
        if (now.get(Calendar.MONTH) + 1 < u.month || (now.get(Calendar.MONTH) + 1 == u.month && now.get(Calendar.DAY_OF_MONTH) < u.day)) age--;
        return String.valueOf(age);
    }

    /** The sex in the caller's language (lang "es..." Spanish, "pt..."/"br..." Portuguese, else English). */
    static String sex(User u, String lang) {
        if (u.sex.isEmpty()) return "";
        boolean male = u.sex.equals("MALE");
        lang = lang.toLowerCase();
        if (lang.startsWith("es")) return male ? "Hombre" : "Mujer";
        if (lang.startsWith("pt") || lang.startsWith("br")) return male ? "Homem" : "Mulher";
        return male ? "Male" : "Female";
    }

    /** The orientation label the lists show, from the user's orientation code. */
    static String orientation(User u) {
        if (u.lookingfor.equals("cx-profile-dating-1-strt")) return "Straight";
        if (u.lookingfor.equals("cx-profile-dating-2-bi")) return "Bisexual";
        if (u.lookingfor.equals("cx-profile-dating-3-gay")) return "Gay";
        if (u.lookingfor.equals("cx-profile-dating-4-les")) return "Lesbian";
        return "";
    }

    static String photo(User u) {
        return u.gallery.isEmpty() ? "" : u.gallery.get(0).url;
    }

    /** Great-circle distance in km, or -1 when either place is unknown. */
    static double km(Double lat1, Double lon1, Double lat2, Double lon2) {
        if (lat1 == null || lon1 == null || lat2 == null || lon2 == null) return -1;
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    static String distance(double km) {
        return km < 0 ? "" : Math.round(km) + " km";
    }

    static Double coordinate(String s) {
        try {
            return Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Where the caller is: the lat/lon it sends, else the place it last reported. */
    static Double[] here(BackendServer.Req r) {
        Double lat = coordinate(r.get("lat")), lon = coordinate(r.get("lon"));
        return lat != null && lon != null ? new Double[] {lat, lon} : new Double[] {r.me.lat, r.me.lon};
    }

    /** A user as the lists show it: id, name, orientation label and photo. */
    static void userRow(BackendServer.Answer a, User u) {
        Map<String, String> row = a.row("i");
        row.put("id", String.valueOf(u.id));
        row.put("name", u.name);
        row.put("orientation", orientation(u));
        row.put("photo", photo(u));
    }

    /** A comment or message as the conversation lists show it, with its author as the caller sees it. */
    static void lineRow(BackendServer.Answer a, BackendServer.Req r, int id, User from, String text, long time, String image, String video) {
        Map<String, String> row = a.row("i");
        row.put("id", String.valueOf(id));
        row.put("user", String.valueOf(from.id));
        row.put("name", from.name);
        row.put("date", date(time));
        row.put("text", text);
        row.put("sex", sex(from, r.get("lang")));
        row.put("dist", distance(km(r.me.lat, r.me.lon, from.lat, from.lon)));
        row.put("orientation", orientation(from));
        row.put("image", image);
        row.put("video", video);
    }

    List<User> users(Set<Integer> ids) {
        List<User> list = new ArrayList<User>();
        for (Integer id : ids) if (users.containsKey(id)) list.add(users.get(id));
        return list;
    }
}
