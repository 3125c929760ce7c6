// Stand-in for the school's register server: its state (seeded from seed.json) and the answer to each endpoint.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import server.RegisterServer.Call;
import server.RegisterServer.Reply;

/**
 * The register's data while the server runs, as the JSON tree of seed.json in the shapes the app
 * reads, plus what the app sends. Every answer is computed from this state and the request.
 */
public final class RegisterState {

    /** Teacher paths; group 1 is the teacherId, the identity without its first and last character. */
    private static final String T = "rest/v1/teachers/(\\d+)/";
    private static final String C = "(\\w)/(\\d+)";
    private static final String D = "(\\d{8})";
    private static final DateTimeFormatter PLAIN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");
    private static final int SESSION_MINUTES = 90;

    private final JsonObject db;
    /** Sign-in sessions by token: identity, release time, web session id. */
    private final Map<String, JsonObject> sessions = new LinkedHashMap<>();
    /** Password-reset tokens (jwt) by user name. */
    private final Map<String, String> resets = new LinkedHashMap<>();
    private int lastId = 90000;
    private final List<Object[]> routes = new ArrayList<>();

    interface Handler {
        Object on(Call c) throws Exception;
    }

    RegisterState() throws IOException {
        db = JsonParser.parseString(relativeDates(readSeed())).getAsJsonObject();
        for (String k : new String[]{"appTimeframes", "reads", "devices"}) {
            db.add(k, new JsonObject());
        }
        db.add("outbox", new JsonArray());
        routes();
    }

    /** The whole state, e.g. to read what the app has posted. */
    public synchronized JsonObject data() {
        return db.deepCopy();
    }

