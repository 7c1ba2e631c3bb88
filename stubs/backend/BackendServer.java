// Stand-in for the app's backend and its sign-in service, which can't be had here: a small HTTP
// server on 127.0.0.1 that serves the calls of com.h43.jalrarix.net.API and of the environment's
// dmAuthConfig (token, config, authorize, logout) from its own in-memory state, seeded from
// stubs/backend/data.json. Mails (login links, password recovery, MFA codes) and device registrations are
// printed to stdout.
// Run from the repo root:
//   java -cp ~/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar stubs/backend/BackendServer.java [port] [data.json]
import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.util.*;
import java.util.function.*;
import java.util.regex.*;
import java.util.stream.*;

public class BackendServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String COOKIE = "dm_session";

    /** An error answered as {"code": status, "message": text}, the body ApiErrorMapper reads. */
    static class Fail extends RuntimeException {
        final int status;
        Fail(int status, String message) { super(message); this.status = status; }
    }

    /** One request: path groups, query, form or multipart fields, and the signed-in user. */
    class Req {
        HttpExchange ex; String method; List<String> g = new ArrayList<>();
        Map<String, List<String>> query = new HashMap<>(), form = new HashMap<>();
        Map<String, Part> parts = new LinkedHashMap<>(); byte[] body; JsonObject user; String session;
        String q(String k) { List<String> v = query.get(k); return v == null ? null : v.get(0); }
        String f(String k) { List<String> v = form.get(k); return v == null ? null : v.get(0); }
        int qi(String k, int def) { String v = q(k); return v == null || v.isEmpty() ? def : Integer.parseInt(v); }
        String base() { return "http://" + ex.getRequestHeaders().getFirst("Host") + "/"; }
        JsonObject me() { if (user == null) throw new Fail(401, "Not signed in"); return user; }
    }
    record Part(String name, String filename, String type, byte[] data) {}
    record Route(String method, Pattern path, Function<Req, Object> handler) {}

    final JsonObject data;
    final List<Route> routes = new ArrayList<>();
    final JsonArray users, patients, practices, photosets = new JsonArray(), messages = new JsonArray(),
            events = new JsonArray(), appointments = new JsonArray();
    final Map<String, Integer> sessions = new HashMap<>(), loginTokens = new HashMap<>(), codes = new HashMap<>(),
            refreshTokens = new HashMap<>(), otps = new HashMap<>();
    final Set<String> clientTokens = new HashSet<>();
    final Map<String, Part> files = new HashMap<>();
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final Map<String, Long> accepted = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    int nextId = 1000;
    /** The backend is down for maintenance: every call but the switch's answers 503 (ApiErrorMapper's ServiceUnavailableError). */
    volatile boolean maintenance;
    /** The requests answered, by method and path ("GET /patients/pat-20/messages"), as GET asked gives them. */
    final Map<String, Integer> asked = new java.util.concurrent.ConcurrentHashMap<>();
    /** The path (a pattern) whose next request is answered 20 s late, the others meanwhile (a slow upload). */
    volatile String held;
    HttpServer server;

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089,
                Paths.get(args.length > 1 ? args[1] : "stubs/backend/data.json"));
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + s.server.getAddress().getPort() + "/");
    }

    public static BackendServer start(int port, Path dataFile) throws IOException {
        BackendServer s = new BackendServer(JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject());
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    BackendServer(JsonObject data) {
        this.data = data;
        users = data.getAsJsonArray("users");
        patients = data.getAsJsonArray("patients");
        practices = data.getAsJsonArray("practices");
        if (data.has("appointments")) appointments.addAll(data.getAsJsonArray("appointments")); // booked before the stand-in started
        // free slots given as days from today and times of day ("in_days", "from", "to") get their dates here (the clock is not fixed)
        list(data.getAsJsonArray("appointment_slots")).stream().filter(sl -> sl.has("in_days")).forEach(sl -> {
            String day = java.time.LocalDate.ofEpochDay(now() / 86400 + sl.remove("in_days").getAsLong()).toString();
            sl.addProperty("fromDateTime", day + "T" + sl.remove("from").getAsString() + ":00Z");
            sl.addProperty("toDateTime", day + "T" + sl.remove("to").getAsString() + ":00Z");
        });
        if (data.has("photosets")) photosets.addAll(data.getAsJsonArray("photosets")); // scans taken before the stand-in started
        // a scan given as days from now ("in_days") has its times as seconds from that moment
        list(photosets).stream().filter(ps -> ps.has("in_days")).forEach(ps -> {
            long at = now() + ps.remove("in_days").getAsLong() * 86400;
            Stream.concat(Stream.of(ps), list(ps.getAsJsonArray("photos")).stream()).forEach(x -> List.of("start_date", "created_at", "last_update", "upload_date",
                    "publication_date", "due_date").stream().filter(k -> x.has(k) && x.get(k).isJsonPrimitive()).forEach(k -> x.addProperty(k, at + x.get(k).getAsLong())));
        });
        if (data.has("accepted")) data.getAsJsonObject("accepted").entrySet().forEach(e -> accepted.put(e.getKey(), e.getValue().getAsLong())); // "user/document": signed before
        data.getAsJsonObject("files").entrySet().forEach(e -> files.put(e.getKey(),
                new Part("file", e.getKey(), "text/plain", e.getValue().getAsString().getBytes(StandardCharsets.UTF_8))));
        if (data.has("messages")) list(data.getAsJsonArray("messages")).forEach(m -> { // the practice's, sent before the stand-in started
            JsonObject p = byId(patients, "patient_id", m.get("patient_id").getAsInt()), by = byId(users, "user_id", m.get("by_user_id").getAsInt());
            m.add("from", userInfo(by));
            m.add("to", patientInfo(p));
            m.add("event", event(p, by, "MessageSentToPatient", "Message", str(m, "text"), obj("comment", m.get("text"))));
            messages.add(m);
        });
        if (data.has("events")) list(data.getAsJsonArray("events")).forEach(e -> // the practice's notifications, published before the stand-in started
                event(byId(patients, "patient_id", e.get("patient_id").getAsInt()), byId(users, "user_id", e.get("by_user_id").getAsInt()),
                        str(e, "type"), str(e, "title"), str(e, "content"), e.getAsJsonObject("metadata")).add("level", e.get("level")));
        authRoutes();
        patientRoutes();
        eventRoutes();
        otherRoutes();
    }

    // ---- sign-in, sessions, MFA, devices ----------------------------------------------------

    void authRoutes() {
        route("POST", "login", r -> signIn(r, findUser(r.f("email"), r.f("password"))));
        route("POST", "auth", r -> {
            Integer uid = loginTokens.remove(r.f("login_token"));
            if (uid == null || (r.f("user_id") != null && !uid.toString().equals(r.f("user_id"))))
                throw new Fail(401, "Invalid or used login link");
            return signIn(r, byId(users, "user_id", uid));
        });
        route("POST", "logout", r -> { r.me(); sessions.remove(r.session); return new JsonObject(); });
        route("POST", "password_recovery", r -> {
            JsonObject u = userByEmail(r.f("email"));
            if (u != null) mail(u, "password recovery requested");
            return new JsonObject();
        });
        route("POST", "users/([^/]+)/send-login-link-email", r -> {
            JsonObject u = userByEmail(r.g.get(0));
            if (u == null) throw new Fail(404, "Unknown user");
            String token = token();
            loginTokens.put(token, u.get("user_id").getAsInt());
            mail(u, "login link user_id=" + u.get("user_id") + " login_token=" + token);
            return new JsonObject();
        });
        route("GET", "users/locator", r -> {
            JsonObject u = userByEmail(r.q("email"));
            if (u == null) throw new Fail(404, "Unknown user");
            return obj("platform_id", "dm", "status", bool(u, "enable_azure_mfa") ? 1 : 0);
        });
        route("GET", "users/me", r -> {
            JsonObject u = r.me(), d = new JsonObject();
            for (String k : List.of("role", "email", "practice_employee_id", "dso_employee_id", "dso_id", "doctor_id", "patient_id", "guardian_id", "user_id"))
                d.add(k, u.has(k) ? u.get(k) : JsonNull.INSTANCE);
            d.addProperty("fullname", fullname(u));
            d.add("acls", obj("entities", obj("practice", obj("readwrite", ids(practicesOf(u), "practice_id")))));
            d.add("feature_flags", obj("enable_mobile_app", bool(u, "enable_mobile_app"),
                    "enable_azure_mfa", bool(u, "enable_azure_mfa"), "is_azure_mfa_eligible", bool(u, "is_azure_mfa_eligible")));
            return obj("as_user", d);
        });
        route("POST", "users/enable-azure_mfa", r -> {
            JsonObject u = r.me();
            if (!bool(u, "is_azure_mfa_eligible")) throw new Fail(403, "MFA is not available for this user");
            u.addProperty("enable_azure_mfa", true);
            return obj("reset_password_url", r.base() + "oauth/authorize?login_hint=" + enc(str(u, "email"))
                    + "&client_id=" + enc(oauth("app_client_id")) + "&redirect_uri=" + enc(oauth(r.f("target_app") + "_redirect_uri")));
        });
        route("POST", "devices", r -> {
            JsonObject d = new JsonObject();
            r.form.forEach((k, v) -> d.addProperty(k, v.get(0)));
            d.add("user_id", r.me().get("user_id"));
            devices.put(r.f("device_id"), d);
            System.out.println("[device of user " + d.get("user_id") + "] " + d);
            return obj("num_patient_apps_activated", devices.values().stream().filter(x -> x.get("user_id").equals(r.me().get("user_id"))).count());
        });
        // The sign-in service (OAuth2): client token, config, authorize page, token grants, logout.
        route("POST", "oauth/token", r -> {
            String grant = str(r.f("grant_type"));
            if (grant.equals("client_credentials")) {
                if (!oauth("config_client_id").equals(r.f("client_id")) || !oauth("config_client_secret").equals(r.f("client_secret")))
                    throw new Fail(401, "invalid_client");
                String t = token();
                clientTokens.add(t);
                // Nothing here ever removes a client token, so it outlives the announced
                // expires_in of 3600 seconds, which in OAuth2 is the token's lifetime.
                return obj("access_token", t, "token_type", "Bearer", "expires_in", 3600);
            }
            Integer uid = switch (grant) {
                case "password" -> Optional.ofNullable(findUser(r.f("username"), r.f("password"))).map(u -> u.get("user_id").getAsInt()).orElse(null);
                case "authorization_code" -> codes.remove(r.f("code"));
                // good until oauth/logout: each call refreshes with the session it read (the dashboard's three in a row)
                case "refresh_token" -> refreshTokens.get(r.f("refresh_token"));
                default -> throw new Fail(400, "unsupported_grant_type");
            };
            if (uid == null) throw new Fail(400, "invalid_grant");
            String id = token(), refresh = token();
            // These user tokens also never run out with time, whatever expires_in says. Only
            // logout or oauth/logout removes them.
            sessions.put(id, uid);
            refreshTokens.put(refresh, uid);
            // The id_token is the same random string as the access token. OpenID Connect, whose
            // openid scope the config announces, issues an ID token as a signed JWT, so a client
            // that decodes this one finds no claims.
            return obj("access_token", id, "id_token", id, "refresh_token", refresh, "token_type", "Bearer", "expires_in", 3600,
                    "scope", str(r.f("scope")));
        });
        route("GET", "oauth/config", r -> {
            String auth = str(r.ex.getRequestHeaders().getFirst("Authorization"));
            if (!clientTokens.contains(auth.replaceFirst("^Bearer ", ""))) throw new Fail(401, "invalid_token");
            JsonObject c = obj("policyId", oauth("policy_id"), "authorizationEndpoint", r.base() + "oauth/authorize",
                    "tokenEndpoint", r.base() + "oauth/token", "logoutEndpoint", r.base() + "oauth/logout",
                    "authorizationGrantType", "authorization_code", "scope", "openid offline_access");
            return obj("default", obj("signin_openid_configuration", c), "domains", new JsonObject());
        });
        route("GET", "oauth/authorize", r -> signInPage(r, null));
        route("POST", "oauth/authorize", r -> {
            JsonObject u = findUser(r.f("email"), r.f("password"));
            if (u == null) return signInPage(r, "Wrong email or password.");
            int uid = u.get("user_id").getAsInt();
            if (bool(u, "enable_azure_mfa")) {
                String otp = r.f("otp");
                if (otp == null || !Integer.valueOf(uid).equals(otps.remove(otp))) {
                    otp = String.format("%06d", random.nextInt(1_000_000));
                    otps.put(otp, uid);
                    mail(u, "MFA code " + otp);
                    return signInPage(r, "Enter the code sent to you.");
                }
            }
            String code = token();
            codes.put(code, uid);
            String target = str(r.f("redirect_uri"));
            redirect(r.ex, target + (target.contains("?") ? "&" : "?") + "code=" + code + "&state=" + enc(str(r.f("state"))));
            return null;
        });
        route("POST", "oauth/logout", r -> {
            refreshTokens.remove(r.f("refresh_token"));
            sessions.remove(r.session);
            return new JsonObject();
        });
    }

    Object signIn(Req r, JsonObject u) {
        if (u == null) throw new Fail(401, "Wrong email or password");
        String t = token();
        sessions.put(t, u.get("user_id").getAsInt());
        r.ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + t + "; Path=/; HttpOnly");
        return obj("role", str(u, "role"), "profile_id", str(u, "profile_id"), "user_id", u.get("user_id"),
                "id", roleId(u), "enable_mobile_app", bool(u, "enable_mobile_app"));
    }

    Object signInPage(Req r, String error) {
        Map<String, String> p = new LinkedHashMap<>();
        for (String k : List.of("client_id", "redirect_uri", "state", "login_hint")) p.put(k, r.query.containsKey(k) ? r.q(k) : r.f(k));
        boolean mfa = error != null && error.startsWith("Enter the code");
        StringBuilder h = new StringBuilder("<html><body><h1>Sign in (local test service)</h1>");
        if (error != null) h.append("<p>").append(error).append("</p>");
        h.append("<form method='post' action='/oauth/authorize'>");
        p.forEach((k, v) -> h.append("<input type='hidden' name='").append(k).append("' value='").append(html(v)).append("'>"));
        h.append("<input name='email' value='").append(html(mfa ? r.f("email") : p.get("login_hint"))).append("'>")
         .append("<input name='password' type='password' value='").append(html(mfa ? r.f("password") : "")).append("'>");
        if (mfa) h.append("<input name='otp'>");
        send(r.ex, 200, "text/html", h.append("<button>Sign in</button></form></body></html>").toString().getBytes(StandardCharsets.UTF_8));
        return null;
    }

    // ---- patients, photosets, scans, messages --------------------------------------------

    void patientRoutes() {
        route("GET", "patients", r -> {
            String s = str(r.q("search")).toLowerCase();
            List<JsonObject> l = list(patients).stream().filter(p -> sees(r.me(), p))
                    .filter(p -> (fullname(p) + " " + str(p, "email")).toLowerCase().contains(s)).collect(Collectors.toList());
            if (r.q("offset") == null) return page(r, l.stream().map(p -> patientV2(r, p)).collect(Collectors.toList()));
            int off = r.qi("offset", 0), lim = r.qi("limit", l.size());
            return obj("patients", arr(l.stream().skip(off).limit(lim).map(p -> patientV1(r, p))), "total-count", l.size(), "offset", off, "limit", lim);
        });
        route("GET", "patients/([^/]+)", r -> r.q("fields") != null ? patientV1(r, patient(r)) : patientV2(r, patient(r)));
        route("PUT", "patients/([^/]+)", r -> {
            JsonObject p = patient(r);
            r.form.forEach((k, v) -> p.add(k, JsonParser.parseString(v.get(0).matches("-?\\d+|true|false") ? v.get(0) : GSON.toJson(v.get(0)))));
            return patientV1(r, p);
        });
        route("(POST|DELETE)", "patients/([^/]+)/force-next-aligner-change", r -> {
            JsonObject p = patient(r);
            p.addProperty("force_next_aligner_change", r.method.equals("POST"));
            return patientV2(r, p);
        });
        route("GET", "patients/([^/]+)/photosets", r -> obj("photosets", arr(photosetsOf(patient(r)).stream())));
        route("POST", "patients/([^/]+)/photosets", r -> {
            JsonObject p = patient(r), m = p.getAsJsonObject("monitoring");
            long now = now();
            String steps = str(r.f("steps"));
            JsonArray stepList = steps.startsWith("[") ? JsonParser.parseString(steps).getAsJsonArray()
                    : arr(Arrays.stream(steps.split(",")).filter(x -> !x.isBlank()).map(String::trim).map(JsonPrimitive::new));
            int id = nextId++;
            boolean comfort = p.has("comfort_requested");
            p.remove("comfort_requested");
            JsonObject ps = obj("id", id, "patient_id", str(p, "profile_id"), "photoset_id", str(r.f("photoset_id")), "exam_id", String.valueOf(id),
                    "path", "patients/" + str(p, "profile_id") + "/photosets/" + r.f("photoset_id"), "status", "created",
                    "has_all_original_photos_uploaded", false, "has_all_original_photos_uploaded_and_computed", false,
                    "start_date", r.f("start_date") == null ? null : Long.parseLong(r.f("start_date")), "created_at", now, "last_update", now,
                    "is_extra", false, "steps", stepList, "delay", "on_time", "expired_date", null, "upload_date", null, "publication_date", null,
                    "priority", "normal", "doctor_comment", null, "due_date", dueDate(p), "device_id", str(r.ex.getRequestHeaders().getFirst("x-dm-device-id")),
                    "public_status", "pending", "photos", new JsonArray(), "patient_comment", emptyToNull(r.f("patient_comment")),
                    "type", comfort ? "comfort" : "regular", "was_created_by_patient", true, "was_cancelled_by_patient", false, "cancelled_reason", null,
                    "change_aligner_instruction_type", null, "aligner_index", intOrNull(r.f("current_aligner_index")),
                    "exam", obj("monitoring_id", r.f("monitoring_id") != null ? Integer.parseInt(r.f("monitoring_id")) : m.get("id").getAsInt()),
                    "has_scanbox_adapter", "1".equals(r.f("has_scanbox_adapter")), "scanbox_version", emptyToNull(r.f("scanbox_version")),
                    "patient_db_id", p.get("patient_id"), "doctor_comments", new JsonArray());
            Integer aligner = intOrNull(r.f("current_aligner_index"));
            if (aligner != null && !aligner.equals(intOrNull(str(p, "current_aligner_index")))) {
                event(p, r.me(), "PatientAlignersModifiedByPatient", "Aligner changed", "Aligner " + aligner,
                        obj("scan_id", id, "from_aligner_index", p.get("current_aligner_index"), "to_aligner_index", aligner, "total_aligner_index", p.get("total_aligner_index")));
                p.addProperty("current_aligner_index", aligner);
            }
            photosets.add(ps);
            return new JsonObject();
        });
        route("POST", "patients/([^/]+)/photosets/comfort", r -> {
            patient(r).addProperty("comfort_requested", now());
            return new JsonObject();
        });
        route("POST", "patients/([^/]+)/photosets/([^/]+)/cancel", r -> {
            JsonObject p = patient(r), ps = photoset(p, r.g.get(1));
            ps.addProperty("status", "cancelled");
            ps.addProperty("public_status", "cancelled");
            ps.addProperty("was_cancelled_by_patient", str(r.me(), "role").equals("patient"));
            ps.addProperty("cancelled_reason", r.f("cancelled_reason"));
            if (str(ps, "type").equals("comfort"))
                event(p, r.me(), "ComfortScanCancelledByPatient", "Comfort scan cancelled", str(r.f("cancelled_reason")), obj("scan_id", ps.get("id")));
            return new JsonObject();
        });
        route("GET", "patients/([^/]+)/photosets/([^/]+)/photos", r -> obj("photos", arr(list(photoset(patient(r), r.g.get(1)).getAsJsonArray("photos")).stream()
                .filter(x -> r.q("media_types[]") == null || str(x, "media_type").equals(r.q("media_types[]")))
                .map(x -> obj("url", x.get("url"), "media_type", x.get("media_type"), "state", x.get("state"), "angle", x.get("angle"))))));
        route("POST", "patients/([^/]+)/photosets/([^/]+)/photos", r -> {
            JsonObject ps = photoset(patient(r), r.g.get(1));
            Part file = r.parts.get("file");
            if (file == null) throw new Fail(400, "No file part");
            String angle = r.parts.containsKey("angle") ? text(r.parts.get("angle")) : r.parts.containsKey("step") ? text(r.parts.get("step"))
                    : file.filename().replaceFirst("\\.[^.]*$", ""); // the app names a step's file after its step code
            int id = nextId++;
            JsonObject photo = obj("id", id, "original_photo_id", null, "photo_evaluation_label", null, "angle", angle,
                    "media_type", file.type().startsWith("video") ? "video" : "image", "state", "uploaded", "url", store(r, file), "mime_type", file.type(),
                    "upload_date", now(), "photo_evaluation_title", null, "photo_evaluation_advice", null, "photo_evaluation_tutorial_title", null,
                    "photo_evaluation_tutorial_video_url", null, "photo_evaluation_tutorial_thumbnail_url", null);
            if (r.parts.containsKey("mobile_report")) photo.addProperty("mobile_report_url", store(r, r.parts.get("mobile_report")));
            ps.getAsJsonArray("photos").add(photo);
            Set<String> done = list(ps.getAsJsonArray("photos")).stream().map(x -> str(x, "angle")).collect(Collectors.toSet());
            if (!ps.getAsJsonArray("steps").isEmpty() && ps.getAsJsonArray("steps").asList().stream().allMatch(s -> done.contains(s.getAsString()))) {
                ps.addProperty("has_all_original_photos_uploaded", true);
                ps.addProperty("status", "uploaded");
                ps.addProperty("public_status", "sent"); // awaiting the practice's review (PhotosetsFetcher reads an unknown name as "validated")
                ps.addProperty("upload_date", now());
                if (str(ps, "type").equals("comfort"))
                    event(patient(r), r.me(), "ComfortScanPublished", "Additional scan", str(ps, "patient_comment"), obj("scan_id", ps.get("id"), "comment", ps.get("patient_comment")));
            }
            ps.addProperty("last_update", now());
            return obj("id", id, "filename", file.filename());
        });
        route("GET", "patients/([^/]+)/planning", r -> {
            JsonObject p = patient(r), m = p.getAsJsonObject("monitoring");
            long due = dueDate(p), expire = m.get("expire_after_days").getAsLong() * 86400;
            JsonObject open = photosetsOf(p).stream().filter(x -> str(x, "status").equals("created")).reduce((a, b) -> b).orElse(null);
            long uploaded = photosetsOf(p).stream().filter(x -> x.get("upload_date").isJsonPrimitive()).count();
            return obj("last_update_date", now(), "steps", m.get("image_mode_steps"), "due_date", due,
                    "photoset_id", open == null ? null : str(open, "photoset_id"), "interval_seconds", m.get("interval_days").getAsLong() * 86400,
                    "is_active", str(m, "status").equals("active"), "monitoring_id", m.get("id"), "expire_after_seconds", expire,
                    "remaining_exams", Math.max(0, m.get("total_exams").getAsLong() - uploaded), "doctor_comment", null,
                    "patient_comment", open == null ? null : open.get("patient_comment"), "protocol_revision_id", null,
                    "was_created_by_patient", p.has("comfort_requested"), "type", p.has("comfort_requested") ? "comfort" : "regular",
                    "expired_date", due + expire);
        });
        route("GET", "patients/([^/]+)/before-after", r -> {
            List<JsonObject> shots = photosetsOf(patient(r)).stream().flatMap(ps -> list(ps.getAsJsonArray("photos")).stream())
                    .filter(x -> str(x, "media_type").equals("image")).collect(Collectors.toList());
            if (shots.size() < 2) throw new Fail(404, "Not enough photos yet");
            Function<JsonObject, JsonObject> f = x -> obj("filename", str(x, "url").replaceAll(".*/", ""), "date", x.get("upload_date"), "url", x.get("url"));
            JsonObject after = shots.get(shots.size() - 1);
            return obj("before", f.apply(shots.get(0)), "after", f.apply(after),
                    "morphing", obj("shared_image", obj("filename", str(after, "url").replaceAll(".*/", ""), "url", after.get("url"))));
        });
        route("GET", "patients/([^/]+)/scans", r -> page(r, photosetsOf(patient(r)).stream().map(ps -> scan(r, ps))
                .filter(s -> str(r.q("type")).isEmpty() || List.of(r.q("type").split(",")).stream().anyMatch(t -> t.equals(str(s, "type"))
                        || t.equals("planning") && List.of("regular", "comfort").contains(str(s, "type")))) // "planning": the scans the monitoring's planning asks for
                .filter(s -> str(r.q("status")).isEmpty() || List.of(r.q("status").split(",")).stream().anyMatch(t -> t.equals(str(s, "status"))
                        || t.equals("published") && s.get("publication_date").isJsonPrimitive())).collect(Collectors.toList()))); // "published": reviewed by the practice
        route("GET", "scans/([^/]+)", r -> scan(r, scanById(r)));
        route("GET", "scans/([^/]+)/events/clinical-notifications", r -> {
            JsonObject ps = scanById(r);
            return page(r, list(events).stream().filter(e -> e.getAsJsonObject("metadata").has("scan_id")
                    && e.getAsJsonObject("metadata").get("scan_id").equals(ps.get("id"))).collect(Collectors.toList()));
        });
        route("GET", "patients/([^/]+)/quickreplies", r -> {
            JsonObject p = patient(r);
            return page(r, list(data.getAsJsonArray("quick_replies")).stream().filter(q -> q.get("doctor_id").equals(p.get("doctor_id")))
                    .map(q -> obj("creation_date", q.get("creation_date"), "title", q.get("title"), "content", q.get("content"))).collect(Collectors.toList()));
        });
        route("GET", "patients/([^/]+)/messages", r -> {
            JsonObject p = patient(r);
            List<JsonObject> l = list(messages).stream().filter(m -> m.get("patient_id").equals(p.get("patient_id"))).collect(Collectors.toList());
            if (r.q("limit") != null) return page(r, l.stream().filter(m -> !r.query.containsKey("content.attachment_or_short_text")
                    || m.get("text").isJsonPrimitive() || m.get("attachment").isJsonObject()).map(m -> messageV2(m)).collect(Collectors.toList()));
            long since = r.q("last_update_date") == null ? Long.MIN_VALUE : Long.parseLong(r.q("last_update_date"));
            return obj("last_update_date", now(), "messages", arr(l.stream().filter(m -> m.get("created_at").getAsLong() > since).map(m -> obj(
                    "id", m.get("id"), "type", m.has("type") ? m.get("type") : str(m, "subtype").equals("patient_to_doctor") ? "PatientSendMessageToDoctor" : "SendMessageToPatient", "subtype", m.get("subtype"), "by_user_id", m.get("by_user_id"), "created_at", m.get("created_at"),
                    "meta", m.get("meta"), "contact_log", obj("short_text", m.get("text"), "attachment_url", m.get("attachment").isJsonObject()
                            ? m.getAsJsonObject("attachment").get("url") : null, "attachment_mime_type", m.get("attachment").isJsonObject()
                            ? m.getAsJsonObject("attachment").get("mime_type") : null)))));
        });
        route("POST", "patients/([^/]+)/messages", r -> { message(r, patient(r), r.f("text"), null); return new JsonObject(); });
        route("POST", "patients/([^/]+)/(patient-messages-to-doctor|messages-to-patient)", r -> {
            JsonObject p = patient(r);
            Part file = r.parts.get("attachment");
            String text = r.parts.containsKey("message") ? text(r.parts.get("message")) : null;
            if (text == null && file == null) throw new Fail(400, "Empty message");
            return messageV2(message(r, p, text, file));
        });
    }

    JsonObject message(Req r, JsonObject p, String text, Part file) {
        JsonObject u = r.me();
        boolean fromPatient = str(u, "role").equals("patient") || str(u, "role").equals("guardian");
        JsonObject m = obj("id", nextId++, "patient_id", p.get("patient_id"), "by_user_id", u.get("user_id"), "created_at", now(),
                "subtype", fromPatient ? "patient_to_doctor" : "doctor_to_patient", "text", text,
                "attachment", file == null ? null : obj("mime_type", file.type(), "url", store(r, file)));
        m.add("from", userInfo(u));
        m.add("to", fromPatient ? userInfo(doctorUser(p)) : patientInfo(p));
        m.add("event", event(p, u, fromPatient ? "PatientSentMessageToDoctor" : "MessageSentToPatient", "Message", str(text), obj("comment", text)));
        messages.add(m);
        return m;
    }

    JsonObject messageV2(JsonObject m) {
        JsonObject a = m.get("attachment").isJsonObject() ? obj("original", m.get("attachment")) : null;
        return obj("message_id", m.get("id"), "creation_date", m.get("created_at"), "event", m.get("event"), "from", m.get("from"), "to", m.get("to"),
                "content", obj("short_text", m.get("text"), "attachment", a));
    }

    JsonObject scan(Req r, JsonObject ps) {
        JsonObject p = byId(patients, "patient_id", ps.get("patient_db_id").getAsInt()), m = p.getAsJsonObject("monitoring"), cropped = new JsonObject();
        for (JsonObject x : list(ps.getAsJsonArray("photos")))
            cropped.add(str(x, "angle"), obj("upload_date", x.get("upload_date"), "status", x.get("state"), "media_type", x.get("media_type"),
                    "original", obj("mime_type", x.get("mime_type"), "url", x.get("url")), "preview", null));
        JsonArray comments = new JsonArray();
        if (ps.get("patient_comment").isJsonPrimitive()) comments.add(obj("creation_date", ps.get("created_at"), "comment", ps.get("patient_comment")));
        return obj("scan_id", ps.get("id"), "creation_date", ps.get("created_at"), "due_date", ps.get("due_date"), "expired_date", ps.get("expired_date"),
                "start_date", ps.get("start_date"), "upload_date", ps.get("upload_date"), "publication_date", ps.get("publication_date"),
                "type", ps.get("type"), "status", ps.get("status"), "expected_image_mode_steps", m.get("image_mode_steps"),
                "expected_hybrid_mode_steps", m.get("hybrid_mode_steps"), "steps", ps.get("steps"), "aligner_index", ps.get("aligner_index"),
                "aligner_change_instruction", ps.get("change_aligner_instruction_type"), "aligner_change_comment", null,
                "scanbox", ps.get("scanbox_version").isJsonPrimitive() ? obj("version", ps.get("scanbox_version"), "name", "ScanBox") : null,
                "patient_comments", comments, "doctor_comments", ps.get("doctor_comments"), "monitoring", monitoring(p),
                "photos", obj("cropped", cropped, "extracted", null), "has_scanbox_adapter", ps.get("has_scanbox_adapter"));
    }

    // ---- events, doctors, appointments, documents, files -----------------------------------

    void eventRoutes() {
        String scopes = "(doctors|dsos|practices|patients)/([^/]+)/events";
        route("GET", scopes, r -> page(r, scopedEvents(r)));
        route("GET", scopes + "/count-unresolved-action-required", r -> obj("count", String.valueOf(scopedEvents(r).stream()
                .filter(e -> e.get("action_required").getAsBoolean() && !e.get("is_resolved").getAsBoolean()).count())));
        route("POST", "events/([^/]+)/review", r -> {
            JsonObject e = byId(events, "event_id", Integer.parseInt(r.g.get(0)));
            JsonObject p = byId(patients, "patient_id", e.getAsJsonObject("about").get("id").getAsInt());
            if (!sees(r.me(), p)) throw new Fail(403, "Not allowed");
            e.addProperty("is_resolved", true);
            return new JsonObject();
        });
    }

    List<JsonObject> scopedEvents(Req r) {
        Set<String> ids = Set.of(r.g.get(1).split(","));
        Predicate<JsonObject> inScope = switch (r.g.get(0)) {
            case "doctors" -> p -> ids.contains(str(p, "doctor_id"));
            case "dsos" -> p -> ids.contains(str(byId(practices, "practice_id", p.get("practice_id").getAsInt()), "dso_id"));
            case "practices" -> p -> ids.contains(str(p, "practice_id"));
            default -> p -> ids.contains(str(p, "patient_id")) || ids.contains(str(p, "profile_id"));
        };
        List<String> types = str(r.q("type")).isEmpty() ? List.of() : List.of(r.q("type").split(","));
        return list(events).stream().filter(e -> {
            JsonObject p = byId(patients, "patient_id", e.getAsJsonObject("about").get("id").getAsInt());
            return sees(r.me(), p) && inScope.test(p) && (types.isEmpty() || types.contains(str(e, "type")))
                    && (str(r.q("level")).isEmpty() || Arrays.stream(r.q("level").split(",")).anyMatch(l -> l.equals("none") || l.equals(str(e, "level")))) // none: every level
                    && (!"1".equals(r.q("action_required")) || e.get("action_required").getAsBoolean())
                    && (!"0".equals(r.q("is_resolved")) || !e.get("is_resolved").getAsBoolean());
        }).collect(Collectors.toList());
    }

    JsonObject event(JsonObject p, JsonObject by, String type, String title, String content, JsonObject metadata) {
        JsonObject e = obj("event_id", nextId++, "creation_date", now(), "type", type, "action_required", !str(by, "role").equals("doctor"),
                "is_resolved", false, "level", "info", "about", patientInfo(p), "by", userInfo(by), "title", title, "content", content, "metadata", metadata);
        events.add(e);
        return e;
    }

    void otherRoutes() {
        route("GET", "asked", r -> GSON.toJsonTree(asked));
        route("GET", "doctors/([^/]+)", r -> {
            JsonObject d = doctor(r);
            JsonArray ps = arr(practicesOf(d).stream().map(this::practiceV2));
            JsonObject v = doctorInfo(d);
            v.add("main_practice", ps.isEmpty() ? null : ps.get(0));
            v.add("practices", ps);
            return v;
        });
        route("GET", "doctors/([^/]+)/app-settings", r -> obj("app_settings", appSettings(doctor(r))));
        route("PUT", "doctors/([^/]+)/app-settings", r -> {
            JsonObject s = appSettings(doctor(r));
            r.form.forEach((k, v) -> s.add(k, obj("value", v.get(0))));
            return obj("app_settings", s);
        });
        String gw = "dmgproxy/api/v1/accounts/[^/]+/";
        route("GET", gw + "(persons|patients)/balances", r -> {
            JsonObject out = new JsonObject(), all = data.getAsJsonObject("balances");
            String id = r.q(r.g.get(0).equals("persons") ? "person.monitoring.id" : "patient.monitoring.id");
            JsonObject u = r.me();
            List<String> of = r.g.get(0).equals("persons") ? (u.has("patient_ids") ? u.getAsJsonArray("patient_ids").asList().stream().map(JsonElement::getAsString).collect(Collectors.toList()) : List.of(id)) : List.of(id);
            for (String pid : of) if (all.has(pid) && sees(u, byId(patients, "patient_id", Integer.parseInt(pid)))) out.add(pid, all.get(pid));
            return obj("balanceByPersonId", out);
        });
        // the stand-in's gateway person ids (keys of "balances") are the patients' ids
        route("GET", gw + "mappings/([0-9]+)", r -> {
            JsonObject p = byId(patients, "patient_id", Integer.parseInt(r.g.get(0)));
            if (!sees(r.me(), p)) throw new Fail(403, "Not allowed");
            return obj("person", obj("monitoring", obj("patientId", p.get("patient_id"))));
        });
        route("GET", gw + "appointments", r -> {
            JsonObject p = patientParam(r, "patient.monitoring.id");
            return obj("appointments", arr(list(appointments).stream().filter(a -> a.get("patient_id").equals(p.get("patient_id")))
                    .map(a -> obj("atDateTime", a.get("atDateTime"), "atPractice", a.get("atPractice"), "description", a.get("description"),
                            "path", a.get("path"), "status", a.get("status")))));
        });
        route("GET", gw + "appointments/describe", r -> {
            patientParam(r, r.query.containsKey("purpose.comfortToBook.patient.monitoring.id") ? "purpose.comfortToBook.patient.monitoring.id"
                    : "purpose.inTreatmentNextToBook.patient.monitoring.id");
            return data.get("appointment_description");
        });
        route("GET", gw + "appointments/slots", r -> {
            patientParam(r, r.query.containsKey("purpose.comfortToBook.patient.monitoring.id") ? "purpose.comfortToBook.patient.monitoring.id"
                    : "purpose.inTreatmentNextToBook.patient.monitoring.id");
            String from = str(r.q("fromDate")), to = from.isEmpty() ? "" : java.time.LocalDate.parse(from.substring(0, 10)).plusDays(r.qi("numberOfDays", 1)).toString();
            return obj("slots", arr(list(data.getAsJsonArray("appointment_slots")).stream()
                    .filter(s -> str(s, "practice_id").equals(r.q("practice.monitoring.id")))
                    .filter(s -> from.isEmpty() || (str(s, "fromDateTime").compareTo(from) >= 0 && str(s, "fromDateTime").compareTo(to) < 0))
                    .map(s -> obj("fromDateTime", s.get("fromDateTime"), "toDateTime", s.get("toDateTime")))));
        });
        route("POST", gw + "appointments", r -> {
            JsonObject b = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject p = byId(patients, "patient_id", b.getAsJsonObject("patient").getAsJsonObject("monitoring").get("id").getAsInt());
            if (!sees(r.me(), p)) throw new Fail(403, "Not allowed");
            int practiceId = b.getAsJsonObject("practice").getAsJsonObject("monitoring").get("id").getAsInt();
            JsonObject slot = list(data.getAsJsonArray("appointment_slots")).stream().filter(s -> s.get("practice_id").getAsInt() == practiceId
                    && str(s, "fromDateTime").startsWith(str(b, "fromDateTime").substring(0, 19))).findFirst().orElseThrow(() -> new Fail(409, "Slot not available"));
            data.getAsJsonArray("appointment_slots").remove(slot);
            JsonObject pr = byId(practices, "practice_id", practiceId);
            int id = nextId++;
            appointments.add(obj("id", id, "patient_id", p.get("patient_id"), "atDateTime", slot.get("fromDateTime"), "status", "scheduled",
                    "path", "api/v1/accounts/ACCOUNT_ID/appointments/" + id, "description", data.get("appointment_description"), "slot", slot,
                    "atPractice", obj("address", pr.get("shipping_address"), "city", pr.get("shipping_city"), "countryCode", pr.get("shipping_country_code"),
                            "phoneNumber", pr.get("phone"), "state", pr.get("state"), "zipCode", pr.get("shipping_zip_code"))));
            return new JsonObject();
        });
        route("DELETE", "dmgproxy/(.+)", r -> {
            JsonObject a = list(appointments).stream().filter(x -> str(x, "path").equals(r.g.get(0))).findFirst().orElseThrow(() -> new Fail(404, "No such appointment"));
            if (!sees(r.me(), byId(patients, "patient_id", a.get("patient_id").getAsInt()))) throw new Fail(403, "Not allowed");
            a.addProperty("status", "canceled"); // the API's spelling (AppointmentsFetcher)
            data.getAsJsonArray("appointment_slots").add(a.get("slot"));
            return new JsonObject();
        });
        // The remote configuration (RemoteConfigAPI, base URL config_service_url): AppUpdateModule
        // sends every screen to the force-update screen while android_latest_build_number is above
        // the installed build.
        route("GET", "remote-config", r -> obj("entries", data.getAsJsonObject("remote_config")));
        route("GET", "regulatory-documents", r -> obj("regulatory_document_revision_locales", arr(list(data.getAsJsonArray("documents")).stream()
                .map(d -> obj("id", d.get("id"), "title", d.get("title"), "url", r.base() + "files/" + str(d, "file"),
                        "accepted_at", accepted.get(r.me().get("user_id") + "/" + d.get("id")), "type", d.get("type"))))));
        route("POST", "regulatory-documents/sign", r -> {
            for (String id : r.form.getOrDefault("regulatory_document_revision_locale_ids[]", List.of()))
                accepted.put(r.me().get("user_id") + "/" + id, now());
            return new JsonObject();
        });
        route("(GET|HEAD)", "files/([^/]+)", r -> {
            Part f = files.get(r.g.get(0));
            if (f == null) throw new Fail(404, "No such file");
            send(r.ex, 200, f.type(), r.method.equals("HEAD") ? null : f.data());
            return null;
        });
    }

    // ---- views ----------------------------------------------------------------------------

    JsonObject patientV1(Req r, JsonObject p) {
        JsonObject pr = byId(practices, "practice_id", p.get("practice_id").getAsInt()), d = doctorUser(p);
        JsonObject v = copy(p, "firstname", "lastname", "email", "profile_id", "user_id", "matching_authorized", "push_notifications_hour",
                "current_aligner_index", "total_aligner_index", "has_scanbox", "scan_process_version", "date_of_birth", "scanning_preferences", "phone", "has_scanbox_adapter");
        v.add("id", p.get("patient_id"));
        v.add("avatar_url", null);
        v.add("active_monitoring", monitoring(p));
        v.add("doctor", obj("id", d.get("doctor_id"), "firstname", d.get("firstname"), "lastname", d.get("lastname"), "email", d.get("email"),
                "profile_id", d.get("profile_id"), "user_id", d.get("user_id"), "dso_id", d.get("dso_id"),
                "enable_direct_messaging_from_patients", bool(d, "enable_direct_messaging_from_patients")));
        JsonObject dso = pr.has("dso_id") ? list(data.getAsJsonArray("dsos")).stream().filter(x -> x.get("id").equals(pr.get("dso_id"))).findFirst().orElse(null) : null;
        JsonObject vp = copy(pr, "shipping_name", "shipping_address", "shipping_zip_code", "shipping_city", "shipping_country_name", "phone", "dso_id", "scan_process_version");
        vp.add("id", pr.get("practice_id"));
        vp.add("dso", dso == null ? null : obj("shipping_name", dso.get("shipping_name")));
        vp.add("enable_appointments", pr.getAsJsonObject("feature_flags").get("enable_appointments"));
        vp.add("enable_payments", pr.getAsJsonObject("feature_flags").get("enable_payments"));
        v.add("practice", vp);
        return v;
    }

    JsonObject patientV2(Req r, JsonObject p) {
        JsonObject v = copy(p, "patient_id", "creation_date", "firstname", "lastname", "email", "profile_id", "date_of_birth", "phone", "num_guardians",
                "current_aligner_index", "total_aligner_index", "scan_process_version", "scanning_preferences", "has_scanbox_adapter");
        v.addProperty("fullname", fullname(p));
        v.add("avatar", null);
        v.add("push_notification_hour", p.get("push_notifications_hour"));
        v.addProperty("force_next_aligner_change", bool(p, "force_next_aligner_change"));
        v.addProperty("is_app_activated", devices.values().stream().anyMatch(d -> d.get("user_id").equals(p.get("user_id"))));
        JsonObject last = photosetsOf(p).stream().filter(x -> x.get("scanbox_version").isJsonPrimitive()).reduce((a, b) -> b).orElse(null);
        v.add("scanbox", last == null ? null : obj("version", last.get("scanbox_version"), "name", "ScanBox"));
        v.add("doctor", doctorInfo(doctorUser(p)));
        v.add("practice", practiceV2(byId(practices, "practice_id", p.get("practice_id").getAsInt())));
        v.add("monitoring", monitoring(p));
        return v;
    }

    JsonObject monitoring(JsonObject p) {
        JsonObject m = p.getAsJsonObject("monitoring").deepCopy();
        m.addProperty("due_date", dueDate(p));
        m.add("due_date_before_pause", null);
        return m;
    }

    JsonObject practiceV2(JsonObject pr) {
        return copy(pr, "practice_id", "shipping_name", "shipping_address", "shipping_zip_code", "shipping_city", "shipping_country_region_code",
                "shipping_country_region_name", "shipping_country_code", "shipping_country_name", "phone", "feature_flags", "scan_process_version");
    }

    JsonObject doctorInfo(JsonObject d) {
        JsonObject v = copy(d, "doctor_id", "firstname", "lastname", "profile_id", "email");
        v.addProperty("fullname", fullname(d));
        v.add("feature_flags", obj("enable_direct_messaging_from_patients", bool(d, "enable_direct_messaging_from_patients"),
                "enable_vision_subscription", bool(d, "enable_vision_subscription")));
        return v;
    }

    JsonObject userInfo(JsonObject u) {
        return obj("user_type", str(u, "role").toLowerCase().contains("employee") ? "staff" : "public", "firstname", u.get("firstname"), "lastname", u.get("lastname"), "fullname", fullname(u),
                "email", u.get("email"), "role", u.get("role"), "avatar", null, "id", roleId(u), "profile_id", u.get("profile_id"));
    }

    JsonObject patientInfo(JsonObject p) {
        return obj("user_type", "public", "firstname", p.get("firstname"), "lastname", p.get("lastname"), "fullname", fullname(p),
                "email", p.get("email"), "role", "patient", "avatar", null, "id", p.get("patient_id"), "profile_id", p.get("profile_id"));
    }

    // ---- access and lookups -----------------------------------------------------------------

    boolean sees(JsonObject u, JsonObject p) {
        return switch (str(u, "role")) {
            case "patient" -> p.get("patient_id").equals(u.get("patient_id"));
            case "guardian" -> u.has("patient_ids") && u.getAsJsonArray("patient_ids").contains(p.get("patient_id"));
            case "doctor" -> p.get("doctor_id").equals(u.get("doctor_id"));
            default -> practicesOf(u).stream().anyMatch(x -> x.get("practice_id").equals(p.get("practice_id")));
        };
    }

    List<JsonObject> practicesOf(JsonObject u) {
        return list(practices).stream().filter(pr -> str(u, "role").equals("dso_employee") ? pr.get("dso_id").equals(u.get("dso_id"))
                : u.has("practice_ids") && u.getAsJsonArray("practice_ids").contains(pr.get("practice_id"))).collect(Collectors.toList());
    }

    JsonObject patient(Req r) {
        String id = r.g.get(0);
        JsonObject p = list(patients).stream().filter(x -> str(x, "patient_id").equals(id) || str(x, "profile_id").equals(id)).findFirst()
                .orElseThrow(() -> new Fail(404, "No such patient"));
        if (!sees(r.me(), p)) throw new Fail(403, "Not allowed");
        return p;
    }

    JsonObject patientParam(Req r, String key) {
        JsonObject p = byId(patients, "patient_id", r.qi(key, -1));
        if (!sees(r.me(), p)) throw new Fail(403, "Not allowed");
        return p;
    }

    JsonObject doctor(Req r) {
        JsonObject d = byId(users, "doctor_id", Integer.parseInt(r.g.get(0)));
        JsonObject u = r.me();
        if (!d.equals(u) && list(patients).stream().noneMatch(p -> p.get("doctor_id").equals(d.get("doctor_id")) && sees(u, p))
                && practicesOf(u).stream().noneMatch(pr -> practicesOf(d).contains(pr))) throw new Fail(403, "Not allowed");
        return d;
    }

    JsonObject doctorUser(JsonObject p) { return byId(users, "doctor_id", p.get("doctor_id").getAsInt()); }

    JsonObject appSettings(JsonObject d) {
        if (!d.has("app_settings")) d.add("app_settings", new JsonObject());
        return d.getAsJsonObject("app_settings");
    }

    List<JsonObject> photosetsOf(JsonObject p) {
        return list(photosets).stream().filter(ps -> ps.get("patient_db_id").equals(p.get("patient_id"))).collect(Collectors.toList());
    }

    JsonObject photoset(JsonObject p, String id) {
        return photosetsOf(p).stream().filter(ps -> str(ps, "photoset_id").equals(id) || str(ps, "id").equals(id)).findFirst()
                .orElseThrow(() -> new Fail(404, "No such photoset"));
    }

    JsonObject scanById(Req r) {
        JsonObject ps = byId(photosets, "id", Integer.parseInt(r.g.get(0)));
        if (!sees(r.me(), byId(patients, "patient_id", ps.get("patient_db_id").getAsInt()))) throw new Fail(403, "Not allowed");
        return ps;
    }

    long dueDate(JsonObject p) {
        JsonObject m = p.getAsJsonObject("monitoring");
        long last = photosetsOf(p).stream().filter(x -> x.get("upload_date").isJsonPrimitive()).mapToLong(x -> x.get("upload_date").getAsLong())
                .max().orElse(m.get("start_date").getAsLong());
        // a slot missed longer ago than the expiry window moves to today (data.json's dates are fixed, the clock is not)
        long due = last + m.get("interval_days").getAsLong() * 86400, today = now() / 86400 * 86400;
        if (due + m.get("expire_after_days").getAsLong() * 86400 < now()) due = today;
        return p.has("comfort_requested") ? p.get("comfort_requested").getAsLong() : due;
    }

    JsonObject findUser(String email, String password) {
        JsonObject u = userByEmail(email);
        return u != null && str(u, "password").equals(password) ? u : null;
    }

    JsonObject userByEmail(String email) {
        return list(users).stream().filter(u -> str(u, "email").equalsIgnoreCase(str(email))).findFirst().orElse(null);
    }

    JsonElement roleId(JsonObject u) {
        for (String k : List.of("doctor_id", "patient_id", "practice_employee_id", "dso_employee_id", "guardian_id")) if (u.has(k)) return u.get(k);
        return JsonNull.INSTANCE;
    }

    String oauth(String key) { return data.getAsJsonObject("oauth").get(key).getAsString(); }

    String store(Req r, Part p) {
        String name = (nextId++) + "-" + (p.filename() == null ? "file" : p.filename().replaceAll("[^A-Za-z0-9._-]", "_"));
        files.put(name, p);
        return r.base() + "files/" + name;
    }

    void mail(JsonObject u, String what) { System.out.println("[mail to " + str(u, "email") + "] " + what); }

    // ---- HTTP plumbing ----------------------------------------------------------------------

    void route(String method, String path, Function<Req, Object> h) {
        routes.add(new Route(method, Pattern.compile("/" + path), h));
    }

    /** Cursor paging shared by every CursorList answer: orderby [-]field, cursor = offset, limit. */
    JsonObject page(Req r, List<JsonObject> items) {
        String order = str(r.q("orderby"));
        if (!order.isEmpty()) {
            boolean desc = order.startsWith("-") || order.endsWith(":desc"); // "-key" or "key:desc"
            String key = order.replaceFirst("^-", "").replaceFirst(":(asc|desc)$", "");
            Comparator<JsonObject> c = Comparator.comparing(x -> x.has(key) && x.get(key).isJsonPrimitive() ? x.get(key).getAsString() : "",
                    Comparator.comparing((String s) -> s.matches("-?\\d+") ? String.format("%020d", Long.parseLong(s)) : s));
            items = new ArrayList<>(items);
            if (desc) Collections.reverse(items); // newest first among equal keys
            items.sort(desc ? c.reversed() : c);
        }
        int from = str(r.q("cursor")).isEmpty() ? 0 : Integer.parseInt(r.q("cursor")), lim = r.qi("limit", 50);
        int to = Math.min(items.size(), from + lim);
        return obj("cursor", obj("before", from > 0 ? String.valueOf(Math.max(0, from - lim)) : null, "after", to < items.size() ? String.valueOf(to) : null),
                "items", arr(items.subList(Math.min(from, items.size()), to).stream()));
    }

    void handle(HttpExchange ex) throws IOException {
        if (held != null && ex.getRequestURI().getRawPath().matches(held)) {
            held = null;
            new Thread(() -> { try { Thread.sleep(20000); handle(ex); } catch (Exception e) { e.printStackTrace(); } }).start();
            return;
        }
        try {
            Req r = new Req();
            r.ex = ex;
            r.method = ex.getRequestMethod();
            r.body = ex.getRequestBody().readAllBytes();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) parseForm(raw, r.query);
            String type = str(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) parseForm(new String(r.body, StandardCharsets.UTF_8), r.form);
            if (type.startsWith("multipart/form-data")) parseMultipart(r, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            authenticate(r);
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/v2/", "/"); // ApiVersionInterceptor's V2 prefix
            asked.merge(r.method + " " + path, 1, Integer::sum);
            if (path.equals("/maintenance") && r.method.equals("POST")) { // the operators' switch: on=true starts a maintenance, on=false ends it
                maintenance = Boolean.parseBoolean(r.f("on"));
                System.out.println("maintenance " + (maintenance ? "on" : "off"));
                send(ex, 200, "application/json", GSON.toJson(obj("maintenance", maintenance)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("/hold") && r.method.equals("POST")) { // the tests' switch: holds the next request to that path
                held = r.f("path");
                send(ex, 200, "application/json", GSON.toJson(obj("held", held)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (maintenance) throw new Fail(503, "Down for maintenance");
            for (Route route : routes) {
                Matcher m = route.path().matcher(path);
                if (!m.matches() || !r.method.matches(route.method())) continue;
                for (int i = 1; i <= m.groupCount(); i++) r.g.add(decode(m.group(i).replace("+", "%2B")));
                Object out;
                synchronized (this) { out = route.handler().apply(r); }
                if (out != null) send(ex, 200, "application/json", GSON.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8));
                return;
            }
            throw new Fail(404, "No route for " + r.method + " " + path);
        } catch (Fail f) {
            send(ex, f.status, "application/json", GSON.toJson(obj("code", f.status, "message", f.getMessage())).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 400, "application/json", GSON.toJson(obj("code", 400, "message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    void authenticate(Req r) {
        String cookie = str(r.ex.getRequestHeaders().getFirst("Cookie")), bearer = str(r.ex.getRequestHeaders().getFirst("Authorization"));
        for (String c : cookie.split(";\\s*")) if (c.startsWith(COOKIE + "=")) r.session = c.substring(COOKIE.length() + 1);
        if (r.session == null && bearer.startsWith("Bearer ")) r.session = bearer.substring(7);
        synchronized (this) {
            Integer uid = r.session == null ? null : sessions.get(r.session);
            if (uid != null) r.user = byId(users, "user_id", uid);
        }
    }

    void parseMultipart(Req r, String boundary) {
        byte[] b = r.body, sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(b, sep, 0);
        while (at >= 0) {
            int start = at + sep.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start), next = indexOf(b, sep, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head),
                    ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
            if (name.find()) r.parts.put(name.group(1), new Part(name.group(1), file.find() ? file.group(1) : null,
                    ct.find() ? ct.group(1).trim() : "text/plain", Arrays.copyOfRange(b, headEnd + 4, next - 2)));
            at = next;
        }
    }

    static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    static void parseForm(String s, Map<String, List<String>> into) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            into.computeIfAbsent(decode(eq < 0 ? kv : kv.substring(0, eq)), k -> new ArrayList<>()).add(eq < 0 ? "" : decode(kv.substring(eq + 1)));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) {
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body == null || body.length == 0 ? -1 : body.length);
            if (body != null && body.length > 0) ex.getResponseBody().write(body);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void redirect(HttpExchange ex, String location) {
        ex.getResponseHeaders().set("Location", location);
        send(ex, 302, "text/plain", null);
    }

    // ---- small JSON helpers -----------------------------------------------------------------

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        return new JsonPrimitive(v.toString());
    }

    static JsonArray arr(Stream<? extends JsonElement> s) {
        JsonArray a = new JsonArray();
        s.forEach(a::add);
        return a;
    }

    static List<JsonObject> list(JsonArray a) {
        return a.asList().stream().map(JsonElement::getAsJsonObject).collect(Collectors.toList());
    }

    static JsonArray ids(List<JsonObject> l, String key) { return arr(l.stream().map(x -> x.get(key))); }

    static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, from.has(k) ? from.get(k) : JsonNull.INSTANCE);
        return o;
    }

    static JsonObject byId(JsonArray a, String key, int id) {
        return list(a).stream().filter(x -> x.has(key) && x.get(key).isJsonPrimitive() && x.get(key).getAsInt() == id).findFirst()
                .orElseThrow(() -> new Fail(404, "No such " + key.replace("_id", "")));
    }

    static String str(JsonObject o, String k) { return o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : ""; }
    static String str(String s) { return s == null ? "" : s; }
    static boolean bool(JsonObject o, String k) { return o.has(k) && o.get(k).isJsonPrimitive() && o.get(k).getAsBoolean(); }
    static String fullname(JsonObject o) { return (str(o, "firstname") + " " + str(o, "lastname")).trim(); }
    static String emptyToNull(String s) { return s == null || s.isEmpty() ? null : s; }
    static Integer intOrNull(String s) { return s == null || !s.matches("-?\\d+") ? null : Integer.valueOf(s); }
    static String text(Part p) { return new String(p.data(), StandardCharsets.UTF_8); }
    static long now() { return System.currentTimeMillis() / 1000; }
    static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }
    static String enc(String s) { return URLEncoder.encode(str(s), StandardCharsets.UTF_8); }
    static String html(String s) { return str(s).replace("&", "&amp;").replace("'", "&#39;").replace("<", "&lt;"); }
    String token() { return new java.math.BigInteger(130, random).toString(32); }
}
