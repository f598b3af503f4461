/*
 * Stands in for the app's own server (Constants.hostUrl: www.app-site.example and www.app-server.example):
 * the *.a actions called by AysncHttpInterFaceImpl (loopj) and HttpInterFaceeImpl (form POST, UTF-8), the
 * multipart image upload of common/UploadUtils, the image downloads of DownloadImageThreadNew and
 * AysncImageLoader, the token pages MainTab01 and friends open in WorkWebViewActivity, and the maker's
 * 使用介绍 page (www.media.example/ctb/intro.html) that MainTab04 opens there. It keeps real
 * state in memory (users, tokens, SMS/e-mail codes, schools, classes, books, items, images, feedback)
 * and always answers JSON, except images and web pages. Each code it "sends" is printed to stdout. JSON
 * goes through org.json from android-all, which is the real implementation and also runs on a plain JVM.
 * Start: ensureStarted() in tests, start(int), or main [port] (default 80).
 */
package com.evlavan.errorbook.stubserver;

import com.evlavan.errorbook.common.Constants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StubServer {
	private static final String RUNNING = "errorbook.stubserver.port";
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	/** detail-call key (FindItemsInfoAction) -> image type sent with the upload. */
	private static final String[][] DETAIL_IMAGES = { { "yttp", "1" }, { "zdtp", "2" }, { "zjtp", "3" }, { "fstp", "5" } };
	private static final String[][] LIST_IMAGES = { { "paperImageRaws", "1" }, { "wrongAnswerContent", "2" },
			{ "rightAnswerContent", "3" }, { "introspectionContent", "5" } };
	/** Item texts are kept under the detail-call names; these map each request's names onto them. */
	private static final String[][] SAVE_KEYS = { { "question", "ytwz" }, { "errorAnswer", "cwwz" },
			{ "rightAnswer", "zjwz" }, { "introspections", "fswz" }, { "errorCause", "cy" },
			{ "knowledgePoint", "zsd" }, { "tabIds", "bq" }, { "sourceName", "ctly" }, { "pageNo", "ym" },
			{ "containAnswer", "containAnswer" } };
	private static final String[][] COMMIT_KEYS = { { "ytwz", "ytwz" }, { "zdwz", "cwwz" }, { "zjwz", "zjwz" },
			{ "fswz", "fswz" }, { "cyjh", "cy" }, { "zsdjh", "zsd" }, { "bqjh", "bq" }, { "ctly", "ctly" },
			{ "ym", "ym" }, { "dddc", "dddc" }, { "containAnswer", "containAnswer" } };
	private static final String[][] LIST_KEYS = { { "question", "ytwz" }, { "errorAnswer", "cwwz" },
			{ "rightAnswer", "zjwz" }, { "introspections", "fswz" }, { "errorCause", "cy" },
			{ "knowledgePoints", "zsd" }, { "goodItems", "bq" }, { "sourceName", "ctly" }, { "pageNo", "ym" } };
	private static final String[] TEXTS = { "ytwz", "cwwz", "zjwz", "fswz", "cy", "zsd", "bq", "ctly", "ym" };

	static class User {
		int id;
		String mobile, email, nickname = "", name = "", password, usertype, gradeId = "";
		String province = "", city = "", area = "", schoolName = "";
		List<Integer> classIds = new ArrayList<>();
		List<String> notices = new ArrayList<>();
		String shown() { return !nickname.isEmpty() ? nickname : mobile != null ? mobile : email; }
	}

	static class Code { String code, track; long sent; }

	static class Book { int id, userId, termId, courseId, maxNo; String name, createDate; }

	static class Item {
		int id, bookId, userId, no, reNum, reWrong;
		String gradeId, subjectId, closed = "0", createTime, reDate = "", zhbjsj, deletedAt;
		Map<String, String> f = new HashMap<>();
		Map<String, List<String>> images = new HashMap<>();
		List<String> group(String type) { return images.computeIfAbsent(type, k -> new ArrayList<>()); }
	}

	static class Image { String uid, mime, url; byte[] bytes; int w, h; }

	/** A business failure (result "0") or, when rejected, a refused call (action_result "0"). */
	static class Fail extends RuntimeException {
		final boolean rejected;
		Fail(String reason, boolean rejected) { super(reason); this.rejected = rejected; }
	}

	interface Api { JSONObject run(Req r) throws Exception; }

	/** One request: its form, query or multipart fields, the uploaded file and the Host it was sent to. */
	class Req {
		final Map<String, String> p = new HashMap<>();
		byte[] file;
		String host;

		String p(String k) { return p.get(k); }
		int i(String k) { return Integer.parseInt(p.get(k).trim()); }

		User user() {
			Integer id = p("token") == null ? null : tokens.get(p("token"));
			if (id == null) throw new Fail("登录已失效，请重新登录", true);
			return users.get(id);
		}

		Book book(String k) {
			Book b = books.get(i(k));
			if (b == null || b.userId != user().id) throw new Fail("错题本不存在", false);
			return b;
		}

		Item item(String k) { return ownItem(user(), i(k)); }
	}

	private final Map<String, Api> routes = new HashMap<>();
	private final Map<Integer, User> users = new LinkedHashMap<>();
	private final Map<String, Integer> tokens = new HashMap<>();
	private final Map<String, Code> codes = new HashMap<>();
	private final Map<Integer, Book> books = new LinkedHashMap<>();
	private final Map<Integer, Item> items = new LinkedHashMap<>();
	private final Map<String, Image> images = new HashMap<>();
	private final Map<Integer, Map<String, Integer>> schools = new HashMap<>();
	private final Map<Integer, String> classes = new LinkedHashMap<>();
	private final Map<String, List<JSONObject>> feedback = new HashMap<>();
	private Map<String, Integer> regions;
	private int nextId = 1001;
	private final Random random = new Random();

	/** Starts the server on 127.0.0.1:80 once per JVM, whichever Robolectric class loader asks first. */
	public static void ensureStarted() {
		synchronized (System.getProperties()) {
			if (System.getProperty(RUNNING) != null) return;
			try {
				start(80);
			} catch (BindException e) {
				if (!String.valueOf(e.getMessage()).contains("already in use"))
					throw new IllegalStateException("[StubServer] cannot listen on port 80: " + e.getMessage(), e);
				System.err.println("[StubServer] port 80 is taken; assuming the stand-in already runs there");
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			System.setProperty(RUNNING, "80");
		}
	}

	public static HttpServer start(int port) throws IOException {
		StubServer stub = new StubServer();
		HttpServer server = HttpServer.create(new InetSocketAddress(bindAddress(), port), 50);
		server.createContext("/", stub::serve);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "StubServer");
			t.setDaemon(true);
			return t;
		}));
		server.start();
		System.out.println("[StubServer] listening on " + server.getAddress());
		return server;
	}

	/**
	 * 127.0.0.1, or the loopback address the hosts file (-Djdk.net.hosts.file) gives the app's host, so
	 * that builds with their own hosts file can run side by side.
	 */
	private static InetAddress bindAddress() throws IOException {
		try {
			InetAddress app = InetAddress.getByName(new URL(Constants.hostUrl).getHost());
			if (app.isLoopbackAddress()) return app;
		} catch (UnknownHostException e) {
			// not mapped: the default below
		}
		return InetAddress.getByName("127.0.0.1");
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 80);
	}

	StubServer() {
		route("/IFLoginAction.a", this::login);
		route("/user/IFLogoutAction.a", this::logout);
		route("/user/IFGetSmsAction.a", this::sendSms);
		route("/user/IFRegisterAction.a", this::registerByMobile);
		route("/user/SendEmailAction.a?usage=sendEmail", this::sendEmail);
		route("/user/SendEmailAction.a", this::registerByEmail);
		route("/user/SendEmailAction.a?usage=ModPassword", this::resetByEmail);
		route("/user/IFModPasswordAction.a?codeId=1", this::resetBySms);
		route("/user/IFModPasswordAction.a?codeId=2", this::changePassword);
		route("/user/IFSetUserinfoAction.a?codeId=1", this::profile);
		route("/user/IFSetUserinfoAction.a?codeId=2", this::updateProfile);
		route("/user/IFSetUserinfoAction.a?codeId=3", this::changeMobile);
		route("/user/IFSetUserinfoAction.a?codeId=9", r -> { r.user(); return rd(); });
		route("/user/IFFindSchoolsAction.a", this::findSchools);
		route("/user/IFFindClassesAction.a", this::findClasses);
		route("/user/FeedbackInfoAction.a?codeId=1", this::submitFeedback);
		route("/user/FeedbackInfoAction.a?codeId=2", this::listFeedback);
		route("/myerrorbook/IFShowGradeErrorBookAction.a?codeId=2", this::listBooks);
		route("/myerrorbook/IFSetGradeSubjectsForEBAction.a?codeId=1", this::createBook);
		route("/myerrorbook/IFSetGradeSubjectsForEBAction.a?codeId=2", this::deleteBook);
		route("/myerrorbook/IFSetGradeSubjectsForEBAction.a?codeId=3", this::renameBook);
		route("/myerrorbook/IFShowSubjectErrorBKAction.a?codeId=3", this::pageOfItems);
		route("/myerrorbook/IFShowSubjectErrorBKAction.a?codeId=5", this::itemIds);
		route("/myerrorbook/FindItemsInfoAction.a", this::itemDetails);
		route("/myerrorbook/IFDeleteErrorItemAction.a?codeId=1", this::deleteItem);
		route("/myerrorbook/MoveItemsToOtherBookAction.a", this::moveItems);
		route("/myerrorbook/IFSetExResultAction.a", this::reExercise);
		route("/myerrorbook/IFExportErrorImagesForWordAction.a", this::export);
		route("/myerrorbook/ModErrorItemAction.a", this::commitItem);
		route("/myimagebook/IFShowSubjectImagesAction.a?ac=saveErrorItem", this::saveItem);
		route("/myimagebook/IFShowSubjectImagesAction.a?ac=updateErrorItemIfClosed", this::closeItem);
		route("/myimagebook/IFShowSubjectImagesAction.a?ac=getItemUploadUrl", this::uploadUrl);
		route("/UploadAction.a", this::upload);
	}

	private void route(String key, Api api) { routes.put(key, api); }

	// ------------------------------------------------------------------ transport

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Req r = read(ex);
			if (path.startsWith("/img/")) {
				Image img;
				synchronized (this) { img = images.get(path.substring(5).replaceFirst("\\.\\w+$", "")); }
				if (img == null) send(ex, 404, "application/json; charset=UTF-8", reject("图片不存在").toString().getBytes(StandardCharsets.UTF_8));
				else send(ex, 200, img.mime, img.bytes);
				return;
			}
			String page;
			synchronized (this) { page = page(path, r); }
			if (page != null) {
				send(ex, 200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
				return;
			}
			JSONObject out;
			synchronized (this) { out = call(path, r); }
			send(ex, 200, "application/json; charset=UTF-8", out.toString().getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "application/json; charset=UTF-8", "{\"action_result\":\"0\",\"action_error\":\"server error\"}".getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	/** Picks the handler by path and its ac, usage or codeId selector, and wraps its returnData. */
	private JSONObject call(String path, Req r) throws JSONException {
		Api api = null;
		for (String sel : new String[] { "ac", "usage", "codeId" })
			if (api == null && r.p(sel) != null) api = routes.get(path + "?" + sel + "=" + r.p(sel));
		if (api == null) api = routes.get(path);
		if (api == null) return reject("未知接口：" + path);
		try {
			return new JSONObject().put("action_result", "1").put("action_error", "").put("returnData", api.run(r));
		} catch (Fail f) {
			if (f.rejected) return reject(f.getMessage());
			return new JSONObject().put("action_result", "1").put("action_error", "")
					.put("returnData", new JSONObject().put("result", "0").put("failedReason", f.getMessage()));
		} catch (Exception e) {
			e.printStackTrace();
			return reject("请求有误：" + e);
		}
	}

	private static JSONObject reject(String error) throws JSONException {
		return new JSONObject().put("action_result", "0").put("action_error", error);
	}

	private static JSONObject rd() throws JSONException {
		return new JSONObject().put("result", "1").put("failedReason", "");
	}

	private static Fail fail(String reason) { return new Fail(reason, false); }

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream os = ex.getResponseBody()) { os.write(body); }
	}

	private Req read(HttpExchange ex) throws IOException {
		Req r = new Req();
		r.host = ex.getRequestHeaders().getFirst("Host");
		byte[] body;
		try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
		form(ex.getRequestURI().getRawQuery(), r.p);
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
		if (type.startsWith("multipart/") && boundary.find()) multipart(body, boundary.group(1), r);
		else form(new String(body, StandardCharsets.UTF_8), r.p);
		return r;
	}

	private static void form(String s, Map<String, String> into) {
		if (s == null || s.isEmpty()) return;
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
					URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	private static void multipart(byte[] body, String boundary, Req r) {
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length + 2; // past the delimiter and its CRLF (or the closing "--")
			int next = indexOf(body, delim, start);
			int split = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (next < 0 || split < 0 || split > next) return;
			String headers = new String(body, start, split - start, StandardCharsets.UTF_8);
			byte[] content = Arrays.copyOfRange(body, split + 4, next - 2);
			Matcher name = Pattern.compile("[;\\s]name=\"([^\"]*)\"").matcher(headers);
			if (headers.contains("filename=")) r.file = content;
			else if (name.find()) r.p.put(name.group(1), new String(content, StandardCharsets.UTF_8));
			pos = next;
		}
	}

	private static int indexOf(byte[] data, byte[] what, int from) {
		outer:
		for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
			for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
			return i;
		}
		return -1;
	}

	private static String now() { return LocalDateTime.now().format(TIME); }

	private int newId() { return nextId++; }

	// ------------------------------------------------------------------ users, codes, tokens

	private User findUser(String account) {
		for (User u : users.values())
			if (account != null && !account.isEmpty()
					&& (account.equals(u.mobile) || account.equals(u.email) || account.equals(u.nickname))) return u;
		return null;
	}

	private JSONObject login(Req r) throws JSONException {
		User u = findUser(r.p("username"));
		if (u == null) throw fail("账号不存在");
		if (!u.password.equals(r.p("password"))) throw fail("密码错误");
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, u.id);
		return rd().put("data", new JSONObject().put("token", token).put("pwdExpired", "0").put("name", u.shown())
				.put("usertype", u.usertype).put("userId", String.valueOf(u.id)).put("gradeId", u.gradeId)
				.put("emailAddress", u.email == null ? "" : u.email));
	}

	private JSONObject logout(Req r) throws JSONException {
		if (tokens.remove(r.p("token")) == null) throw new Fail("登录已失效", true);
		return rd();
	}

	/** Makes and "sends" a 6-digit code: it goes to stdout, where a tester reads it as from the phone. */
	private Code sendCode(String address, String channel) {
		Code c = new Code();
		c.code = String.format("%06d", random.nextInt(1000000));
		c.track = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
		c.sent = System.currentTimeMillis();
		codes.put(address, c);
		System.out.println("[StubServer] " + channel + " to " + address + ": verification code " + c.code);
		return c;
	}

	/** The code must be the last one sent to the address, within 30 minutes; it is used up. */
	private void checkCode(String address, String track, String code) {
		Code c = codes.get(address);
		if (c == null || !c.code.equals(code) || (track != null && !track.equals(c.track)))
			throw fail("验证码错误");
		if (System.currentTimeMillis() - c.sent > 30 * 60 * 1000L) throw fail("验证码已过期");
		codes.remove(address);
	}

	private JSONObject sendSms(Req r) throws JSONException {
		boolean reset = "resetpwd".equals(r.p("usage"));
		if (reset && findUser(r.p("mobile")) == null) throw fail("该手机号未注册");
		if (!reset && findUser(r.p("mobile")) != null) throw fail("该手机号已注册");
		return rd().put("data", new JSONObject().put("trackCode", sendCode(r.p("mobile"), "SMS").track));
	}

	private JSONObject sendEmail(Req r) throws JSONException {
		sendCode(r.p("mobile"), "E-mail");
		return rd();
	}

	private User newUser(Req r, String mobile, String email) {
		User u = new User();
		u.id = newId();
		u.mobile = mobile;
		u.email = email;
		u.password = r.p("password");
		u.usertype = r.p("usertype");
		if (r.p("gradeId") != null) u.gradeId = r.p("gradeId");
		users.put(u.id, u);
		return u;
	}

	private JSONObject registerByMobile(Req r) throws JSONException {
		if (findUser(r.p("mobile")) != null) throw fail("该手机号已注册");
		checkCode(r.p("mobile"), r.p("trackCode"), r.p("confirmCode"));
		newUser(r, r.p("mobile"), null);
		return rd();
	}

	private JSONObject registerByEmail(Req r) throws JSONException {
		if (findUser(r.p("mobile")) != null) throw fail("该邮箱已注册");
		checkCode(r.p("mobile"), null, r.p("confirmCode"));
		newUser(r, null, r.p("mobile"));
		return rd();
	}

	private JSONObject resetBySms(Req r) throws JSONException {
		User u = findUser(r.p("mobile"));
		if (u == null || !r.p("mobile").equals(u.mobile)) throw fail("该手机号未注册");
		checkCode(u.mobile, r.p("trackCode"), r.p("confirmCode"));
		u.password = r.p("password");
		return rd();
	}

	private JSONObject resetByEmail(Req r) throws JSONException {
		User u = findUser(r.p("mobile"));
		if (u == null || !r.p("mobile").equals(u.email)) throw fail("该邮箱未注册");
		checkCode(u.email, null, r.p("confirmCode"));
		u.password = r.p("password");
		return rd();
	}

	private JSONObject changePassword(Req r) throws JSONException {
		User u = r.user();
		if (!u.password.equals(r.p("oldPassword"))) throw fail("原密码错误");
		u.password = r.p("newPassword");
		return rd();
	}

	private JSONObject changeMobile(Req r) throws JSONException {
		User u = r.user();
		if (!u.password.equals(r.p("oldPassword"))) throw fail("密码错误");
		if (findUser(r.p("newMobile")) != null) throw fail("该手机号已注册");
		checkCode(r.p("newMobile"), r.p("trackCode"), r.p("confirmCode"));
		u.mobile = r.p("newMobile");
		return rd();
	}

	private JSONObject profile(Req r) throws JSONException {
		User u = r.user();
		JSONObject data = new JSONObject().put("mobileNumber", u.mobile == null ? "" : u.mobile)
				.put("email", u.email == null ? "" : u.email).put("nickname", u.nickname).put("name", u.name)
				.put("province", u.province).put("city", u.city).put("area", u.area).put("schoolName", u.schoolName);
		// A user who never picked a term has no myGrade.
		if (!"".equals(u.gradeId)) data.put("myGrade", new JSONObject().put("id", u.gradeId).put("name", new JSONObject(Constants.TERM).optString(u.gradeId)));
		return rd().put("data", data);
	}

	/** Only the keys sent change. A school named with its region joins that region's school list. */
	private JSONObject updateProfile(Req r) throws JSONException {
		User u = r.user();
		User other = findUser(r.p("nickname"));
		if (other != null && other != u) throw fail("该昵称已被使用");
		other = findUser(r.p("email"));
		if (other != null && other != u) throw fail("该邮箱已被使用");
		if (r.p("nickname") != null) u.nickname = r.p("nickname");
		if (r.p("name") != null) u.name = r.p("name");
		if (r.p("email") != null) u.email = r.p("email");
		if (r.p("province") != null) u.province = r.p("province");
		if (r.p("city") != null) u.city = r.p("city");
		if (r.p("area") != null) u.area = r.p("area");
		if (r.p("schoolName") != null) u.schoolName = r.p("schoolName");
		if (r.p("gradeId") != null) u.gradeId = r.p("gradeId");
		Integer region = regions().get(String.join(",", Arrays.stream(new String[] { u.province, u.city, u.area })
				.filter(s -> !s.isEmpty()).toArray(String[]::new)));
		if (region != null && !u.schoolName.isEmpty())
			schools.computeIfAbsent(region, k -> new LinkedHashMap<>()).computeIfAbsent(u.schoolName, k -> newId());
		return rd();
	}

	/** Region ids as the app knows them: regional.txt on the class path ("province,city,county" -> id). */
	private Map<String, Integer> regions() throws JSONException {
		if (regions != null) return regions;
		regions = new HashMap<>();
		try (InputStream in = StubServer.class.getClassLoader().getResourceAsStream("regional.txt")) {
			if (in == null) return regions;
			JSONArray all = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).optJSONArray("allcity");
			for (int i = 0; all != null && i < all.length(); i++)
				regions.put(all.getJSONObject(i).optString("name"), Integer.valueOf(all.getJSONObject(i).optString("id")));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return regions;
	}

	private JSONObject findSchools(Req r) throws JSONException {
		r.user();
		JSONArray data = new JSONArray();
		for (Map.Entry<String, Integer> s : schools.getOrDefault(r.i("regionId"), new HashMap<>()).entrySet())
			data.put(new JSONObject().put("id", s.getValue()).put("name", s.getKey()));
		return rd().put("data", data);
	}

	private JSONObject findClasses(Req r) throws JSONException {
		JSONArray data = new JSONArray();
		for (int id : r.user().classIds) data.put(new JSONObject().put("id", id).put("name", classes.get(id)));
		return rd().put("data", data);
	}

	// ------------------------------------------------------------------ feedback

	/** Logged-in users' messages are kept per user, the others' per device guid. */
	private String feedbackKey(Req r) {
		Integer id = r.p("token") == null ? null : tokens.get(r.p("token"));
		return id != null ? "user " + id : "device " + r.p("ppDeviId");
	}

	private JSONObject submitFeedback(Req r) throws JSONException {
		if (r.p("content") == null || r.p("content").trim().isEmpty()) throw fail("反馈内容不能为空");
		Integer id = r.p("token") == null ? null : tokens.get(r.p("token"));
		String name = id != null ? users.get(id).shown() : "访客";
		feedback.computeIfAbsent(feedbackKey(r), k -> new ArrayList<>()).add(new JSONObject().put("mc", name)
				.put("nr", r.p("content")).put("fxb", "0").put("bcsj", now()));
		System.out.println("[StubServer] feedback from " + feedbackKey(r) + " (" + r.p("deviceInfo") + "): " + r.p("content"));
		return rd();
	}

	private JSONObject listFeedback(Req r) throws JSONException {
		return rd().put("data", new JSONArray(feedback.getOrDefault(feedbackKey(r), new ArrayList<>())));
	}

	// ------------------------------------------------------------------ error books

	private int count(Book b) {
		int n = 0;
		for (Item it : items.values()) if (it.deletedAt == null && it.bookId == b.id) n++;
		return n;
	}

	private JSONObject listBooks(Req r) throws JSONException {
		User u = r.user();
		JSONArray data = new JSONArray();
		for (Book b : books.values())
			if (b.userId == u.id) data.put(new JSONObject().put("id", b.id).put("name", b.name).put("termID", b.termId)
					.put("courseID", b.courseId).put("createDate", b.createDate).put("count", count(b)));
		return rd().put("data", data);
	}

	private JSONObject createBook(Req r) throws JSONException {
		Book b = new Book();
		b.userId = r.user().id;
		b.id = newId();
		b.termId = r.i("gradeId");
		b.courseId = r.i("subjectId");
		b.name = r.p("errorBookName");
		b.createDate = now();
		books.put(b.id, b);
		return rd().put("data", new JSONObject().put("id", b.id).put("createDate", b.createDate));
	}

	private JSONObject deleteBook(Req r) throws JSONException {
		Book b = r.book("errorBookId");
		books.remove(b.id);
		for (Item it : items.values()) if (it.bookId == b.id && it.deletedAt == null) it.deletedAt = now();
		return rd();
	}

	private JSONObject renameBook(Req r) throws JSONException {
		Book b = r.book("errorBookId");
		if (r.p("errorBookName") == null || r.p("errorBookName").trim().isEmpty()) throw fail("名称不能为空");
		b.name = r.p("errorBookName");
		if (r.p("gradeId") != null) b.termId = r.i("gradeId");
		return rd();
	}

	// ------------------------------------------------------------------ error items

	private Item ownItem(User u, int id) {
		Item it = items.get(id);
		if (it == null || it.deletedAt != null || it.userId != u.id) throw fail("错题不存在");
		return it;
	}

	private void putTexts(Item it, Req r, String[][] keys) {
		for (String[] k : keys) if (r.p(k[0]) != null) it.f.put(k[1], r.p(k[0]));
	}

	private JSONObject saveItem(Req r) throws JSONException {
		Item it;
		if (r.p("errorItemId") != null) {
			it = r.item("errorItemId");
		} else {
			Book b = r.book("ctbId");
			it = new Item();
			it.id = newId();
			it.userId = b.userId;
			it.bookId = b.id;
			it.no = ++b.maxNo;
			it.createTime = now();
			items.put(it.id, it);
		}
		if (r.p("gradeId") != null) it.gradeId = r.p("gradeId");
		if (r.p("subjectId") != null) it.subjectId = r.p("subjectId");
		putTexts(it, r, SAVE_KEYS);
		it.zhbjsj = now();
		return rd().put("data", new JSONObject().put("questionID", it.id).put("errorItemNo", it.no));
	}

	private JSONObject closeItem(Req r) throws JSONException {
		Item it = r.item("errorItemId");
		it.closed = r.p("ifClosed");
		it.zhbjsj = now();
		return rd().put("zhbjsj", it.zhbjsj);
	}

	/** Only the fields sent change; an image group sent replaces the group, "bstp" deletes images. */
	private JSONObject commitItem(Req r) throws JSONException {
		Item it = r.item("ctid");
		putTexts(it, r, COMMIT_KEYS);
		if (r.p("xqid") != null) it.gradeId = r.p("xqid");
		for (String[] g : DETAIL_IMAGES) {
			if (r.p(g[0]) == null) continue;
			JSONArray uids = new JSONArray(r.p(g[0]));
			List<String> group = it.group(g[1]);
			group.clear();
			for (int i = 0; i < uids.length(); i++) if (images.containsKey(uids.getString(i))) group.add(uids.getString(i));
		}
		if (r.p("bstp") != null) {
			JSONArray gone = new JSONArray(r.p("bstp"));
			for (int i = 0; i < gone.length(); i++) {
				for (List<String> group : it.images.values()) group.remove(gone.getString(i));
				images.remove(gone.getString(i));
			}
		}
		it.zhbjsj = now();
		return rd().put("zhbjsj", it.zhbjsj);
	}

	private JSONObject deleteItem(Req r) throws JSONException {
		r.item("errorItemId").deletedAt = now();
		return rd();
	}

	/** Moved items are numbered after the target book's highest number, in the order sent. */
	private JSONObject moveItems(Req r) throws JSONException {
		Book target = r.book("errorBookId");
		List<Item> moved = new ArrayList<>();
		for (String id : r.p("errorItemIds").split(",")) moved.add(ownItem(r.user(), Integer.parseInt(id.trim())));
		int maxItemNo = target.maxNo;
		for (Item it : moved) {
			it.bookId = target.id;
			it.no = ++target.maxNo;
			it.zhbjsj = now();
		}
		return rd().put("data", new JSONObject().put("maxItemNo", maxItemNo));
	}

	private JSONObject reExercise(Req r) throws JSONException {
		Item it = r.item("errorItemId");
		if (!"1".equals(r.p("result")) && !"2".equals(r.p("result"))) throw fail("复练结果无效");
		it.reNum++;
		if ("2".equals(r.p("result"))) it.reWrong++;
		it.reDate = it.zhbjsj = now();
		return rd().put("zhbjsj", it.zhbjsj);
	}

	/** Stands in for mailing a Word file: checks the items, prints the mail and logs a notice. */
	private JSONObject export(Req r) throws JSONException {
		User u = r.user();
		String email = r.p("email");
		if (email == null || !email.contains("@")) throw fail("请先在个人信息中填写邮箱");
		String[] ids = r.p("errorItemIds").split(",");
		for (String id : ids) ownItem(u, Integer.parseInt(id.trim()));
		String notice = now() + " 已将" + ids.length + "道错题（纸张" + r.p("paperSize") + "）导出到邮箱 " + email;
		u.notices.add(notice);
		System.out.println("[StubServer] E-mail to " + email + ": export of items " + r.p("errorItemIds")
				+ ", paper size " + r.p("paperSize"));
		return rd();
	}

	private JSONObject itemIds(Req r) throws JSONException {
		Book b = r.book("errorBookId");
		JSONArray ids = new JSONArray();
		for (Item it : items.values())
			if (it.bookId == b.id && it.deletedAt == null)
				ids.put(new JSONObject().put("id", it.id).put("no", it.no).put("t", it.zhbjsj));
		return rd().put("ids", ids);
	}

	private JSONArray imageList(Item it, String type, String w, String h) throws JSONException {
		JSONArray list = new JSONArray();
		for (String uid : it.group(type)) {
			Image img = images.get(uid);
			list.put(new JSONObject().put("uid", uid).put("url", img.url).put(w, img.w).put(h, img.h));
		}
		return list;
	}

	/** An item in the shape UpdateCTDetailThreadNew reads. */
	private JSONObject detail(Item it) throws JSONException {
		JSONObject d = new JSONObject().put("sfyx", 1).put("ctid", it.id).put("cjsj", it.createTime)
				.put("flcs", it.reNum).put("flzccs", it.reWrong).put("zhflsj", it.reDate).put("ctbh", String.valueOf(it.no))
				.put("ctlyy", "Android客户端").put("zhbjsj", it.zhbjsj);
		for (String k : TEXTS) d.put(k, it.f.getOrDefault(k, ""));
		for (String[] g : DETAIL_IMAGES) d.put(g[0], imageList(it, g[1], "w", "h"));
		return d;
	}

	private JSONObject itemDetails(Req r) throws JSONException {
		User u = r.user();
		JSONArray asked = new JSONArray(r.p("itemIds")), list = new JSONArray();
		for (int i = 0; i < asked.length(); i++) {
			int id = Integer.parseInt(asked.getJSONObject(i).getString("id"));
			Item it = items.get(id);
			boolean valid = it != null && it.deletedAt == null && it.userId == u.id;
			list.put(valid ? detail(it) : new JSONObject().put("sfyx", 0).put("ctid", id));
		}
		return rd().put("data", new JSONObject().put("items", list));
	}

	/** codeId 3: a page of a book's items changed since sinceDate, and the ids deleted since then. */
	private JSONObject pageOfItems(Req r) throws JSONException {
		Book b = r.book("errorBookId");
		String since = r.p("sinceDate") == null ? "" : r.p("sinceDate");
		List<Item> changed = new ArrayList<>();
		JSONArray deleted = new JSONArray(), page = new JSONArray();
		for (Item it : items.values()) {
			if (it.bookId != b.id) continue;
			if (it.deletedAt == null && it.zhbjsj.compareTo(since) > 0) changed.add(it);
			if (it.deletedAt != null && it.deletedAt.compareTo(since) > 0) deleted.put(it.id);
		}
		int size = r.p("pageSize") == null ? 10 : r.i("pageSize"), from = r.p("pageNo") == null ? 0 : (r.i("pageNo") - 1) * size;
		for (Item it : changed.subList(Math.min(Math.max(from, 0), changed.size()), Math.min(Math.max(from, 0) + size, changed.size()))) {
			JSONObject o = new JSONObject().put("errorItemId", it.id).put("errorItemNo", it.no).put("createFrom", "Android客户端")
					.put("createTime", it.createTime).put("reExerciseNum", it.reNum).put("reExerciseErrorNum", it.reWrong)
					.put("reexecDatetime", it.reDate).put("status", it.closed).put("failureTimes", 0);
			for (String[] k : LIST_KEYS) o.put(k[0], it.f.getOrDefault(k[1], ""));
			int maxWidth = 0;
			for (String[] g : LIST_IMAGES) {
				o.put(g[0], imageList(it, g[1], "width", "height"));
				for (String uid : it.group(g[1])) maxWidth = Math.max(maxWidth, images.get(uid).w);
			}
			page.put(o.put("maxWidth", maxWidth));
		}
		return rd().put("data", new JSONObject().put("updatedQuestionList", page).put("deletedQuestionIDList", deleted));
	}

	// ------------------------------------------------------------------ images

	private JSONObject uploadUrl(Req r) throws JSONException {
		r.user();
		return rd().put("data", new JSONObject().put("url", "http://" + r.host + "/UploadAction.a?")
				.put("maxWidth", 2048).put("maxHeight", 1536).put("maxFileSize", 5 * 1024 * 1024));
	}

	/** Stores the file under a new uid and adds it to the item's image group imageType. */
	private JSONObject upload(Req r) throws Exception {
		Item it = r.p("errorItemId") == null ? null : r.item("errorItemId");
		if (r.file == null || r.file.length == 0) throw fail("没有收到图片");
		Image img = new Image();
		img.uid = UUID.randomUUID().toString().replace("-", "");
		img.bytes = r.file;
		boolean png = r.file.length > 1 && (r.file[0] & 0xff) == 0x89 && r.file[1] == 'P';
		img.mime = png ? "image/png" : "image/jpeg";
		img.url = "http://" + r.host + "/img/" + img.uid + (png ? ".png" : ".jpg");
		BufferedImage read = ImageIO.read(new ByteArrayInputStream(r.file));
		if (read != null) {
			img.w = read.getWidth();
			img.h = read.getHeight();
		}
		images.put(img.uid, img);
		if (it != null) it.group(r.p("imageType")).add(img.uid);
		return rd().put("data", new JSONArray().put(new JSONObject().put("uid", img.uid).put("url", img.url)));
	}

	// ------------------------------------------------------------------ web pages (GET, token in the query)

	private static String esc(Object s) {
		return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
				+ esc(title) + "</h1>" + body + "</body></html>";
	}

	/** The WebView pages; null for any other path. */
	private String page(String path, Req r) throws JSONException {
		String[] titles = { "/user/StudentTaskAction.a", "学生服务中心", "/analysisreport/FindReportAdressAction.a", "学情报告",
				"/user/UserClassGroupAction.a", "班级群", "/notification/NotificationAction.a", "通知记录",
				"/user/service_agreement.html", "用户服务协议", "/ctb/intro.html", "使用介绍" };
		int at = Arrays.asList(titles).indexOf(path);
		if (at < 0) return null;
		String title = titles[at + 1];
		if (at == 8) return html(title, "<p>使用本应用即表示同意按本协议保存与同步你的错题本数据。</p>");
		if (at == 10) return html(title, "<p>拍下做错的题目，裁出题目和答案，按学期和科目收进错题本，随时复练。</p>");
		Integer id = r.p("token") == null ? null : tokens.get(r.p("token"));
		if (id == null) return html(title, "<p>登录已失效，请重新登录。</p>");
		User u = users.get(id);
		StringBuilder b = new StringBuilder();
		if (at == 0) {
			int nBooks = 0, nItems = 0;
			for (Book bk : books.values()) if (bk.userId == u.id) { nBooks++; nItems += count(bk); }
			b.append("<p>").append(esc(u.shown())).append(" ").append(esc(u.schoolName)).append("</p><p>错题本 ")
					.append(nBooks).append(" 本，错题 ").append(nItems).append(" 道</p>");
		} else if (at == 2) {
			b.append("<table><tr><th>错题本</th><th>错题</th><th>复练</th><th>复练答错</th></tr>");
			for (Book bk : books.values()) {
				if (bk.userId != u.id) continue;
				int re = 0, wrong = 0;
				for (Item it : items.values()) if (it.bookId == bk.id && it.deletedAt == null) { re += it.reNum; wrong += it.reWrong; }
				b.append("<tr><td>").append(esc(bk.name)).append("</td><td>").append(count(bk)).append("</td><td>").append(re)
						.append("</td><td>").append(wrong).append("</td></tr>");
			}
			b.append("</table>");
		} else if (at == 4) {
			String join = r.p("className");
			if (join != null && !join.trim().isEmpty()) {
				int cid = classes.entrySet().stream().filter(e -> e.getValue().equals(join.trim())).map(Map.Entry::getKey)
						.findFirst().orElseGet(() -> { int n = newId(); classes.put(n, join.trim()); return n; });
				if (!u.classIds.contains(cid)) u.classIds.add(cid);
				u.notices.add(now() + " 已加入班级 " + join.trim());
			}
			b.append("<ul>");
			for (int cid : u.classIds) b.append("<li>").append(esc(classes.get(cid))).append("</li>");
			b.append("</ul><form method=\"get\"><input type=\"hidden\" name=\"token\" value=\"").append(esc(r.p("token")))
					.append("\"><input name=\"className\" placeholder=\"班级名称\"><button>加入班级</button></form>");
		} else {
			b.append("<ul>");
			for (String n : u.notices) b.append("<li>").append(esc(n)).append("</li>");
			b.append("</ul>").append(u.notices.isEmpty() ? "<p>暂无通知</p>" : "");
		}
		return html(title, b.toString());
	}
}
