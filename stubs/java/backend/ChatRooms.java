/*
 * Stand-in for the app's backend: chat rooms. Users create them (one each), everyone may read and
 * write in any room; a room's chatters are the users who wrote in it.
 */
package backend;

import backend.BackendServer.Answer;
import backend.BackendServer.Req;
import backend.Data.Note;
import backend.Data.Room;
import backend.Data.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ChatRooms {
    private final Data data;

    ChatRooms(BackendServer s) {
        data = s.data;
        s.route("ChatRooms", this::all);
        s.route("UserChatRooms", this::filtered);
        s.route("UserChatRoomsNear", this::near);
        s.route("UpdateChatRoom", this::room);
        s.route("SendMessageChat", this::write);
        s.route("AddPrivateChat", this::add);
        s.route("UpdatePrivateChat", this::update);
        s.route("DeleteChatOp", this::remove);
    }

    private List<Room> newestFirst() {
        List<Room> list = new ArrayList<Room>(data.rooms.values());
        Collections.reverse(list);
        return list;
    }

    private Room own(User u) {
        for (Room room : data.rooms.values()) if (room.owner == u) return room;
        return null;
    }

    private static Set<User> chatters(Room room) {
        Set<User> users = new LinkedHashSet<User>();
        for (Note n : room.lines) users.add(n.from);
        return users;
    }

    /** Every room (id, name, users = number of chatters), and the caller's own room as mychat*. */
    private void all(Req r, Answer a) {
        Room mine = own(r.me);
        a.set("mychat", mine == null ? "" : String.valueOf(mine.id)).set("mychatdesc", mine == null ? "" : mine.desc)
                .set("mychaturl", mine == null ? "" : mine.image).set("mychatvideo", mine == null ? "" : mine.video);
        List<Room> rooms = newestFirst();
        if (rooms.isEmpty()) a.status = "NothingFound";
        for (Room room : rooms) {
            Map<String, String> row = a.row("i");
            row.put("id", String.valueOf(room.id));
            row.put("name", room.name);
            row.put("users", String.valueOf(chatters(room).size()));
        }
    }

    /** filter "buddy": rooms of the caller's friends; "my": the caller's room; otherwise all. */
    private void filtered(Req r, Answer a) {
        List<Room> list = new ArrayList<Room>();
        for (Room room : newestFirst()) {
            if (r.get("filter").equals("buddy") && !r.me.friends.contains(room.owner.id)) continue;
            if (r.get("filter").equals("my") && room.owner != r.me) continue;
            list.add(room);
        }
        rows(a, list);
    }

    /** Rooms with a known place, nearest to the caller first. */
    private void near(Req r, Answer a) {
        final Double[] here = Data.here(r);
        List<Room> list = new ArrayList<Room>();
        for (Room room : newestFirst()) if (Data.km(here[0], here[1], room.lat, room.lon) >= 0) list.add(room);
        Collections.sort(list, new Comparator<Room>() {
            public int compare(Room x, Room y) {
                return Double.compare(Data.km(here[0], here[1], x.lat, x.lon), Data.km(here[0], here[1], y.lat, y.lon));
            }
        });
        rows(a, list);
    }

    private static void rows(Answer a, List<Room> rooms) {
        if (rooms.isEmpty()) a.status = "NothingFound";
        for (Room room : rooms) {
            Map<String, String> row = a.row("i");
            row.put("id", String.valueOf(room.id));
            row.put("name", room.name);
            row.put("desc", room.desc);
            row.put("users", String.valueOf(chatters(room).size()));
            row.put("owner", room.owner.name);
            row.put("ownerid", String.valueOf(room.owner.id));
            row.put("image", room.image);
            row.put("video", room.video);
            row.put("location", room.location);
            row.put("lat", room.lat == null ? "" : String.valueOf(room.lat));
            row.put("lon", room.lon == null ? "" : String.valueOf(room.lon));
        }
    }

    /** Room "chat": its last 50 lines (<m>, newest first) and its chatters (<u>). */
    private void room(Req r, Answer a) {
        Room room = data.rooms.get(Req.toInt(r.get("chat"), -1));
        if (room == null) {
            a.fail("Chat room not found");
            return;
        }
        if (room.lines.isEmpty()) a.status = "NothingFound";
        for (Note n : room.lines.subList(0, Math.min(50, room.lines.size()))) {
            Map<String, String> row = a.row("m");
            row.put("user", String.valueOf(n.from.id));
            row.put("name", n.from.name);
            row.put("text", n.text);
            row.put("orientation", Data.orientation(n.from));
            row.put("image", n.image);
            row.put("video", n.video);
        }
        for (User u : chatters(room)) {
            Map<String, String> row = a.row("u");
            row.put("id", String.valueOf(u.id));
            row.put("name", u.name);
            row.put("orientation", Data.orientation(u));
            row.put("photo", Data.photo(u));
        }
    }

    private void write(Req r, Answer a) {
        Room room = data.rooms.get(Req.toInt(r.get("chat"), -1));
        if (room == null) {
            a.fail("Chat room not found");
            return;
        }
        Note n = new Note();
        n.id = data.newId();
        n.from = r.me;
        n.text = r.get("text");
        n.time = System.currentTimeMillis();
        room.lines.add(0, n);
    }

    /** Creates the caller's room: name, desc, optional "file" (its picture or video). */
    private void add(Req r, Answer a) {
        if (own(r.me) != null) a.fail("You already have a chat room");
        else if (r.get("name").trim().isEmpty()) a.fail("The chat room needs a name");
        else {
            Room room = new Room();
            room.id = data.newId();
            room.owner = r.me;
            room.location = r.me.country;
            room.lat = r.me.lat;
            room.lon = r.me.lon;
            data.rooms.put(room.id, room);
            update(r, a);
        }
    }

    /** Changes the caller's room: name and desc when given, the picture when a "file" comes. */
    private void update(Req r, Answer a) {
        Room room = own(r.me);
        if (room == null) {
            a.fail("You have no chat room");
            return;
        }
        if (!r.get("name").trim().isEmpty()) room.name = r.get("name").trim();
        if (r.fields.containsKey("desc")) room.desc = r.get("desc");
        if (r.files.containsKey("file")) {
            String[] media = data.media(r);
            room.image = media[0];
            room.video = media[1];
        }
        a.set("chat", room.id).set("desc", room.desc).set("url", room.image).set("video", room.video);
    }

    private void remove(Req r, Answer a) {
        Room room = own(r.me);
        if (room == null || !String.valueOf(room.id).equals(r.get("chat"))) a.fail("Chat room not found");
        else data.rooms.remove(room.id);
    }
}
