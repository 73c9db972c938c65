/*
 * Stand-in for the app's backend (the iShang_diabetes_version2 server, which can't be had).
 * Plain Java: com.sun.net.httpserver and org.json, all data in memory.
 * Tests and the launcher start it in-process and point the system property chronic.baseUrl at baseUrl().
 * This class holds the tables, parses requests, checks the password and dispatches to the area classes
 * (Accounts, Tasks, Records, Steps, Screening). Every JSON reply carries status and message.
 */
package chronic.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChronicServer {
	public static final String PREFIX = "/iShang_diabetes_version2/";
	static final Logger LOG = Logger.getLogger("chronic.server");
	/** The app dates glucose and diet records by the China day. */
	static final ZoneId CHINA = ZoneId.of("Asia/Shanghai");

	interface Endpoint {
		Object handle(Req r) throws Exception;
	}

	/** A refused request: the reply is {"status":"FAIL","message":...}. */
	static final class Fail extends Exception {
		Fail(String message) {
			super(message);
		}
	}

	/** Raw bytes for a file reply. */
	static final class Bin {
		final byte[] data;
		final String type;

		Bin(byte[] data, String type) {
			this.data = data;
			this.type = type;
		}
	}

	/** One request: its parameters from the query string and the body (form or multipart). */
	static final class Req {
		final String path;
		final Map<String, String> p = new HashMap<>();
		final Map<String, byte[]> files = new HashMap<>();

		Req(String path) {
			this.path = path;
		}

		String get(String key) {
			return p.get(key);
		}

		String need(String key) throws Fail {
			String v = p.get(key);
			if (v == null) throw new Fail("缺少参数" + key);
			return v;
		}
	}

	private HttpServer http;
	private final Map<String, Endpoint> routes = new HashMap<>();
	final Map<String, JSONObject> patients = new LinkedHashMap<>();
	private final Map<String, List<JSONObject>> tables = new HashMap<>();
	final Map<String, byte[]> files = new HashMap<>();
	private int nextId = 1;
	int maxVersion, minVersion;
	String versionMessage = "", installPath = "";
	final Accounts accounts = new Accounts(this);

	/** Starts the server on 127.0.0.1 (port 0 = a free port). */
	public static ChronicServer start(int port) throws IOException {
		ChronicServer s = new ChronicServer();
		s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		s.http.createContext("/", s::exchange);
		s.http.start();
		LOG.info("backend stand-in listening at " + s.baseUrl());
		return s;
	}

	ChronicServer() {
		accounts.register();
		new Tasks(this).register();
		new Records(this).register();
		new Steps(this).register();
		new Screening(this).register();
		route("app.do?checkUpdate", r -> ok("maxVersionAndroid", maxVersion, "minVersionAndroid", minVersion,
				"messageAndroid", versionMessage, "maxInstallPathAndroid", installPath));
	}

	public void stop() {
		http.stop(0);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** The value for chronic.baseUrl: ends with the path prefix and a slash, as ApiUrls expects. */
	public String baseUrl() {
		return "http://127.0.0.1:" + port() + PREFIX;
	}

	void route(String path, Endpoint e) {
		routes.put(path, e);
	}

	// ---- what tests and the launcher call ----

	/** The newest SMS code sent to this phone (registration or reset), or null. The server also logs it. */
	public synchronized String smsCode(String phone) {
		return accounts.lastCode(phone);
	}

	/** Creates an account, as registration does; profile keys (age, userheight, ...) overwrite the defaults. */
	public synchronized JSONObject addPatient(String phone, String password, JSONObject profile) {
		JSONObject p = accounts.newPatient(phone, password);
		try {
			for (Iterator<String> it = profile == null ? null : profile.keys(); it != null && it.hasNext(); ) {
				String k = it.next();
				p.put(k, profile.get(k));
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return p;
	}

	/** The stored account (live object; read it, or change it under synchronized(server)). */
	public synchronized JSONObject patient(String phone) {
		return patients.get(phone);
	}

	/**
	 * A copy of one table's rows, or only one patient's when patientId is given. Tables: patient_task (type 1
	 * glucose, 2 diet), patient_weight, patient_family, medicine_schedule, step_daily (by userphone),
	 * retinal_result, consult_log.
	 */
	public synchronized List<JSONObject> rows(String table, Integer patientId) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject r : table(table)) {
			if (patientId == null || r.optInt("patient_id") == patientId) out.add(r);
		}
		return out;
	}

	/** A stored file ("DietImages/123.jpg", an APK path, ...), or null. */
	public synchronized byte[] file(String name) {
		return files.get(name);
	}

	public synchronized void putFile(String name, byte[] data) {
		files.put(name, data);
	}

	/** Publishes a version: what app.do?action=checkUpdate answers, and the file served at baseUrl + path. */
	public synchronized void publishVersion(int max, int min, String message, String path, byte[] file) {
		maxVersion = max;
		minVersion = min;
		versionMessage = message;
		installPath = path;
		if (file != null) files.put(path, file);
	}

	/**
	 * Adds an eye-screening result for a patient, as the screening service would, and sets the patient's
	 * eye_state to 1 (the red dot). The two eye images are Retinal/<id>_left.jpg and _right.jpg (putFile).
	 */
	public synchronized JSONObject addScreeningResult(String phone, String doctor, String describe,
			String diagnose, String cureproject) {
		return Screening.add(this, phone, doctor, describe, diagnose, cureproject);
	}

	// ---- tables ----

	List<JSONObject> table(String name) {
		return tables.computeIfAbsent(name, k -> new ArrayList<>());
	}

	JSONObject insert(String table, JSONObject row) throws JSONException {
		row.put("id", nextId++);
		table(table).add(row);
		return row;
	}

	JSONObject find(String table, int id) {
		for (JSONObject r : table(table)) {
			if (r.optInt("id") == id) return r;
		}
		return null;
	}

	/** The row with this id that belongs to the patient; refused when missing or someone else's. */
	JSONObject owned(String table, String id, JSONObject patient) throws Fail {
		JSONObject r = id == null ? null : find(table, (int) num(id, -1));
		if (r == null || r.optInt("patient_id") != patient.optInt("id")) throw new Fail("记录不存在");
		return r;
	}

	List<JSONObject> mine(String table, JSONObject patient) {
		return rows(table, patient.optInt("id"));
	}

	/** Checks userphone + password (every call), and that patientId, when sent, is that account. */
	JSONObject auth(Req r) throws Fail {
		return auth(r.get("userphone"), r.get("password"), r.get("patientId"));
	}

	JSONObject auth(String phone, String password, String patientId) throws Fail {
		JSONObject p = phone == null ? null : patients.get(phone);
		if (p == null || !p.optString("password").equals(password)) throw new Fail("用户名或密码错误");
		if (patientId != null && !patientId.isEmpty() && num(patientId, -1) != p.optInt("id")) {
			throw new Fail("无权操作该用户的数据");
		}
		return p;
	}

	// ---- small helpers ----

	static double num(String v, double def) {
		if (v == null || v.trim().isEmpty() || "null".equals(v)) return def;
		return Double.parseDouble(v.trim());
	}

	static int toInt(String v, int def) {
		return (int) Math.round(num(v, def));
	}

	static JSONObject ok(Object... kv) throws JSONException {
		JSONObject o = new JSONObject().put("status", "SUCCESS").put("message", "");
		for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
		return o;
	}

	static JSONObject fail(String message) {
		try {
			return new JSONObject().put("status", "FAIL").put("message", message);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	static JSONObject json(String key, Object value) throws JSONException {
		return new JSONObject().put(key, value);
	}

	/**
	 * The China day a record time stands for. The app's tasktime is that day's number of days times
	 * 86400000 less the device's raw offset, so its date in the device's zone (this JVM's in tests, China's
	 * in use) is that day.
	 */
	static LocalDate chinaDay(long ms) {
		return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate();
	}

	static LocalDate chinaToday() {
		return LocalDate.now(CHINA);
	}

	/** Rows sorted as given, cut to page (1-based) of ten. */
	static JSONArray page(List<JSONObject> sorted, String currentPage, String... keys) throws JSONException {
		int page = Math.max(1, toInt(currentPage, 1));
		JSONArray out = new JSONArray();
		for (int i = (page - 1) * 10; i < Math.min(sorted.size(), page * 10); i++) {
			JSONObject row = new JSONObject();
			for (String k : keys) row.put(k, sorted.get(i).opt(k));
			out.put(row);
		}
		return out;
	}

	// ---- HTTP ----

	private void exchange(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (!path.startsWith(PREFIX)) {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				return;
			}
			Req r = new Req(path.substring(PREFIX.length()));
			form(ex.getRequestURI().getRawQuery(), r.p);
			byte[] body = readAll(ex.getRequestBody());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/form-data")) {
				multipart(body, type, r);
			} else if (body.length > 0) {
				form(new String(body, StandardCharsets.UTF_8), r.p);
			}
			String key = r.path;
			if ("app.do".equals(key) || "client.do".equals(key)) key += "?" + r.get("action");
			Endpoint e = routes.get(key);
			Object out;
			synchronized (this) {
				out = e != null ? call(e, r) : files.containsKey(r.path) ? new Bin(files.get(r.path), type(r.path)) : null;
			}
			LOG.fine(ex.getRequestMethod() + " " + key + " " + r.p.keySet());
			if (out == null) {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			} else if (out instanceof Bin) {
				send(ex, 200, ((Bin) out).type, ((Bin) out).data);
			} else if (out instanceof String) {
				send(ex, 200, "text/html; charset=UTF-8", ((String) out).getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 200, "application/json; charset=UTF-8", out.toString().getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException | IOException x) {
			LOG.warning("request failed: " + x);
			send(ex, 500, "text/plain", String.valueOf(x).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static Object call(Endpoint e, Req r) {
		try {
			return e.handle(r);
		} catch (Fail f) {
			return fail(f.getMessage());
		} catch (Exception x) {
			LOG.info("bad request " + r.path + ": " + x);
			return fail("参数错误");
		}
	}

	static String type(String name) {
		if (name.endsWith(".apk")) return "application/vnd.android.package-archive";
		if (name.endsWith(".png")) return "image/png";
		return name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
		return out.toByteArray();
	}

	private static void form(String s, Map<String, String> into) {
		if (s == null || s.isEmpty()) return;
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
	private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

	/** multipart/form-data as loopj sends it when a File is put: text parts become params, file parts files. */
	private static void multipart(byte[] body, String type, Req r) {
		String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
			int next = indexOf(body, delim, start);
			int headEnd = indexOf(body, blank, start);
			if (next < 0 || headEnd < 0 || headEnd > next) break;
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
			Matcher name = NAME.matcher(head);
			if (name.find()) {
				if (FILENAME.matcher(head).find()) {
					r.files.put(name.group(1), content);
				} else {
					r.p.put(name.group(1), new String(content, StandardCharsets.UTF_8));
				}
			}
			pos = next;
		}
	}

	private static int indexOf(byte[] a, byte[] b, int from) {
		outer:
		for (int i = from; i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++) {
				if (a[i + j] != b[j]) continue outer;
			}
			return i;
		}
		return -1;
	}
}