    private static String readSeed() throws IOException {
        try (InputStream in = RegisterState.class.getResourceAsStream("/server/seed.json")) {
            if (in != null) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        return Files.readString(Paths.get(System.getProperty("register.seed", "stubs/server/seed.json")));
    }

    /** "@N" at the start of a seed string stands for the day N days from today. */
    private static String relativeDates(String seed) {
        Matcher m = Pattern.compile("\"@(-?\\d+)").matcher(seed);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, "\"" + LocalDate.now().plusDays(Integer.parseInt(m.group(1))));
        }
        return m.appendTail(sb).toString();
    }

    private void on(String method, String regex, Handler handler) {
        routes.add(new Object[]{method, Pattern.compile(regex), handler, false});
    }

    private void open(String method, String regex, Handler handler) {
        routes.add(new Object[]{method, Pattern.compile(regex), handler, true});
    }

    synchronized Reply answer(Call c) throws Exception {
        for (Object[] route : routes) {
            Matcher m = ((Pattern) route[1]).matcher(c.path);
            if (!route[0].equals(c.method) || !m.matches()) {
                continue;
            }
            c.p = new String[m.groupCount()];
            for (int g = 0; g < c.p.length; g++) {
                c.p[g] = m.group(g + 1);
            }
            if (!(Boolean) route[3]) {
                JsonObject session = session(c);
                if (session == null) {
                    return Reply.error(401, "no valid Z-Auth-Token");
                }
                c.ident = s(session, "ident");
                c.me = teacherId(c.ident);
                if (c.path.startsWith("rest/v1/teachers/") && (c.pi(0) != c.me || !c.ident.startsWith("A"))) {
                    return Reply.error(403, "the path names another teacher, or the identity is not a teacher's");
                }
            }
            try {
                Object out = ((Handler) route[2]).on(c);
                return out instanceof Reply ? (Reply) out : Reply.json(200, String.valueOf(out));
            } catch (NoSuchElementException e) {
                return Reply.error(404, "no such item");
            } catch (JsonParseException | IllegalStateException | NumberFormatException | NullPointerException e) {
                return Reply.error(400, "bad request: " + e);
            }
        }
        return Reply.error(404, c.method + " " + c.path);
    }

    private void routes() {
        // the login library's service (paths chosen here: the app's ApiService must use the same)
        open("POST", "rest/v1/auth/login", c -> {
            JsonObject b = body(c);
            JsonObject u = user(s(b, "uid"));
            if (u == null || !s(u, "pass").equals(s(b, "pass"))) {
                return unprocessable("message", "wrong username or password", "info", "WrongCredentials");
            }
            return signIn(u, s(b, "ident"), s(b, "otp"));
        });
        open("POST", "rest/v1/auth/lorsalia", c -> {
            // plain SPID stand-in: the identity provider's token names the seeded user
            JsonObject b = body(c);
            JsonObject u = user(s(b, "pa"));
            if (u == null) {
                return unprocessable("message", "SPID token not recognised", "info", "WrongSpid");
            }
            Reply reply = signIn(u, null, null);
            return reply.code == 200 ? reply.header("Z-Spid-Rauth", UUID.randomUUID().toString()) : reply;
        });
        open("POST", "rest/v1/auth/sendemail", c -> {
            JsonObject b = body(c);
            JsonObject u = user(s(b, "uid"));
            String to = s(b, "mail") != null ? s(b, "mail") : s(b, "tel");
            if (u != null && ("mail".equals(to) || "tel".equals(to))) {
                to = s(u, to); // a contact chosen from the contacts list names its field
            }
            if (u == null || to == null || !(to.equals(s(u, "mail")) || to.equals(s(u, "tel")))) {
                return unprocessable("message", "contact not recognised");
            }
            db.getAsJsonArray("outbox").add(o("uid", s(u, "uid"), "to", to, "at", now()));
            return o("sent", true);
        });
        open("POST", "rest/v1/auth/changepassword", c -> {
            JsonObject b = body(c);
            // the app sends the reset token as the session's Z-Auth-Token (older clients in the body)
            String jwt = s(b, "jwt") != null ? s(b, "jwt") : c.header("Z-Auth-Token");
            JsonObject session = session(c);
            JsonObject u = jwt != null && resets.containsKey(jwt) ? user(resets.get(jwt))
                    : session != null ? userOf(s(session, "ident")) : null;
            if (u == null) {
                return Reply.error(401, "no reset token or session");
            }
            String fresh = s(b, "newPass");
            if (!s(u, "pass").equals(s(b, "oldPass")) || fresh == null || !fresh.equals(s(b, "newPassCpy"))
                    || fresh.equals(s(b, "oldPass"))) {
                return unprocessable("message", "password not changed");
            }
            resets.remove(jwt);
            with(u, "pass", fresh, "pwdReset", false, "pwdExpired", false);
            return o("changed", true);
        });
        open("GET", "rest/v1/auth/contacts/([^/]+)", c -> {
            JsonObject u = need(user(c.p[0]));
            String mail = s(u, "mail"), tel = s(u, "tel");
            return o("result", o("lista_emails", list(Stream.of(o("email_hidden", mail.substring(0, 2) + "****"
                            + mail.substring(mail.indexOf('@')), "email", mail, "campo_email", "mail"))),
                    "lista_telefoni", list(Stream.of(o("telefono_hidden", "*******" + tel.substring(tel.length() - 3),
                            "telefono", tel, "campo_telefono", "tel")))));
        });
        on("GET", "rest/v1/auth/_zsid", c -> o("sid", s(session(c), "sid")));
        on("GET", "rest/v1/auth/ticket", c -> {
            // the tickets issued are kept by identity, to be redeemed later
            String ticket = UUID.randomUUID().toString();
            if (!db.has("tickets")) {
                db.add("tickets", new JsonObject());
            }
            db.getAsJsonObject("tickets").addProperty(c.ident, ticket);
            return o("ticket", ticket);
        });
        on("POST", "sps/app/default/DevRegs\\.php", c -> {
            String old = c.f("ot"), fresh = c.f("nt");
            if (old == null && fresh == null) {
                return o("status", "error", "data", null, "error", "no token");
            }
            JsonObject devices = db.getAsJsonObject("devices");
            boolean update = old != null && devices.remove(c.ident + "/" + old) != null;
            int id = ++lastId;
            devices.add(c.ident + "/" + (fresh != null ? fresh : old), o("tokenId", id, "tt", c.f("tt"), "ac", c.f("ac"), "bt", c.f("bt")));
            return o("status", "ok", "data", o("tokenId", id, "case", update ? "update" : "insert"), "error", null);
        });

        // the teacher's register
        on("GET", T + "_options", c -> with(db.get("options").deepCopy().getAsJsonObject(), "opt:authReminderRequestOtpA", userOf(c.ident).has("otp")));
        on("GET", T + "card", c -> o("card", card(c.ident)));
        on("GET", T + "cards", c -> o("cards", list(items(userOf(c.ident).getAsJsonArray("idents")).map(e -> card(e.getAsString())))));
        on("GET", T + "teachers", c -> o("teachers", list(people().filter(p -> s(p, "ident").startsWith("A"))
                .map(p -> teacherId(s(p, "ident"))).distinct().map(id -> o("teacherId", id, "teacherName", teacherName(id))))));
        on("GET", T + "classes/mine/students1", c -> classes(k -> !isGroup(k) && teaches(k, c.me), c.me));
        on("GET", T + "classes/extracurricola/students1", c -> classes(k -> isGroup(k) && teaches(k, c.me), c.me));
        on("GET", T + "classes/all/students1", c -> classes(k -> !isGroup(k), c.me));
        on("GET", T + "subjects/list/" + C, c -> {
            JsonObject k = classOut(need(classe(c.pi(2))), c.me);
            return o("subjects", k.get("subjects"), "defaultSubjects", k.get("defaultSubjects"));
        });
        on("GET", T + "agenda/all/" + C + "/" + D + "/" + D, c -> agenda(a -> i(a, "classId") == c.pi(2) && in(s(a, "evtDatetimeBegin"), c.p[3], c.p[4])));
        on("GET", T + "agenda/mine/" + D + "/" + D, c -> agenda(a -> i(a, "authorId") == c.me && in(s(a, "evtDatetimeBegin"), c.p[1], c.p[2])));
        on("GET", T + "notes/mine/" + D + "/" + D, c -> notes(n -> i(n, "authorId") == c.me && in(s(n, "evtDate"), c.p[1], c.p[2])));
        on("GET", T + "notes/range/" + C + "/" + D + "/" + D, c -> notes(n -> i(n, "classId") == c.pi(2) && in(s(n, "evtDate"), c.p[3], c.p[4])));
        on("GET", T + "notes/day/" + C + "/" + D, c -> notes(n -> i(n, "classId") == c.pi(2) && in(s(n, "evtDate"), c.p[3], c.p[3])));
        on("GET", T + "lessons2/students/" + C + "/" + D, c -> lessons(l -> i(l, "classId") == c.pi(2) && in(s(l, "evtDate"), c.p[3], c.p[3])));
        on("GET", T + "lessons2/students/" + C + "/" + D + "/" + D, c -> lessons(l -> i(l, "classId") == c.pi(2) && in(s(l, "evtDate"), c.p[3], c.p[4])));
        on("GET", T + "lessons/mine/" + D + "/" + D, c -> lessons(l -> i(l, "authorId") == c.me && in(s(l, "evtDate"), c.p[1], c.p[2])));
        on("POST", T + "lessons2/students/" + C, this::hourStatuses);
        on("POST", T + "lessons/sigs", c -> sign(c, false));
        on("PUT", T + "lessons/sigs", c -> sign(c, true));
        on("DELETE", T + "lessons/sigs", c -> {
            JsonObject b = body(c);
            String stamp = s(b, "sigStamp");
            return o("deleted", removeIf("lessons", l -> i(l, "authorId") == c.me && (stamp != null ? stamp.equals(sigStamp(l))
                    : i(l, "classId") == i(b, "classId") && i(l, "evtHPos") == i(b, "evtHPos") && in(s(l, "evtDate"), s(b, "evtDate"), s(b, "evtDate")))));
        });
        on("GET", T + "evaluations/grades2/mine", c -> grades(g -> i(g, "teacherId") == c.me));
        on("GET", T + "evaluations/grades2/" + C + "/(\\d+)", c -> grades(g -> i(g, "classId") == c.pi(2) && i(g, "subjectId") == c.pi(3)));
        for (String method : new String[]{"POST", "PUT", "DELETE"}) {
            on(method, T + "evaluations/grades2", c -> grade(c, method));
        }
        on("GET", T + "evaluations/skills/" + C + "/(\\d+)", c -> o("profiles", list(students(need(classe(c.pi(2))))
                .map(st -> o("studentId", i(st, "studentId"), "profileId", 1))), "skills", db.get("skills"), "scale", db.get("scale")));
        on("GET", T + "evaluations/components/" + C + "/(\\d+)", c -> !need(classe(c.pi(2))).getAsJsonObject("teach").has(c.p[3])
                ? Reply.error(404, "no such subject in the class") : o("components", list(rows("periods")
                        // the app keeps one row per component code, class and subject: each period's components have codes of their own
                        .flatMap(per -> rows("components").map(k -> with(k.deepCopy(), "periodCode", s(per, "periodCode"), "componentCode", s(per, "periodCode") + s(k, "componentCode"))))),
                "levels", db.get("levels"), "periods", db.get("periods")));
        on("GET", T + "noticeboard", c -> o("items", list(rows("noticeboard").map(n -> notice(n, c.me)))));
        on("POST", T + "noticeboard/read/(\\w+)/(\\d+)/101", this::readNotice);
        on("GET", T + "noticeboard/attach/(\\w+)/(\\d+)/(\\d+)", c -> {
            JsonObject a = need(each(need(row("noticeboard", "pubId", c.pi(2))).getAsJsonArray("attachments"))
                    .filter(x -> i(x, "attachNum") == c.pi(3)).findFirst().orElse(null));
            return Reply.file(s(a, "fileName"), bytes(a));
        });
        on("GET", T + "students/status2/" + C + "/" + D, c -> o("students", list(students(need(classe(c.pi(2)))).map(st -> o(
                "studentId", i(st, "studentId"), "classId", c.pi(2), "date", day(c.p[3]), "statusList",
                list(rows("attendance").filter(e -> i(e, "studentId") == i(st, "studentId") && in(s(e, "evtDate"), "NN01".equals(s(e, "statusCode")) ? s(e, "evtDate") : c.p[3], c.p[3]))
                        .map(e -> o("evtId", i(e, "evtId"), "statusCode", s(e, "statusCode")))))))));
        on("GET", T + "students/pendingevents/" + C, c -> o("withPendingEvents", list(students(need(classe(c.pi(2))))
                .map(st -> i(st, "studentId")).filter(id -> rows("attendance").anyMatch(e -> i(e, "studentId") == id
                        && s(e, "statusCode").startsWith("AB") && !b(e, "isJustified"))).map(JsonPrimitive::new))));
        on("POST", T + "students/status/" + C + "/" + D, this::uploadStatus);
        on("POST", "cvv/app/default/regassenzeins_giu\\.php", this::justify);
        on("GET", "cvv/app/default/consultasingolo\\.php", c -> list(rows("attendance")
                .filter(e -> i(e, "studentId") == num(c.f("studente_id")) && s(e, "statusCode").startsWith("AB")).map(e -> o(
                        "evtCode", s(e, "statusCode"), "evtDesc", s(db.getAsJsonObject("eventNames"), s(e, "statusCode")),
                        "evtIdSet", String.valueOf(i(e, "evtId")), "studentId", i(e, "studentId"), "evtText", s(e, "pubNotes"),
                        "evtDate", s(e, "evtDate"), "evtDateBegin", s(e, "evtDate"), "evtDateEnd", s(e, "evtDate"),
                        "evtLessonDays", 1, "isJustified", b(e, "isJustified")))));
        on("POST", "cvv/app/default/regclasse_io\\.php", this::classRegister);
        on("GET", T + "_st/(excusedreasons|sctelessontypes|lessontypes)", c -> o(c.p[1], db.get(c.p[1])));
        on("GET", T + "timeframes", c -> o("timeframes", timetable(c.me)));
        on("GET", T + "timeframes/fromapp", c -> o("timeframes", db.getAsJsonObject("appTimeframes").has(c.p[0])
                ? db.getAsJsonObject("appTimeframes").get(c.p[0]) : new JsonArray()));
        on("POST", T + "timeframes/fromapp", c -> {
            JsonArray sent = body(c).getAsJsonArray("timeframes");
            db.getAsJsonObject("appTimeframes").add(c.p[0], sent);
            return o("saved", sent.size());
        });

        // teaching material
        on("GET", T + "dradavo/any", c -> o("didacticts", material(c.me)));
        on("GET", T + "dradavo/item/(\\d+)", c -> {
            JsonObject k = need(content(c.pi(1)));
            return "file".equals(s(k, "objectType")) ? Reply.file(s(k, "fileName"), bytes(k))
                    : o("item", o("text", s(k, "data"), "link", "link".equals(s(k, "objectType")) ? s(k, "data") : null));
        });
        on("POST", T + "dradavo/addfolder", c -> {
            int id = ++lastId;
            db.getAsJsonArray("folders").add(o("folderId", id, "owner", c.me, "folderName", s(body(c), "folderDesc"),
                    "lastShareDT", now(), "sharedWith", new JsonArray(), "contents", new JsonArray()));
            return o("folderId", id);
        });
        on("POST", T + "dradavo/additem/(\\d+)", c -> addContents(c, each(bodyArray(c)).map(x -> o("contentName",
                s(x, "description") != null ? s(x, "description") : s(x, "value"), "objectType", s(x, "type"), "data", s(x, "value")))));
        on("POST", T + "dradavo/addfile/(\\d+)", c -> {
            String name = null;
            for (String[] part : c.parts()) {
                if (part[1] == null && part[2].trim().startsWith("{")) {
                    JsonObject payload = JsonParser.parseString(part[2]).getAsJsonObject();
                    name = s(payload, "description") != null ? s(payload, "description") : s(payload, "contentName");
                }
            }
            String title = name;
            return addContents(c, c.parts().stream().filter(part -> part[1] != null).map(part -> o("contentName",
                    title != null ? title : part[1], "objectType", "file", "fileName", part[1],
                    "b64", Base64.getEncoder().encodeToString(part[2].getBytes(StandardCharsets.ISO_8859_1)))));
        });
        on("POST", T + "dradavo/(attach|share|unshare)(item|folder)/(\\d+)", this::share);
        on("POST", T + "dradavo/delete(item|folder)/(\\d+)", c -> {
            JsonObject folder = need(c.p[1].equals("item") ? folderOf(c.pi(2)) : row("folders", "folderId", c.pi(2)));
            if (i(folder, "owner") != c.me) {
                return Reply.error(403, "not the owner");
            }
            return o("deleted", c.p[1].equals("item") ? remove(folder.getAsJsonArray("contents"), k -> i(k, "contentId") == c.pi(2))
                    : removeIf("folders", f -> f == folder));
        });

        // the school's contents, at the host root
        on("GET", "gek/api/v1/(\\w+)/(\\d{4})/(\\w+)/contents", c -> {
            // those of the school year (September to August) and the target named, while their window is open
            String from = c.p[1] + "-09-01", to = (c.pi(1) + 1) + "-08-31", today = LocalDate.now().toString();
            return c.p[0].equals(s(db.getAsJsonObject("school"), "schCode")) ? list(rows("contents").filter(x -> c.p[2].equals(s(x, "target"))
                    && (in(s(x, "inizio"), from, to) || in(from, s(x, "inizio"), s(x, "fine")))
                    && in(today, b(x, "visibile_prima_inizio") ? today : s(x, "inizio"), s(x, "fine")))) : new JsonArray();
        });
    }

    // ---- sign-in

    private Reply signIn(JsonObject u, String ident, String otp) {
        if (b(u, "pwdReset")) {
            String jwt = UUID.randomUUID().toString();
            resets.put(jwt, s(u, "uid"));
            return unprocessable("message", "the password has been reset: choose a new one", "jwt", jwt);
        }
        if (u.has("otp") && !s(u, "otp").equals(otp)) {
            return unprocessable("message", "wrong otp", "jwt", "", "info", "WrongOTP");
        }
        JsonArray idents = u.getAsJsonArray("idents");
        JsonObject school = db.getAsJsonObject("school");
        if (ident == null && idents.size() > 1) {
            return Reply.json(200, o("choices", list(items(idents).map(e -> {
                JsonObject p = person(e.getAsString());
                return o("cid", s(school, "schCode"), "ident", e.getAsString(), "name", s(p, "firstName") + " " + s(p, "lastName"),
                        "school", s(school, "schName"));
            }))).toString());
        }
        if (ident == null) {
            ident = idents.get(0).getAsString();
        } else if (!idents.contains(new JsonPrimitive(ident))) {
            return unprocessable("message", "identity not of this user", "info", "WrongIdent");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        LocalDateTime release = LocalDateTime.now().withNano(0);
        sessions.put(token, o("ident", ident, "release", release.format(PLAIN), "sid", UUID.randomUUID().toString()));
        JsonObject p = person(ident);
        return Reply.json(200, o("ident", ident, "firstName", s(p, "firstName"), "lastName", s(p, "lastName"), "token", token,
                "release", iso(release), "expire", iso(release.plusMinutes(SESSION_MINUTES)), "showPwdChangeReminder", b(u, "pwdExpired")).toString());
    }

    /** The live session of the request's Z-Auth-Token, or null. */
    private JsonObject session(Call c) {
        JsonObject session = sessions.get(String.valueOf(c.header("Z-Auth-Token")));
        return session != null && LocalDateTime.parse(s(session, "release"), PLAIN).plusMinutes(SESSION_MINUTES)
                .isAfter(LocalDateTime.now()) ? session : null;
    }

    private static Reply unprocessable(Object... kv) {
        return Reply.json(422, o(kv).toString());
    }

    private JsonObject user(String uid) {
        return uid == null ? null : rows("users").filter(u -> uid.equalsIgnoreCase(s(u, "uid"))).findFirst().orElse(null);
    }

    private JsonObject userOf(String ident) {
        return rows("users").filter(u -> u.getAsJsonArray("idents").contains(new JsonPrimitive(ident))).findFirst().orElse(null);
    }

    private Stream<JsonObject> people() {
        return rows("people");
    }

    private JsonObject person(String ident) {
        return people().filter(p -> ident.equals(s(p, "ident"))).findFirst().orElse(new JsonObject());
    }

    private static int teacherId(String ident) {
        try {
            return Integer.parseInt(ident.substring(1, ident.length() - 1));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private String teacherName(int id) {
        return people().filter(p -> teacherId(s(p, "ident")) == id).findFirst()
                .map(p -> s(p, "lastName") + " " + s(p, "firstName")).orElse("");
    }

    private JsonObject card(String ident) {
        JsonObject p = person(ident);
        return with(db.getAsJsonObject("school").deepCopy(), "ident", ident, "usrType", ident.substring(0, 1),
                "usrId", String.valueOf(teacherId(ident)), "firstName", s(p, "firstName"), "lastName", s(p, "lastName"),
                "birthDate", s(p, "birthDate"), "fiscalCode", s(p, "fiscalCode"));
    }

    // ---- classes, subjects, students, timetable

    private JsonObject classe(int id) {
        return row("classes", "classId", id);
    }

    private static boolean isGroup(JsonObject k) {
        return "X".equals(s(k, "classType"));
    }

    private static boolean teaches(JsonObject k, int me) {
        return k != null && (k.getAsJsonObject("teach").entrySet().stream().anyMatch(e -> e.getValue().getAsInt() == me)
                || k.has("also") && k.getAsJsonArray("also").contains(new JsonPrimitive(me)));
    }

    private String classDesc(int id) {
        JsonObject k = classe(id);
        return k == null ? "" : s(k, "className");
    }

    private String subject(int id, String field) {
        JsonObject subject = row("subjects", "subjectId", id);
        return subject == null ? "" : s(subject, field);
    }

    private Stream<JsonObject> students(JsonObject k) {
        return items(k.getAsJsonArray("students")).map(e -> row("students", "studentId", e.getAsInt()));
    }

    private JsonObject classes(Predicate<JsonObject> filter, int me) {
        return o("classes", list(rows("classes").filter(filter).map(k -> classOut(k, me))));
    }

    private JsonObject classOut(JsonObject k, int me) {
        JsonObject out = k.deepCopy();
        for (String internal : new String[]{"coord", "teach", "also"}) {
            out.remove(internal);
        }
        // the app keeps a subject once per class: the defaults are the class's subjects this teacher does not teach
        JsonArray mine = new JsonArray(), others = new JsonArray();
        for (Map.Entry<String, JsonElement> e : k.getAsJsonObject("teach").entrySet()) {
            JsonObject subject = with(row("subjects", "subjectId", Integer.parseInt(e.getKey())).deepCopy(), "isMine", e.getValue().getAsInt() == me);
            (e.getValue().getAsInt() == me ? mine : others).add(subject);
        }
        return with(out, "isClassCoord", i(k, "coord") == me, "subjects", mine, "defaultSubjects", others, "students", list(students(k)));
    }

    /** The first class of the student that this teacher teaches, else the student's first class. */
    private int classOf(int studentId, int me) {
        List<JsonObject> ks = rows("classes").filter(k -> k.getAsJsonArray("students").contains(new JsonPrimitive(studentId)))
                .sorted((a, b) -> Boolean.compare(teaches(b, me), teaches(a, me))).collect(Collectors.toList());
        return ks.isEmpty() ? 0 : i(ks.get(0), "classId");
    }

    private JsonArray timetable(int me) {
        JsonArray hours = db.getAsJsonArray("hours");
        JsonArray mine = db.getAsJsonObject("timetable").getAsJsonArray(String.valueOf(me));
        return list(items(mine).map(e -> {
            JsonArray t = e.getAsJsonArray();
            int hour = t.get(1).getAsInt(), classId = t.get(2).getAsInt(), subjectId = t.get(3).getAsInt();
            return o("dayPos", t.get(0).getAsInt(), "hourPos", hour, "timeStart", hours.get(hour - 1).getAsString(),
                    "timeStop", hours.get(hour).getAsString(), "classId", classId, "classType", s(classe(classId), "classType"),
                    "classDesc", classDesc(classId), "subjectId", subjectId, "subjectDesc", subject(subjectId, "subjectDesc"),
                    "timeframeType", "L");
        }));
    }

    // ---- agenda, notes, lessons, grades

    private JsonObject agenda(Predicate<JsonObject> filter) {
        return o("agenda", list(rows("agenda").filter(filter).map(a -> with(a.deepCopy(), "authorName", teacherName(i(a, "authorId")),
                "classDesc", classDesc(i(a, "classId")), "subjectDesc", subject(i(a, "subjectId"), "subjectDesc")))));
    }

    private JsonObject notes(Predicate<JsonObject> filter) {
        return o("notes", list(rows("notes").filter(filter).map(n -> with(n.deepCopy(),
                "evtDesc", s(db.getAsJsonObject("noteTypes"), s(n, "evtCode")), "authorName", teacherName(i(n, "authorId")),
                "subjectDesc", subject(i(n, "subjectId"), "subjectDesc"), "evtDateBegin", s(n, "evtDate"), "evtDateEnd", s(n, "evtDate"),
                "mdn", n.has("mdn") ? n.get("mdn") : new JsonArray()))));
    }

    private static String sigStamp(JsonObject lesson) {
        return lesson.has("sigStamp") ? s(lesson, "sigStamp") : "sig" + i(lesson, "evtId");
    }

    private JsonObject lessons(Predicate<JsonObject> filter) {
        return o("lessons", list(rows("lessons").filter(filter).map(l -> with(l.deepCopy(), "authorName", teacherName(i(l, "authorId")),
                "subjectCode", subject(i(l, "subjectId"), "subjectCode"), "subjectDesc", subject(i(l, "subjectId"), "subjectDesc"),
                "sigStamp", sigStamp(l), "studentStatus", list(each(l.getAsJsonArray("studentStatus"))
                        .map(st -> with(st.deepCopy(), "evtId", i(l, "evtId"))))))));
    }

    /** E21 (new) and E22 (edit, the lessons of the same sigStamp are replaced): one lesson per hour signed. */
    private JsonObject sign(Call c, boolean edit) {
        JsonObject b = body(c);
        String stamp = edit && s(b, "sigStamp") != null ? s(b, "sigStamp") : "sig" + (++lastId);
        if (edit) {
            removeIf("lessons", l -> i(l, "authorId") == c.me && stamp.equals(sigStamp(l)));
        }
        int hours = Math.max(1, i(b, "evtNumH"));
        String code = s(b, "evtCode");
        for (int h = 0; h < hours; h++) {
            db.getAsJsonArray("lessons").add(o("evtId", ++lastId, "evtDate", day(s(b, "evtDate")), "evtCode", code, "authorId", c.me,
                    "subjectId", i(b, "subjectId"), "evtHPos", i(b, "evtHPos") + h,
                    "evtDuration", hours == 1 && b.has("evtDuration") ? b.get("evtDuration") : new JsonPrimitive(1),
                    "lessonType", s(b, "lessonType"), "lessonArg", s(b, "lessonArg"), "lessonPrivNote", s(b, "internalNotes"),
                    "classId", i(b, "classId"), "evtDTInsert", now(), "sigStamp", stamp, "supplyType", s(b, "supplyType"),
                    "subset", b.get("students"), "studentStatus", new JsonArray()));
        }
        return with(b, "sigStamp", stamp);
    }

    /** E20: per-hour statuses of students in lessons; answers the class's lessons of the days touched. */
    private JsonObject hourStatuses(Call c) {
        Set<String> days = new TreeSet<>();
        for (JsonElement e : bodyArray(c)) {
            JsonObject change = e.getAsJsonObject();
            JsonObject lesson = need(row("lessons", "evtId", i(change, "evtId")));
            days.add(day(s(lesson, "evtDate")));
            JsonArray statuses = lesson.getAsJsonArray("studentStatus");
            for (JsonElement x : change.getAsJsonArray("studentStatus")) {
                int student = i(x.getAsJsonObject(), "studentId");
                String status = s(x.getAsJsonObject(), "newStatus");
                remove(statuses, st -> i(st, "studentId") == student);
                if (status != null && !status.isEmpty()) {
                    statuses.add(o("studentId", student, "status", status));
                }
            }
        }
        return lessons(l -> i(l, "classId") == c.pi(2) && days.contains(day(s(l, "evtDate"))));
    }

    private JsonObject grades(Predicate<JsonObject> filter) {
        return o("grades", list(rows("grades").filter(filter).map(g -> with(g.deepCopy(), "teacherName", teacherName(i(g, "teacherId")),
                "subjectCode", subject(i(g, "subjectId"), "subjectCode"), "subjectDesc", subject(i(g, "subjectId"), "subjectDesc"),
                "periodDesc", rows("periods").filter(p -> i(p, "periodPos") == i(g, "periodPos")).map(p -> s(p, "periodDesc")).findFirst().orElse(""),
                "componentDesc", rows("components").filter(k -> i(k, "position") == i(g, "componentPos")).map(k -> s(k, "componentName")).findFirst().orElse(""),
                "color", g.get("decimalValue").getAsDouble() >= 6 ? "green" : "red"))));
    }

    /** E26–E28: a grade is the same one by class, subject, period, column (displayPos) and student. */
    private JsonObject grade(Call c, String method) {
        JsonObject b = body(c);
        int master = ++lastId;
        int changed = 0;
        for (JsonElement e : b.getAsJsonArray("grades")) {
            JsonObject g = e.getAsJsonObject();
            Predicate<JsonObject> same = x -> i(x, "classId") == i(b, "classId") && i(x, "subjectId") == i(b, "subjectId")
                    && i(x, "periodPos") == i(b, "periodPos") && i(x, "displayPos") == i(b, "displayPos") && i(x, "studentId") == i(g, "studentId");
            if (!method.equals("POST")) {
                changed += removeIf("grades", same);
            }
            if (method.equals("DELETE")) {
                continue;
            }
            List<JsonObject> values = new ArrayList<>();
            if (!b(b, "skillsOnly")) {
                values.add(g);
            }
            each(g.getAsJsonArray("skills")).forEach(values::add);
            for (JsonObject v : values) {
                db.getAsJsonArray("grades").add(o("evtId", ++lastId, "evtCode", s(v, "evtCode") != null ? s(v, "evtCode") : "GRV0",
                        "evtDate", day(s(b, "evtDate")), "teacherId", c.me, "studentId", i(g, "studentId"), "subjectId", i(b, "subjectId"),
                        "decimalValue", v.has("decimalValue") && !v.get("decimalValue").isJsonNull() ? v.get("decimalValue") : new JsonPrimitive(0),
                        "displayValue", s(v, "displayValue"), "displayPos", i(b, "displayPos"), "periodPos", i(b, "periodPos"),
                        "componentPos", i(b, "componentPos"), "internalNotes", s(b, "internalNotes"), "notesForFamily", s(b, "notesForFamily"),
                        "weightFactor", 1, "classId", i(b, "classId"), "skillId", i(v, "skillId"), "grademasterId", master));
                changed++;
            }
        }
        return o("grademasterId", master, "changed", changed);
    }

    // ---- attendance

    /** E35: one event per student; presence and absence for the whole day replace each other. */
    private JsonObject uploadStatus(Call c) {
        JsonObject b = body(c);
        String code = s(b, "evtCode");
        String day = day(s(b, "evtDate") != null ? s(b, "evtDate") : c.p[3]);
        JsonArray ids = new JsonArray();
        for (JsonElement st : b.getAsJsonArray("studentList")) {
            int student = st.getAsInt();
            if (code.equals("AT00") || code.equals("ABA0")) {
                removeIf("attendance", e -> i(e, "studentId") == student && day.equals(s(e, "evtDate"))
                        && (s(e, "statusCode").equals("AT00") || s(e, "statusCode").equals("ABA0")));
            }
            JsonObject event = b.deepCopy();
            event.remove("studentList");
            db.getAsJsonArray("attendance").add(with(event, "evtId", ++lastId, "studentId", student, "classId", c.pi(2),
                    "evtDate", day, "statusCode", code));
            ids.add(lastId);
        }
        return o("evtIds", ids);
    }

    /** E36: justifies the student's events of that code in the range, or records a justified one. */
    private JsonObject justify(Call c) {
        int student = num(c.f("studente_id"));
        String code = c.f("evento");
        String from = day(c.f("data_inizio") != null ? c.f("data_inizio") : c.f("data"));
        String to = c.f("data_fine") != null ? day(c.f("data_fine")) : from;
        List<JsonObject> hits = rows("attendance").filter(e -> i(e, "studentId") == student
                && (code == null || code.equals(s(e, "statusCode"))) && in(s(e, "evtDate"), from, to)).collect(Collectors.toList());
        if (hits.isEmpty()) {
            JsonObject event = o("evtId", ++lastId, "studentId", student, "classId", classOf(student, c.me), "evtDate", from,
                    "statusCode", code != null ? code : "ABA0", "evtHPos", -1);
            db.getAsJsonArray("attendance").add(event);
            hits.add(event);
        }
        hits.forEach(e -> with(e, "isJustified", true, "justifReasonCode", c.f("causale"), "pubNotes", c.f("annotazione")));
        return o("justified", hits.size());
    }

    /** The register's form calls (regclasse_io.php): agenda events, personal notes, state NR. */
    private Object classRegister(Call c) {
        String action = String.valueOf(c.query.get("action"));
        switch (action) {
            case "NOTA_CLASSE_NUOVA": {
                boolean full = "1".equals(c.f("full_day")) || "true".equals(c.f("full_day"));
                String day = day(c.f("data_start"));
                JsonObject event = c.f("old_id") == null ? null : row("agenda", "evtId", num(c.f("old_id")));
                if (event != null && i(event, "authorId") != c.me) {
                    return Reply.error(403, "not the author");
                }
                if (event == null) {
                    event = o("evtId", ++lastId);
                    db.getAsJsonArray("agenda").add(event);
                }
                with(event, "evtCode", "compiti".equals(c.query.get("tipo")) ? "AGHW" : "AGNT",
                        "evtDatetimeBegin", day + (full ? " 00:00:00" : " " + time(c.f("evento_inizio")) + ":00"),
                        "evtDatetimeEnd", day + (full ? " 23:59:59" : " " + time(c.f("evento_fine")) + ":00"),
                        "isFullDay", full, "visible2Student", truthy(c.f("display_studenti")), "notes", c.f("new_nota"), "internalNotes", c.f("nota_2"),
                        "authorId", c.me, "classId", num("1".equals(c.query.get("gruppo")) ? c.f("gruppo_id") : c.f("classe_id")),
                        "subjectId", num(c.f("materia_id")));
                return o("evtId", i(event, "evtId"));
            }
            case "REMOVE_NOTA_CLASSE_NUOVA":
                return o("removed", removeIf("agenda", a -> i(a, "evtId") == num(c.f("old_id")) && i(a, "authorId") == c.me));
            case "NOTA_PERSONALE":
            case "NOTA_PERSONALE_MULTI": {
                JsonArray ids = new JsonArray();
                for (int student : studentsOf(c)) {
                    JsonObject note = rows("notes").filter(n -> i(n, "evtId") == num(c.f("new_evento")) && i(n, "authorId") == c.me)
                            .findFirst().orElse(null);
                    if (note == null) {
                        note = o("evtId", ++lastId);
                        db.getAsJsonArray("notes").add(note);
                    }
                    ids.add(i(note, "evtId"));
                    with(note, "studentId", student, "evtCode", "NTNT", "evtText", c.f("new_nota"), "evtPrivText", c.f("new_nota"),
                            "evtDate", day(c.f("evento_data")), "authorId", c.me, "subjectId", 0, "isAuthorized", true,
                            "isPublic", truthy(c.f("pubblica")), "classId", classOf(student, c.me), "color", c.f("crit_colore"),
                            "critValue", num(c.f("crit_valore")));
                }
                return o("evtIds", ids);
            }
            case "REMOVE_NOTA_PERSONALE": {
                int student = num(c.f("studente_id"));
                int removed = removeIf("notes", n -> i(n, "authorId") == c.me && i(n, "studentId") == student && i(n, "evtId") == num(c.f("new_evento")));
                if (removed == 0) {
                    removed = removeIf("notes", n -> i(n, "authorId") == c.me && i(n, "studentId") == student
                            && "NTNT".equals(s(n, "evtCode")) && in(s(n, "evtDate"), c.f("evento_data"), c.f("evento_data")));
                }
                return o("removed", removed);
            }
            case "INS_CAMBIASTATO": {
                JsonArray ids = new JsonArray();
                for (int student : studentsOf(c)) {
                    db.getAsJsonArray("attendance").add(o("evtId", ++lastId, "studentId", student, "classId", classOf(student, c.me),
                            "evtDate", day(c.f("data_start")), "statusCode", "NN01", "evtHPos", -1, "pubNotes", c.f("new_nota"),
                            "isJustified", false, "group", c.f("gruppo")));
                    ids.add(lastId);
                }
                return o("evtIds", ids);
            }
            default:
                return Reply.error(404, "unknown action " + action);
        }
    }

    /** studente_id, or for the multi forms every seeded student id named in the other form fields. */
    private List<Integer> studentsOf(Call c) {
        Set<Integer> ids = new TreeSet<>();
        Set<String> named = Set.of("evento_data", "pubblica", "crit_colore", "crit_valore", "new_nota", "new_evento", "data_start", "gruppo");
        c.form.forEach((key, value) -> {
            if (!named.contains(key)) {
                Matcher m = Pattern.compile("\\d+").matcher(key + " " + value);
                while (m.find()) {
                    ids.add(Integer.parseInt(m.group()));
                }
            }
        });
        ids.removeIf(id -> row("students", "studentId", id) == null);
        return new ArrayList<>(ids);
    }

    // ---- noticeboard

    private JsonObject notice(JsonObject n, int me) {
        JsonObject out = n.deepCopy();
        out.remove("text");
        String today = LocalDate.now().toString();
        return with(out, "pubDT", iso(LocalDateTime.parse(s(n, "pubDT"), PLAIN)), "readStatus", db.getAsJsonObject("reads").has(me + "/" + i(n, "pubId")),
                "cntValidInRange", in(today, s(n, "cntValidFrom"), s(n, "cntValidTo")), "cntHasChanged", false,
                "cntHasAttach", n.getAsJsonArray("attachments").size() > 0,
                "attachments", list(each(n.getAsJsonArray("attachments")).map(a -> o("fileName", s(a, "fileName"), "attachNum", i(a, "attachNum")))));
    }

    /** E30 (with the reply: join, text, file, sign) and E38 (no body): marks the item read for this teacher. */
    private JsonObject readNotice(Call c) {
        JsonObject n = need(row("noticeboard", "pubId", c.pi(2)));
        JsonObject reads = db.getAsJsonObject("reads");
        String key = c.me + "/" + c.pi(2);
        JsonObject reply = reads.has(key) ? reads.getAsJsonObject(key) : new JsonObject();
        if (c.body.length > 0) {
            JsonObject b = body(c);
            String[][] fields = {{"join", "replJoin"}, {"text", "replText"}, {"sign", "replSign"}, {"filename", "fileName"}, {"file", "b64"}};
            for (String[] f : fields) {
                if (b.has(f[0])) {
                    reply.add(f[1], b.get(f[0]));
                }
            }
        }
        reads.add(key, reply);
        JsonObject shown = reply.deepCopy();
        shown.remove("b64");
        return o("item", o("title", s(n, "cntTitle"), "text", s(n, "text")), "reply", shown);
    }

    // ---- teaching material

    private boolean sees(JsonObject folder, int me) {
        return i(folder, "owner") == me || Stream.concat(Stream.of(folder), each(folder.getAsJsonArray("contents")))
                .flatMap(x -> each(x.getAsJsonArray("sharedWith"))).anyMatch(sw -> {
                    String type = s(sw, "targetType").toLowerCase();
                    return type.equals("allteachers") || type.equals("teacher") && i(sw, "targetId") == me
                            || type.endsWith("teachers") && teaches(classe(i(sw, "targetId")), me);
                });
    }

    private JsonArray material(int me) {
        Map<Integer, JsonArray> byOwner = new LinkedHashMap<>();
        rows("folders").filter(f -> sees(f, me)).forEach(f -> byOwner.computeIfAbsent(i(f, "owner"), k -> new JsonArray()).add(o(
                "folderId", i(f, "folderId"), "folderName", s(f, "folderName"), "lastShareDT", s(f, "lastShareDT"),
                "folderIsMine", i(f, "owner") == me, "sharedWith", shared(f), "contents", list(each(f.getAsJsonArray("contents")).map(k -> o(
                        "contentId", i(k, "contentId"), "contentName", s(k, "contentName"), "objectId", i(k, "contentId"),
                        "objectType", s(k, "objectType"), "shareDT", s(k, "shareDT"), "contentIsMine", i(f, "owner") == me,
                        "sharedWith", shared(k)))))));
        return list(byOwner.entrySet().stream().map(e -> o("teacherId", e.getKey(), "teacherName", teacherName(e.getKey()), "folders", e.getValue())));
    }

    private JsonArray shared(JsonObject x) {
        return list(each(x.getAsJsonArray("sharedWith")).map(sw -> {
            String type = s(sw, "targetType");
            int id = i(sw, "targetId");
            JsonObject lesson = type.equalsIgnoreCase("lesson") ? row("lessons", "evtId", id) : null;
            JsonObject student = type.equalsIgnoreCase("student") ? row("students", "studentId", id) : null;
            String desc = type.toLowerCase().equals("allteachers") ? "Tutti i docenti" : type.equalsIgnoreCase("teacher") ? teacherName(id)
                    : student != null ? s(student, "lastName") + " " + s(student, "firstName")
                    : lesson != null ? s(lesson, "lessonArg") : classDesc(id);
            return o("targetType", type, "targetId", id, "targetDesc", desc, "targetExtDesc", lesson != null ? classDesc(i(lesson, "classId")) : "",
                    "shareDT", s(sw, "shareDT"), "extInfo", lesson == null ? null : o("evtDate", s(lesson, "evtDate"),
                            "subjectId", i(lesson, "subjectId"), "subjectCode", subject(i(lesson, "subjectId"), "subjectCode"),
                            "subjectDesc", subject(i(lesson, "subjectId"), "subjectDesc"), "classId", i(lesson, "classId"),
                            "classDesc", classDesc(i(lesson, "classId")), "evtHPos", i(lesson, "evtHPos"), "evtDuration", i(lesson, "evtDuration"),
                            "lessonType", s(lesson, "lessonType"), "lessonArg", s(lesson, "lessonArg"), "didaCanAttach", true));
        }));
    }

    private JsonObject folderOf(int contentId) {
        return rows("folders").filter(f -> each(f.getAsJsonArray("contents")).anyMatch(k -> i(k, "contentId") == contentId))
                .findFirst().orElse(null);
    }

    private JsonObject content(int contentId) {
        JsonObject folder = folderOf(contentId);
        return folder == null ? null : each(folder.getAsJsonArray("contents")).filter(k -> i(k, "contentId") == contentId).findFirst().orElse(null);
    }

    private Object addContents(Call c, Stream<JsonObject> added) {
        JsonObject folder = need(row("folders", "folderId", c.pi(1)));
        if (i(folder, "owner") != c.me) {
            return Reply.error(403, "not the owner");
        }
        JsonArray ids = new JsonArray();
        added.forEach(k -> {
            folder.getAsJsonArray("contents").add(with(k, "contentId", ++lastId, "shareDT", now(), "sharedWith", new JsonArray()));
            ids.add(lastId);
        });
        return o("contentIds", ids);
    }

    /** attach/share/unshare of an item or folder; no body shares with all teachers. */
    private Object share(Call c) {
        JsonObject folder = need(c.p[2].equals("item") ? folderOf(c.pi(3)) : row("folders", "folderId", c.pi(3)));
        JsonObject target = c.p[2].equals("item") ? content(c.pi(3)) : folder;
        if (i(folder, "owner") != c.me) {
            return Reply.error(403, "not the owner");
        }
        if (!target.has("sharedWith")) {
            target.add("sharedWith", new JsonArray());
        }
        JsonArray with = target.getAsJsonArray("sharedWith");
        JsonArray asked = c.body.length > 0 ? bodyArray(c) : list(Stream.of(o("targetType", "allTeachers", "targetId", 0)));
        for (JsonObject a : each(asked).collect(Collectors.toList())) {
            // the app keeps a share with all teachers under the folder's or content's own id
            remove(with, sw -> s(sw, "targetType").equalsIgnoreCase(s(a, "targetType"))
                    && (i(sw, "targetId") == i(a, "targetId") || "allTeachers".equalsIgnoreCase(s(a, "targetType"))));
            if (!c.p[1].equals("unshare")) {
                with.add(o("targetType", s(a, "targetType"), "targetId", i(a, "targetId"), "shareDT", now()));
            }
        }
        folder.addProperty("lastShareDT", now());
        return o("sharedWith", with.size());
    }

    // ---- generic helpers

    private Stream<JsonObject> rows(String key) {
        return each(db.getAsJsonArray(key));
    }

    private JsonObject row(String key, String idField, int id) {
        return rows(key).filter(x -> i(x, idField) == id).findFirst().orElse(null);
    }

    private int removeIf(String key, Predicate<JsonObject> filter) {
        return remove(db.getAsJsonArray(key), filter);
    }

    private static int remove(JsonArray array, Predicate<JsonObject> filter) {
        int removed = 0;
        for (Iterator<JsonElement> it = array.iterator(); it.hasNext(); ) {
            if (filter.test(it.next().getAsJsonObject())) {
                it.remove();
                removed++;
            }
        }
        return removed;
    }

    private static Stream<JsonElement> items(JsonArray array) {
        return array == null ? Stream.empty() : StreamSupport.stream(array.spliterator(), false);
    }

    private static Stream<JsonObject> each(JsonArray array) {
        return items(array).map(JsonElement::getAsJsonObject);
    }

    private static JsonArray list(Stream<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    static JsonObject o(Object... kv) {
        return with(new JsonObject(), kv);
    }

    private static JsonObject with(JsonObject o, Object... kv) {
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            o.add((String) kv[k], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int i(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static boolean b(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && truthy(e.getAsString());
    }

    private static boolean truthy(String v) {
        return v != null && v.matches("(?i)1|true|s|si|on|yes");
    }

    private static int num(String v) {
        return v == null || !v.trim().matches("-?\\d+") ? 0 : Integer.parseInt(v.trim());
    }

    private static <X> X need(X value) {
        if (value == null) {
            throw new NoSuchElementException();
        }
        return value;
    }

    private static JsonObject body(Call c) {
        return JsonParser.parseString(c.text()).getAsJsonObject();
    }

    private static JsonArray bodyArray(Call c) {
        return JsonParser.parseString(c.text()).getAsJsonArray();
    }

    private static byte[] bytes(JsonObject x) {
        return x.has("b64") ? Base64.getDecoder().decode(s(x, "b64")) : s(x, "data").getBytes(StandardCharsets.UTF_8);
    }

    /** yyyyMMdd, yyyy-MM-dd[…] or dd-MM-yyyy / dd/MM/yyyy as yyyy-MM-dd. */
    private static String day(String v) {
        Matcher m = Pattern.compile("(\\d{4})-?(\\d{2})-?(\\d{2})").matcher(v);
        if (m.lookingAt()) {
            return m.group(1) + "-" + m.group(2) + "-" + m.group(3);
        }
        m = Pattern.compile("(\\d{2})[-/.](\\d{2})[-/.](\\d{4})").matcher(v);
        return m.lookingAt() ? m.group(3) + "-" + m.group(2) + "-" + m.group(1) : v;
    }

    /** HH:mm found in the value, else 00:00. */
    private static String time(String v) {
        Matcher m = Pattern.compile("(\\d{1,2}):(\\d{2})").matcher(v == null ? "" : v);
        return m.find() ? String.format("%02d:%s", Integer.parseInt(m.group(1)), m.group(2)) : "00:00";
    }

    private static boolean in(String date, String from, String to) {
        if (date == null || from == null) {
            return false;
        }
        String d = day(date);
        return d.compareTo(day(from)) >= 0 && d.compareTo(day(to)) <= 0;
    }

    private static String now() {
        return LocalDateTime.now().format(PLAIN);
    }

    /** Date-times the app reads with a plain Gson (login, noticeboard) go out as ISO 8601 with the offset. */
    private static String iso(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).format(ISO);
    }
}
