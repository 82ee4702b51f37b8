// Replacement backend standing in for the app's server, which can't be had. It answers the paths that
// com.galtaLin.manager.NetworkCallManager calls. This class is the HTTP side: it reads parameters from the query
// string, a form body or a JSON body, routes each path to the Store, answers the PubNub calls through PubSub, and
// takes the control calls that stand in for the driver's device. Run it alone with main (port from args[0]), or in-process with start(0).
package server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public final class ReplacementServer
{
	private final HttpServer http;
	private final ExecutorService pool;
	private final ScheduledExecutorService ticker;
	private final Store store;
	private final PubSub pubsub = new PubSub();
	private volatile boolean autopilot;
	private volatile boolean verbose;

	private ReplacementServer(int port) throws IOException, JSONException
	{
		store = new Store(loadSeed(), pubsub);
		ThreadFactory daemons = new ThreadFactory()
		{
			public Thread newThread(Runnable r)
			{
				Thread t = new Thread(r, "replacement-server");
				t.setDaemon(true);
				return t;
			}
		};
		pool = Executors.newCachedThreadPool(daemons);
		ticker = Executors.newSingleThreadScheduledExecutor(daemons);
		http = HttpServer.create(new InetSocketAddress(port), 64);
		http.setExecutor(pool);
		http.createContext("/", new HttpHandler()
		{
			public void handle(HttpExchange exchange) throws IOException
			{
				serve(exchange);
			}
		});
		http.start();
		ticker.scheduleAtFixedRate(new Runnable()
		{
			public void run()
			{
				if (autopilot)
				{
					try
					{
						store.tick(System.currentTimeMillis());
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		}, 1, 1, TimeUnit.SECONDS);
	}

	/** Runs the server alone: port from args[0] (default 8080); "auto" as args[1] turns the autopilot on. */
	public static void main(String[] args) throws Exception
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		ReplacementServer server = start(port);
		server.verbose = true;
		server.setAutopilot(args.length > 1 && "auto".equals(args[1]));
		System.out.println("Replacement server listening on " + server.getUrl());
		System.out.println("  API:      " + server.getUrl() + "/2/...   (the paths NetworkCallManager calls)");
		System.out.println("  PubNub:   new Pubnub(pub, sub); setOrigin(\"127\"); setDomain(\"0.0.1:" + server.getPort() + "\"); setCacheBusting(false)");
		System.out.println("  Control:  curl -d action=accept " + server.getUrl() + "/control/ride   (autopilot " + (server.autopilot ? "on" : "off") + ")");
		Thread.currentThread().join();
	}

	/** Starts the server in-process; port 0 picks a free port. */
	public static ReplacementServer start(int port) throws IOException
	{
		try
		{
			return new ReplacementServer(port);
		}
		catch (JSONException e)
		{
			throw new IOException("seed.json can't be read: " + e, e);
		}
	}

	public int getPort()
	{
		return http.getAddress().getPort();
	}

	public String getUrl()
	{
		return "http://127.0.0.1:" + getPort();
	}

	public void stop()
	{
		autopilot = false;
		pubsub.close();
		ticker.shutdownNow();
		http.stop(0);
		pool.shutdownNow();
	}

	/** The driver's move for the given phone's open ride (or the latest open ride when phone is null). */
	public JSONObject control(String action, String phone) throws JSONException
	{
		return store.control(action, phone);
	}

	/** Matches the open accepted ride of phone (or the latest) with a second rider ("match") or ends it ("unmatch"). */
	public JSONObject share(String action, String phone) throws JSONException
	{
		return store.share(action, phone);
	}

	/** Publishes any message on a realtime channel; returns its timetoken. */
	public long publish(String channel, JSONObject message)
	{
		return pubsub.publish(channel, message, "server");
	}

	public JSONObject state() throws JSONException
	{
		return store.state();
	}

	/** The PIN made by the last password reset of this phone ("" when none), or null for an unknown phone. */
	public String pinFor(String phone)
	{
		return store.pinFor(phone);
	}

	/** The server notice that job replies carry (null: none), as /control/notice sets it. */
	public void setNotice(JSONObject notice)
	{
		store.notice = notice;
	}

	public void setAutopilot(boolean on)
	{
		autopilot = on;
	}

	public void setVerbose(boolean on)
	{
		verbose = on;
	}

	// ---- seed

	static JSONObject loadSeed() throws IOException, JSONException
	{
		InputStream in = ReplacementServer.class.getResourceAsStream("/server/seed.json");
		if (in == null)
		{
			in = new FileInputStream(new File("stubs/server/seed.json"));
		}
		try
		{
			return new JSONObject(new String(readAll(in), "UTF-8"));
		}
		finally
		{
			in.close();
		}
	}

	// ---- HTTP

	private static byte[] readAll(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;)
		{
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static String decode(String s)
	{
		try
		{
			return URLDecoder.decode(s, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			return s;
		}
		catch (IllegalArgumentException e)
		{
			return s;
		}
	}

	private static void form(String text, Map<String, Object> into)
	{
		if (text == null || text.isEmpty())
		{
			return;
		}
		for (String pair : text.split("&"))
		{
			int eq = pair.indexOf('=');
			if (pair.isEmpty())
			{
				continue;
			}
			into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
		}
	}

	/** Query string, then a JSON object body (its values kept as JSON values) or a form body. */
	private static Map<String, Object> params(HttpExchange ex, byte[] body) throws JSONException
	{
		Map<String, Object> p = new HashMap<String, Object>();
		form(ex.getRequestURI().getRawQuery(), p);
		String text;
		try
		{
			text = new String(body, "UTF-8").trim();
		}
		catch (UnsupportedEncodingException e)
		{
			text = "";
		}
		if (text.startsWith("{"))
		{
			JSONObject json = new JSONObject(text);
			JSONArray names = json.names();
			for (int i = 0; names != null && i < names.length(); i++)
			{
				p.put(names.getString(i), json.get(names.getString(i)));
			}
		}
		else if (text.startsWith("["))
		{
			p.put("body", new JSONArray(text));
		}
		else
		{
			form(text, p);
		}
		return p;
	}

	private static String base(HttpExchange ex)
	{
		String host = ex.getRequestHeaders().getFirst("Host");
		return "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + ex.getLocalAddress().getPort() : host);
	}

	private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException
	{
		ex.getResponseHeaders().set("Content-Type", type);
		ex.getResponseHeaders().set("Cache-Control", "no-cache");
		ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static void sendJson(HttpExchange ex, int code, Object json) throws IOException
	{
		send(ex, code, "application/json; charset=utf-8", json.toString().getBytes("UTF-8"));
	}

	private void serve(HttpExchange ex) throws IOException
	{
		String raw = ex.getRequestURI().getRawPath();
		int code = 200;
		try
		{
			byte[] body = readAll(ex.getRequestBody());
			if (raw.startsWith("/time/") || raw.startsWith("/v2/subscribe/") || raw.startsWith("/subscribe/")
				|| raw.startsWith("/publish/") || raw.startsWith("/v2/presence/"))
			{
				code = pubnub(ex, raw);
				return;
			}
			Map<String, Object> p = params(ex, body);
			String path = ex.getRequestURI().getPath();
			if (path.length() > 1 && path.endsWith("/"))
			{
				path = path.substring(0, path.length() - 1);
			}
			String base = base(ex);
			if (path.startsWith("/images/"))
			{
				code = image(ex, path);
				return;
			}
			String page = page(path, p);
			if (page != null)
			{
				send(ex, 200, "text/html; charset=utf-8", page.getBytes("UTF-8"));
				return;
			}
			Object reply = route(path, p, base);
			if (reply == null)
			{
				code = 404;
				reply = Store.fail("Unknown path " + path);
			}
			sendJson(ex, code, reply);
		}
		catch (Exception e)
		{
			code = 500;
			try
			{
				sendJson(ex, 500, Store.fail("Server error: " + e));
			}
			catch (Exception ignored)
			{
				// the client went away
			}
			if (verbose)
			{
				if (e instanceof IOException)
				{
					System.out.println("  " + e);
				}
				else
				{
					e.printStackTrace();
				}
			}
		}
		finally
		{
			if (verbose && !raw.startsWith("/v2/presence/"))
			{
				System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
			}
			ex.close();
		}
	}

	private Object route(String path, Map<String, Object> p, String base) throws JSONException
	{
		switch (path)
		{
		case "/2/account/signup":
			return store.signup(p);
		case "/2/account/login":
			return store.login(p, base);
		case "/2/account":
		case "/2/account/get":
			return store.getAccount(p, base);
		case "/2/account/reset_password":
			return store.resetPassword(p);
		case "/2/account/profile":
			return store.profile(p, base);
		case "/2/account/update":
			return store.updateAccount(p);
		case "/2/account/change_password":
			return store.changePassword(p);
		case "/2/account/logout":
			return store.logout(p);
		case "/2/account/accept_terms":
			return store.acceptTerms(p);
		case "/2/cards/add":
			return store.addCard(p);
		case "/2/cards/delete":
			return store.deleteCard(p);
		case "/2/cards/default":
			return store.setDefaultCard(p);
		case "/2/cards/edit/prepare":
			return store.prepareCardEdit(p, base);
		case "/2/cards/edit/submit":
			return store.submitCardEdit(p);
		case "/2/drivers/closest":
			return store.closest(p, base);
		case "/2/drivers/profile":
			return store.driverProfiles(p, base);
		case "/2/drivers/status":
			return store.driverStatuses(p);
		case "/2/directions":
			return store.directions(p);
		case "/2/geocode":
			return store.geocode(p);
		case "/2/places/search":
			return store.searchPlaces(p);
		case "/2/ride/request":
			return store.requestRide(p, base);
		case "/2/ride/cancel_request":
			return store.cancelRequest(p);
		case "/2/ride/cancel":
			return store.cancelRide(p);
		case "/2/ride/cancel_guest":
			return store.cancelGuest(p);
		case "/2/passenger_restablish":
			return store.reestablish(p, base);
		case "/2/ride/job":
			return store.job(p, base);
		case "/2/ride/message":
			return store.rideMessage(p);
		case "/2/ride/pay":
			return store.pay(p);
		case "/2/ride/rate":
			return store.rate(p);
		case "/2/favorites/add":
			return store.favorite(p, true);
		case "/2/favorites/remove":
			return store.favorite(p, false);
		case "/2/promo/claim":
			return store.claimPromo(p);
		case "/2/invites":
			return store.sendInvites(p);
		case "/2/share/link":
			return store.shareLink(p);
		case "/2/share/publish":
			return store.publishShare(p);
		case "/yozio/events":
			return store.attributionEvents(p);
		case "/yozio/api":
			return store.attributionApi(p);
		case "/":
			if (p.containsKey("method"))
			{
				return store.attributionApi(p);
			}
			if (p.containsKey("body"))
			{
				return store.attributionEvents(p);
			}
			return new JSONObject().put("server", "replacement backend").put("api", base + "/2/");
		case "/control/ride":
			return store.control(Store.str(p, "action"), Store.str(p, "phone"));
		case "/control/publish":
		{
			String channel = Store.str(p, "channel");
			Object message = p.get("message");
			if (channel == null || message == null)
			{
				return Store.fail("channel and message are needed.");
			}
			Object value = message instanceof String ? Store.parseValue((String) message) : message;
			return Store.ok("").put("channel", channel).put("timetoken", Long.toString(pubsub.publish(channel, value, "control")));
		}
		case "/control/share":
			return store.share(Store.str(p, "action"), Store.str(p, "phone"));
		case "/control/notice":
			store.notice = p.get("message") == null ? null : new JSONObject(p.get("message").toString());
			return Store.ok("").put("notice", store.notice);
		case "/control/autopilot":
			autopilot = "true".equals(Store.str(p, "on", "true"));
			return Store.ok("").put("autopilot", autopilot);
		case "/control/state":
			return store.state();
		default:
			return null;
		}
	}

	/** HTML pages: trip history, the share page and the app page. */
	private String page(String path, Map<String, Object> p)
	{
		if (path.equals("/account/history"))
		{
			return store.historyPage(Store.str(p, "username", Store.str(p, "phone", "")), Store.str(p, "password", ""));
		}
		if (path.startsWith("/account/history/"))
		{
			String[] parts = path.substring("/account/history/".length()).split("/", 2);
			return store.historyPage(parts[0], parts.length > 1 ? parts[1] : "");
		}
		if (path.startsWith("/share/"))
		{
			String html = store.sharePage(path.substring("/share/".length()));
			return html != null ? html : "<html><body><p>This ride can't be found.</p></body></html>";
		}
		if (path.equals("/app"))
		{
			return "<html><head><title>Get the app</title></head><body><h1>Get the app</h1><p>Ride with friendly drivers near you.</p></body></html>";
		}
		return null;
	}

	// ---- images: small PNGs in the car's colour

	private static int rgb(String color)
	{
		String c = color == null ? "" : color.toLowerCase(Locale.US);
		switch (c)
		{
		case "blue":
			return 0x2e6fd8;
		case "black":
			return 0x222222;
		case "silver":
			return 0xc0c0c8;
		case "white":
			return 0xf4f4f4;
		case "red":
			return 0xd23030;
		case "green":
			return 0x2f9e44;
		case "orange":
			return 0xf08c00;
		default:
			return 0x808080;
		}
	}

	private int image(HttpExchange ex, String path) throws IOException, JSONException
	{
		String[] parts = path.split("/");
		int id;
		try
		{
			id = parts.length == 4 ? Integer.parseInt(parts[3].replace(".png", "")) : -1;
		}
		catch (NumberFormatException e)
		{
			id = -1;
		}
		String color = store.carColor(id);
		if (color == null || !("driver".equals(parts[2]) || "vehicle".equals(parts[2])))
		{
			sendJson(ex, 404, Store.fail("No such image"));
			return 404;
		}
		int[] faces = { 0xe8a87c, 0x85cdca, 0xc38d9e, 0x41b3a3, 0xe27d60, 0x8d8dda, 0xd4a5a5, 0x9ab87a };
		int fill = "vehicle".equals(parts[2]) ? rgb(color) : faces[Math.abs(id) % faces.length];
		send(ex, 200, "image/png", png(64, fill));
		return 200;
	}

	/** A size x size PNG: a disc of the colour on white. */
	static byte[] png(int size, int fill) throws IOException
	{
		ByteArrayOutputStream rows = new ByteArrayOutputStream();
		double r = size / 2.0;
		for (int y = 0; y < size; y++)
		{
			rows.write(0);
			for (int x = 0; x < size; x++)
			{
				boolean in = (x + 0.5 - r) * (x + 0.5 - r) + (y + 0.5 - r) * (y + 0.5 - r) <= r * r;
				int c = in ? fill : 0xffffff;
				rows.write(c >> 16 & 0xff);
				rows.write(c >> 8 & 0xff);
				rows.write(c & 0xff);
			}
		}
		Deflater deflater = new Deflater();
		deflater.setInput(rows.toByteArray());
		deflater.finish();
		ByteArrayOutputStream packed = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		while (!deflater.finished())
		{
			packed.write(buf, 0, deflater.deflate(buf));
		}
		deflater.end();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		byte[] header = { 0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0 };
		chunk(out, "IHDR", header);
		chunk(out, "IDAT", packed.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException
	{
		byte[] t = type.getBytes("US-ASCII");
		writeInt(out, data.length);
		out.write(t);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		writeInt(out, (int) crc.getValue());
	}

	private static void writeInt(ByteArrayOutputStream out, int v)
	{
		out.write(v >>> 24);
		out.write(v >>> 16 & 0xff);
		out.write(v >>> 8 & 0xff);
		out.write(v & 0xff);
	}

	// ---- PubNub

	private static String[] channels(String segment)
	{
		List<String> out = new ArrayList<String>();
		for (String c : decode(segment).split(","))
		{
			if (!c.isEmpty())
			{
				out.add(c);
			}
		}
		return out.toArray(new String[0]);
	}

	private static long longParam(Map<String, Object> q, String key)
	{
		try
		{
			return Long.parseLong(Store.str(q, key, "0"));
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/** The PubNub 3.7.10 client's calls: time, subscribe (v2 and v1), publish, presence. Returns the status. */
	private int pubnub(HttpExchange ex, String raw) throws IOException, JSONException
	{
		String[] seg = raw.split("/");
		Map<String, Object> q = new HashMap<String, Object>();
		form(ex.getRequestURI().getRawQuery(), q);
		if (raw.startsWith("/time/"))
		{
			sendJson(ex, 200, new JSONArray().put(pubsub.timetoken()));
			return 200;
		}
		if (raw.startsWith("/v2/subscribe/") && seg.length >= 5)
		{
			// /v2/subscribe/<sub>/<channels>/<callback>?tt=&tr=
			List<PubSub.Message> out = new ArrayList<PubSub.Message>();
			long tt = pubsub.subscribe(channels(seg[4]), longParam(q, "tt"), PubSub.HOLD_MS, out);
			sendJson(ex, 200, PubSub.v2Reply(tt, out, decode(seg[3])));
			pubsub.markDelivered(out);
			return 200;
		}
		if (raw.startsWith("/subscribe/") && seg.length >= 6)
		{
			// /subscribe/<sub>/<channels>/<callback>/<tt>
			List<PubSub.Message> out = new ArrayList<PubSub.Message>();
			long since;
			try
			{
				since = Long.parseLong(seg[5]);
			}
			catch (NumberFormatException e)
			{
				since = 0;
			}
			long tt = pubsub.subscribe(channels(seg[3]), since, PubSub.HOLD_MS, out);
			sendJson(ex, 200, PubSub.v1Reply(tt, out));
			pubsub.markDelivered(out);
			return 200;
		}
		if (raw.startsWith("/publish/") && seg.length >= 8)
		{
			// /publish/<pub>/<sub>/<signature>/<channel>/<callback>/<message>
			StringBuilder message = new StringBuilder(seg[7]);
			for (int i = 8; i < seg.length; i++)
			{
				message.append('/').append(seg[i]);
			}
			Object value = Store.parseValue(decode(message.toString()));
			long tt = pubsub.publish(decode(seg[5]), value, Store.str(q, "uuid", "client"));
			sendJson(ex, 200, new JSONArray().put(1).put("Sent").put(Long.toString(tt)));
			return 200;
		}
		if (raw.startsWith("/v2/presence/"))
		{
			// /v2/presence/sub[_-]key/<sub>/channel/<channels>[/leave|/heartbeat]
			String[] names = seg.length >= 7 ? channels(seg[6]) : new String[0];
			JSONObject reply = new JSONObject().put("status", 200).put("message", "OK").put("service", "Presence");
			if (raw.endsWith("/leave"))
			{
				pubsub.leave(names);
				reply.put("action", "leave");
			}
			else if (raw.endsWith("/heartbeat"))
			{
				pubsub.touch(names);
			}
			else
			{
				reply.put("occupancy", 0).put("uuids", new JSONArray());
			}
			sendJson(ex, 200, reply);
			return 200;
		}
		sendJson(ex, 404, new JSONArray().put(0).put("Unknown PubNub call"));
		return 404;
	}
}
