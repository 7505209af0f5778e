/*
 * Stand-in for the app's backend: mail (inbox, sent, Pandora box, read flags, deletes), one-to-one
 * conversations (with an optional image) and Pandora access requests.
 */
package backend;

import backend.BackendServer.Answer;
import backend.BackendServer.Req;
import backend.Data.Message;
import backend.Data.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Messages {
    private final Data data;

    Messages(BackendServer s) {
        data = s.data;
        s.route("MyMail", (r, a) -> box(r, a, "in"));
        s.route("MyMailOut", (r, a) -> box(r, a, "out"));
        s.route("MyMailPandora", (r, a) -> box(r, a, "pandora"));
        s.route("DeleteMsg", this::delete);
        s.route("ChatOneToOne", this::conversation);
        s.route("SendOne2OneMessage", (r, a) -> send(r, a, "mail"));
        s.route("SendOneOnOnePreview", (r, a) -> send(r, a, "mail"));
        s.route("SendPandoraRequest", (r, a) -> send(r, a, "pandora"));
    }

    /** A page (10 by default) of a box, newest first; "user" and "name" are the other party's. */
    private void box(Req r, Answer a, String box) {
        List<Message> list = new ArrayList<Message>();
        for (Message m : data.messages) {
            boolean in = m.to == r.me && !m.deletedByTo, out = m.from == r.me && !m.deletedByFrom;
            if (box.equals("in") ? in && m.kind.equals("mail") : box.equals("out") ? out && m.kind.equals("mail") : in && m.kind.equals("pandora")) list.add(m);
        }
        for (Message m : a.page(list, r, 10)) {
            User other = m.from == r.me ? m.to : m.from;
            Map<String, String> row = a.row("i");
            row.put("id", String.valueOf(m.id));
            row.put("user", String.valueOf(other.id));
            row.put("name", other.name);
            row.put("date", Data.date(m.time));
            row.put("text", m.text);
            row.put("unread", m.to == r.me && !m.read ? "1" : "");
            row.put("orientation", Data.orientation(other));
        }
    }

    /** Deletes messages "id" from the caller's side only; the other party keeps its copy. */
    private void delete(Req r, Answer a) {
        for (Message m : data.messages) {
            if (!r.all("id").contains(String.valueOf(m.id))) continue;
            if (m.to == r.me) m.deletedByTo = true;
            if (m.from == r.me) m.deletedByFrom = true;
        }
    }

    /** A page of the conversation with "user", newest first; what that user sent becomes read. */
    private void conversation(Req r, Answer a) {
        User other = data.user(r.get("user"));
        if (other == null) {
            a.fail("User not found");
            return;
        }
        List<Message> list = new ArrayList<Message>();
        for (Message m : data.messages) {
            if (m.from == other && m.to == r.me) m.read = true;
            if (m.kind.equals("mail") && ((m.from == r.me && m.to == other && !m.deletedByFrom) || (m.from == other && m.to == r.me && !m.deletedByTo))) list.add(m);
        }
        for (Message m : a.page(list, r, 20)) Data.lineRow(a, r, m.id, m.from, m.text, m.time, m.image, m.video);
    }

    /** A message to "user": text, optional "file"; kind "pandora" is an access request. */
    private void send(Req r, Answer a, String kind) {
        User to = data.user(r.get("user"));
        if (to == null) a.fail("User not found");
        else if (to.blocked.contains(r.me.id)) a.fail("This user has blocked you");
        else {
            String[] media = data.media(r);
            Message m = new Message();
            m.id = data.newId();
            m.from = r.me;
            m.to = to;
            m.kind = kind;
            m.text = r.get("text");
            m.image = media[0];
            m.video = media[1];
            m.time = System.currentTimeMillis();
            data.messages.add(0, m);
            a.set("id", m.id);
        }
    }
}
