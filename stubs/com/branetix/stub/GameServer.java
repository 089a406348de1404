// Stand-in for the game's servers (not the real services): one small HTTP server on 127.0.0.1,
// started in-process by tests and the example. It serves the ranking service (/mobileScoreApi)
// and the user service (/userApi) over Thrift's binary protocol, the sign-in page
// (/oauth/authorize) and avatars (/avatar/<uid>), with its state in memory from game-seed.txt.
// Reply codes: 10000 ok, 10001 bad page parameters, 10002 unknown access token,
// 10003 "<id> rank_miss", 10004 "user_locked", 10005 "<uid> user_miss".
package com.branetix.stub;

import com.sun.net.httpserver.*;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.*;
import org.apache.thrift.transport.TIOStreamTransport;

import java.awt.image.BufferedImage;
import java.io.*;
import java.math.BigInteger;
import java.net.*;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.*;

import javax.imageio.ImageIO;

public class GameServer implements HttpHandler {
	public static final int OK = 10000, BAD_PARAM = 10001, BAD_TOKEN = 10002, RANK_MISS = 10003,
			USER_LOCKED = 10004, USER_MISS = 10005;
	static final List SCORE_METHODS = Arrays.asList("getSetting", "getRank", "getRankingByPage",
			"submit", "getNearby");

	/** A seed line: player|uid|name|nickname|gender|birthday|area|locked. */
	static class Player {
		final String[] f;
		final int uid;

		Player(String[] f) {
			this.f = f;
			this.uid = Integer.parseInt(f[1]);
		}

		String name() { return f[2]; }
		String nickname() { return f[3]; }
		String area() { return f[6]; }
		boolean locked() { return f[7].equals("1"); }
	}

	/** A seed line board|id|name|score name|min|max, and the players' standings on it. */
	static class Board {
		final String[] f;
		final int id;
		final HashMap entries = new HashMap(); // Integer uid -> Entry

		Board(String[] f) {
			this.f = f;
			this.id = Integer.parseInt(f[1]);
		}
	}

	/** One player's standing on one board. */
	static class Entry {
		Player player;
		int best = Integer.MIN_VALUE;
		long bestTime, bestSeq, lastTime;
		String lon, lat;
		double dis;
	}

	static class Refusal extends Exception {
		final int code;

		Refusal(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	/** A struct to write: fields in the order added, null values left out. */
	static class Struct {
		final Vector fields = new Vector();

		Struct add(int id, byte type, Object value) {
			if (value != null)
				fields.addElement(new Object[] { Short.valueOf((short) id), Byte.valueOf(type), value });
			return this;
		}

		Struct i32(int id, int value) { return add(id, TType.I32, Integer.valueOf(value)); }
		Struct str(int id, String value) { return add(id, TType.STRING, value); }
	}

	private final Hashtable players = new Hashtable(); // uid as String -> Player
	private final TreeMap boards = new TreeMap(); // Integer id -> Board
	private final Hashtable tokens = new Hashtable(); // access token -> Player
	private final SecureRandom random = new SecureRandom();
	private long sequence;
	private HttpServer server;
	private ExecutorService executor;

	public static GameServer start() throws IOException {
		GameServer game = new GameServer();
		game.loadSeed();
		game.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		game.server.createContext("/", game);
		game.executor = Executors.newCachedThreadPool(new ThreadFactory() {
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "stub-game-server");
				t.setDaemon(true);
				return t;
			}
		});
		game.server.setExecutor(game.executor);
		game.server.start();
		return game;
	}

	public String getBaseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void pointSettings() {
		String base = getBaseUrl();
		System.setProperty("yj.rank.url", base + "/mobileScoreApi");
		System.setProperty("yj.user.url", base + "/userApi");
		System.setProperty("yj.oauth.url", base + "/oauth/authorize");
		System.setProperty("yj.avatar.url", base + "/avatar/");
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	/** The seed is packed on the classpath beside this class. */
	private void loadSeed() throws IOException {
		InputStream in = GameServer.class.getResourceAsStream("game-seed.txt");
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		try {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				String[] f = line.trim().split("\\|");
				if (f[0].equals("player") && f.length == 8)
					players.put(f[1], new Player(f));
				else if (f[0].equals("board") && f.length == 6)
					boards.put(Integer.valueOf(f[1]), new Board(f));
			}
		} finally {
			reader.close();
		}
	}

	public void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			boolean post = ex.getRequestMethod().equals("POST");
			if (post && (path.equals("/mobileScoreApi") || path.equals("/userApi"))) {
				byte[] reply = thrift(ex.getRequestBody().readAllBytes(), path.equals("/userApi"));
				send(ex, reply == null ? 400 : 200, "application/x-thrift", reply);
			} else if (path.equals("/oauth/authorize")) {
				signIn(ex, post);
			} else if (path.startsWith("/avatar/") && players.get(path.substring(8)) != null) {
				ByteArrayOutputStream png = new ByteArrayOutputStream();
				ImageIO.write(avatar(path.substring(8)), "png", png);
				send(ex, 200, "image/png", png.toByteArray());
			} else {
				send(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
			}
		} catch (RuntimeException e) {
			send(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body)
			throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body == null ? -1 : body.length);
		if (body != null)
			ex.getResponseBody().write(body);
	}

	// ---- Thrift framing: one call in, one reply out (null when the call cannot be read) ----

	private byte[] thrift(byte[] body, boolean userApi) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		TProtocol prot = new TBinaryProtocol(new TIOStreamTransport(
				new ByteArrayInputStream(body), out));
		try {
			TMessage call = prot.readMessageBegin();
			Hashtable args = (Hashtable) readValue(prot, TType.STRUCT);
			prot.readMessageEnd();
			Struct response;
			try {
				response = userApi ? userCall(call.name, args) : scoreCall(call.name, args);
			} catch (Refusal r) {
				response = new Struct().i32(1, r.code).str(2, r.getMessage());
			}
			if (response == null) {
				prot.writeMessageBegin(new TMessage(call.name, TMessageType.EXCEPTION, call.seqid));
				new TApplicationException(TApplicationException.UNKNOWN_METHOD,
						"Invalid method name: '" + call.name + "'").write(prot);
			} else {
				prot.writeMessageBegin(new TMessage(call.name, TMessageType.REPLY, call.seqid));
				writeValue(prot, new Struct().add(0, TType.STRUCT, response));
			}
			prot.writeMessageEnd();
			return out.toByteArray();
		} catch (TException e) {
			return null;
		}
	}

	/** Structs are read as Hashtable (Short field id -> value), lists as Vector; others skipped. */
	static Object readValue(TProtocol prot, byte type) throws TException {
		if (type == TType.I32)
			return Integer.valueOf(prot.readI32());
		if (type == TType.STRING)
			return prot.readString();
		if (type == TType.STRUCT) {
			Hashtable struct = new Hashtable();
			prot.readStructBegin();
			for (TField field = prot.readFieldBegin(); field.type != TType.STOP; field = prot
					.readFieldBegin()) {
				Object value = readValue(prot, field.type);
				if (value != null)
					struct.put(Short.valueOf(field.id), value);
				prot.readFieldEnd();
			}
			prot.readStructEnd();
			return struct;
		}
		if (type == TType.LIST) {
			TList list = prot.readListBegin();
			Vector items = new Vector();
			for (int i = 0; i < list.size; i++) {
				Object item = readValue(prot, list.elemType);
				if (item != null)
					items.addElement(item);
			}
			prot.readListEnd();
			return items;
		}
		TProtocolUtil.skip(prot, type);
		return null;
	}

	/** Integer, String, Struct, Vector (list of structs), Hashtable (map of i32 to struct). */
	static void writeValue(TProtocol prot, Object value) throws TException {
		if (value instanceof Integer) {
			prot.writeI32(((Integer) value).intValue());
		} else if (value instanceof String) {
			prot.writeString((String) value);
		} else if (value instanceof Struct) {
			prot.writeStructBegin(new TStruct(""));
			Vector fields = ((Struct) value).fields;
			for (int i = 0; i < fields.size(); i++) {
				Object[] f = (Object[]) fields.elementAt(i);
				prot.writeFieldBegin(new TField("", ((Byte) f[1]).byteValue(), ((Short) f[0]).shortValue()));
				writeValue(prot, f[2]);
				prot.writeFieldEnd();
			}
			prot.writeFieldStop();
			prot.writeStructEnd();
		} else if (value instanceof Vector) {
			Vector list = (Vector) value;
			prot.writeListBegin(new TList(TType.STRUCT, list.size()));
			for (int i = 0; i < list.size(); i++)
				writeValue(prot, list.elementAt(i));
			prot.writeListEnd();
		} else {
			Hashtable map = (Hashtable) value;
			prot.writeMapBegin(new TMap(TType.I32, TType.STRUCT, map.size()));
			for (Iterator i = map.entrySet().iterator(); i.hasNext();) {
				Map.Entry e = (Map.Entry) i.next();
				writeValue(prot, e.getKey());
				writeValue(prot, e.getValue());
			}
			prot.writeMapEnd();
		}
	}

	private static Object arg(Object struct, int id) {
		return struct instanceof Hashtable ? ((Hashtable) struct).get(Short.valueOf((short) id)) : null;
	}

	private static int intArg(Hashtable struct, int id) {
		Object value = arg(struct, id);
		return value instanceof Integer ? ((Integer) value).intValue() : 0;
	}

	private static Struct success(Object data) {
		byte type = data instanceof Struct ? TType.STRUCT : data instanceof Vector ? TType.LIST
				: TType.MAP;
		return new Struct().i32(1, OK).str(2, "ok").add(3, type, data);
	}

	// ---- the services ----

	/** The caller is the player whose access token (field 2 of the header) this server issued. */
	private Player caller(Hashtable args) throws Refusal {
		Object token = arg(arg(args, 1), 2);
		Player player = token == null ? null : (Player) tokens.get(token);
		if (player == null)
			throw new Refusal(BAD_TOKEN, "access_token_invalid: please sign in again");
		return player;
	}

	/** getUserInfo(header, uId): any player's profile, for a signed-in caller. */
	private synchronized Struct userCall(String method, Hashtable args) throws Refusal {
		if (!method.equals("getUserInfo"))
			return null;
		caller(args);
		Player p = (Player) players.get(String.valueOf(intArg(args, 2)));
		if (p == null)
			throw new Refusal(USER_MISS, intArg(args, 2) + " user_miss");
		return success(new Struct().str(1, p.name()).str(2, p.nickname())
				.i32(3, Integer.parseInt(p.f[4])).str(4, p.f[5]).str(5, p.area()));
	}

	private synchronized Struct scoreCall(String method, Hashtable args) throws Refusal {
		if (!SCORE_METHODS.contains(method))
			return null;
		Player me = caller(args);
		if (method.equals("getSetting")) {
			Vector list = new Vector();
			for (Iterator i = boards.values().iterator(); i.hasNext();) {
				String[] f = ((Board) i.next()).f;
				list.addElement(new Struct().i32(1, Integer.parseInt(f[1])).str(2, f[2])
						.str(3, f[3]).i32(4, Integer.parseInt(f[5])).i32(5, Integer.parseInt(f[4])));
			}
			return success(list);
		} else if (method.equals("getRank")) {
			Vector ids = boardIds(arg(args, 2));
			Hashtable map = new Hashtable();
			for (int i = 0; i < ids.size(); i++) {
				Board b = (Board) ids.elementAt(i);
				Entry e = (Entry) b.entries.get(Integer.valueOf(me.uid));
				map.put(Integer.valueOf(b.id), e != null ? rankingItem(b, e) : new Struct()
						.str(1, String.valueOf(me.uid)).str(2, me.nickname()).i32(3, 0).i32(4, 0)
						.str(5, "0").str(6, me.area()));
			}
			return success(map);
		} else if (method.equals("getRankingByPage")) {
			// getRankingByPage(rId = board, type = page index from 1, page = page size)
			Board b = board(intArg(args, 2));
			int index = intArg(args, 3), size = intArg(args, 4);
			if (index < 1 || size < 1)
				throw new Refusal(BAD_PARAM, "param_error: page " + index + ", size " + size);
			Vector sorted = sorted(b.entries.values(), 0), list = new Vector();
			for (long i = (index - 1L) * size; i < sorted.size() && list.size() < size; i++)
				list.addElement(rankingItem(b, (Entry) sorted.elementAt((int) i)));
			return success(new Struct().add(1, TType.LIST, list));
		}
		return method.equals("submit") ? submit(me, args) : nearby(me, args);
	}

	/** submit(rIds = board ids, score, longitude, latitude), by field id. */
	private Struct submit(Player me, Hashtable args) throws Refusal {
		if (me.locked())
			throw new Refusal(USER_LOCKED, "user_locked: " + me.uid + " may not submit scores");
		Vector ids = boardIds(arg(args, 2));
		int score = intArg(args, 3);
		long now = System.currentTimeMillis() / 1000;
		Hashtable map = new Hashtable();
		for (int i = 0; i < ids.size(); i++) {
			Board b = (Board) ids.elementAt(i);
			Entry e = (Entry) b.entries.get(Integer.valueOf(me.uid));
			int scoreLast = e == null ? 0 : e.best, rankLast = e == null ? 0 : rank(b, e.best);
			if (e == null) {
				e = new Entry();
				e.player = me;
				b.entries.put(Integer.valueOf(me.uid), e);
			}
			if (score > e.best) {
				e.best = score;
				e.bestTime = now;
				e.bestSeq = ++sequence;
			}
			e.lastTime = now;
			e.lon = arg(args, 4) != null ? (String) arg(args, 4) : e.lon;
			e.lat = arg(args, 5) != null ? (String) arg(args, 5) : e.lat;
			map.put(Integer.valueOf(b.id), new Struct().i32(1, e.best).i32(2, rank(b, e.best))
					.i32(3, scoreLast).i32(4, rankLast));
		}
		return success(map);
	}

	/** getNearby(rId, longitude, latitude, sort): the other players placed on that board. */
	private Struct nearby(Player me, Hashtable args) throws Refusal {
		Board b = board(intArg(args, 2));
		double[] here = position(arg(args, 3), arg(args, 4));
		Vector found = new Vector(), list = new Vector();
		for (Iterator i = b.entries.values().iterator(); here != null && i.hasNext();) {
			Entry e = (Entry) i.next();
			double[] there = position(e.lon, e.lat);
			if (e.player != me && there != null) {
				e.dis = Math.round(distance(here, there));
				found.addElement(e);
			}
		}
		Vector sorted = sorted(found, intArg(args, 5));
		for (int i = 0; i < sorted.size(); i++) {
			Entry e = (Entry) sorted.elementAt(i);
			list.addElement(new Struct().str(1, String.valueOf(e.player.uid))
					.str(2, e.player.nickname()).i32(3, e.best).str(4, String.valueOf(e.lastTime))
					.str(5, String.valueOf((long) e.dis)).str(6, e.player.area()));
		}
		return success(list);
	}

	private static Struct rankingItem(Board b, Entry e) {
		return new Struct().str(1, String.valueOf(e.player.uid)).str(2, e.player.nickname())
				.i32(3, e.best).i32(4, rank(b, e.best)).str(5, String.valueOf(e.bestTime))
				.str(6, e.player.area());
	}

	/** 1 + the number of players with a strictly higher best score on the board. */
	private static int rank(Board b, int score) {
		int rank = 1;
		for (Iterator i = b.entries.values().iterator(); i.hasNext();)
			rank += ((Entry) i.next()).best > score ? 1 : 0;
		return rank;
	}

	/** Order 1: latest submit first; 2: nearest first; else best score first; ties by earlier best. */
	private static Vector sorted(Collection entries, final int order) {
		Vector list = new Vector(entries);
		Collections.sort(list, new Comparator() {
			public int compare(Object a, Object b) {
				Entry x = (Entry) a, y = (Entry) b;
				int c = order == 1 ? Long.compare(y.lastTime, x.lastTime)
						: order == 2 ? Double.compare(x.dis, y.dis) : 0;
				c = c != 0 ? c : Integer.compare(y.best, x.best);
				return c != 0 ? c : Long.compare(x.bestSeq, y.bestSeq);
			}
		});
		return list;
	}

	/** The boards of a list of ids; an id the server lacks refuses the whole call. */
	private Vector boardIds(Object ids) throws Refusal {
		Vector found = new Vector();
		for (int i = 0; ids instanceof Vector && i < ((Vector) ids).size(); i++) {
			Object id = ((Vector) ids).elementAt(i);
			if (id instanceof Integer)
				found.addElement(board(((Integer) id).intValue()));
		}
		return found;
	}

	private Board board(int id) throws Refusal {
		Board b = (Board) boards.get(Integer.valueOf(id));
		if (b == null)
			throw new Refusal(RANK_MISS, id + " rank_miss");
		return b;
	}

	/** {longitude, latitude} in degrees, or null when either is missing or not a number. */
	private static double[] position(Object lon, Object lat) {
		try {
			double[] p = { Double.parseDouble((String) lon), Double.parseDouble((String) lat) };
			return Double.isNaN(p[0] + p[1]) || Double.isInfinite(p[0] + p[1]) ? null : p;
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** Haversine distance in metres on a sphere of the Earth's mean radius. */
	private static double distance(double[] a, double[] b) {
		double dLat = Math.toRadians(b[1] - a[1]), dLon = Math.toRadians(b[0] - a[0]);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a[1]))
				* Math.cos(Math.toRadians(b[1])) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 2 * 6371000.0 * Math.asin(Math.min(1, Math.sqrt(h)));
	}

	// ---- sign-in page and avatars ----

	private void signIn(HttpExchange ex, boolean post) throws IOException {
		Hashtable form = new Hashtable();
		String text = post ? new String(ex.getRequestBody().readAllBytes(), "UTF-8")
				: ex.getRequestURI().getRawQuery();
		String[] pairs = text == null ? new String[0] : text.split("&");
		for (int i = 0; i < pairs.length; i++) {
			int eq = pairs[i].indexOf('=');
			if (eq > 0)
				form.put(URLDecoder.decode(pairs[i].substring(0, eq), "UTF-8"),
						URLDecoder.decode(pairs[i].substring(eq + 1), "UTF-8"));
		}
		String redirect = (String) form.get("redirect_uri"), page;
		if (!post) {
			page = "<h1>登录</h1><form method=\"post\" action=\"/oauth/authorize\">"
					+ "<input type=\"hidden\" name=\"client_id\" value=\"" + html(form.get("client_id"))
					+ "\"><input type=\"hidden\" name=\"redirect_uri\" value=\"" + html(redirect)
					+ "\"><label>用户名 <input type=\"text\" name=\"name\"></label>"
					+ "<input type=\"submit\" value=\"登录\"></form>";
		} else if (redirect == null || redirect.length() == 0) {
			send(ex, 400, "text/plain", "redirect_uri missing".getBytes("UTF-8"));
			return;
		} else {
			Player p = null;
			String token = new BigInteger(128, random).toString(16);
			synchronized (this) {
				for (Iterator i = players.values().iterator(); i.hasNext() && p == null;) {
					p = (Player) i.next();
					p = p.name().equals(form.get("name")) ? p : null;
				}
				if (p != null)
					tokens.put(token, p);
			}
			if (p != null) {
				ex.getResponseHeaders().set("Location", redirect
						+ (redirect.indexOf('?') < 0 ? "?" : "&") + "uid=" + p.uid + "&access_token="
						+ token + "&nick=" + URLEncoder.encode(p.nickname(), "UTF-8"));
				send(ex, 302, "text/plain", null);
				return;
			}
			page = "<h1>登录被拒绝</h1><p id=\"refused\">sign-in refused: 没有这个用户</p>";
		}
		send(ex, 200, "text/html; charset=UTF-8", ("<!DOCTYPE html><html><head>"
				+ "<meta charset=\"UTF-8\"><title>登录</title></head><body>" + page
				+ "</body></html>").getBytes("UTF-8"));
	}

	private static String html(Object text) {
		return text == null ? "" : text.toString().replace("&", "&amp;").replace("\"", "&quot;")
				.replace("<", "&lt;").replace(">", "&gt;");
	}

	/** 16x16 pixels of one colour taken from the uid's hash, never too dark. */
	private static BufferedImage avatar(String uid) {
		int rgb = ((uid.hashCode() * 0x9E3779B1) >>> 8) | 0x404040;
		BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < 256; i++)
			image.setRGB(i % 16, i / 16, rgb);
		return image;
	}
}
