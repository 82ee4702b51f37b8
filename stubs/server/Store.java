// Replacement backend standing in for the app's server, which can't be had (see ReplacementServer).
// The state, kept in memory and seeded from seed.json, and the work behind each endpoint that com.galtaLin.manager.NetworkCallManager calls:
// accounts, cards, drivers, places, ride requests and their states, promo codes, invites and shares.
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

final class Store
{
	static final String INVALID_CREDENTIALS = "Invalid phone number or password.";
	static final String INVALID_AUTHENTICATION = "Please sign in again.";

	static final String NO_RIDE = "NO_RIDE";
	static final String RIDE_REQUEST = "RIDE_REQUEST";
	static final String WAITING = "ON_RIDE_WAITING";
	static final String ONBOARD = "ON_RIDE_ONBOARD";
	static final String PAYMENT = "CLOSED_RIDE_PAYMENT";
	static final String RATING = "CLOSED_RIDE_RATING";
	static final String DRIVER_CANCELLED = "DRIVER_CANCELLED";
	static final String TIMEOUT = "RIDE_REQUEST_TIMEOUT";
	/** Ends that the app never sees as a state. */
	static final String CLOSED = "CLOSED";
	static final String CANCELLED = "CANCELLED";
	static final String NONE_AVAILABLE = "NONE_AVAILABLE";

	static final class Account
	{
		int userId;
		String phone, password, name, email, deviceId = "-1", pin = "";
		int credit, invitesSent;
		double rating = 5.0;
		boolean termsAccepted, loggedIn;
		final List<Card> cards = new ArrayList<Card>();
		final List<Integer> favorites = new ArrayList<Integer>();
		final List<Integer> blocked = new ArrayList<Integer>();
		final Set<String> usedPromos = new HashSet<String>();
		double[] lastPickup, lastDropoff;
	}

	static final class Card
	{
		String token, type, last4, holder, month, year, zip, wallet = "";
		boolean isDefault, disabled;
	}

	static final class Driver
	{
		int id, status, ridesTotal;
		double lat, lng, rating, priceFactor;
		long busyUntil;
		JSONObject data;
	}

	static final class Place
	{
		String name, street, neighborhood, city, state, zip;
		double lat, lng;
	}

	/** A pickup or dropoff. */
	static final class Stop
	{
		String name, street, city, state;
		double lat, lng;

		String address()
		{
			return street + ", " + city;
		}
	}

	static final class Ride
	{
		int routeId, ticketId;
		Account account;
		Driver driver;
		String deviceId, note, state, shareSecret, base, comments = "", cardToken = "";
		Stop pickup, dropoff;
		int fare, paid, creditUsed, charged, fee, rating = -1, reasonId = -1;
		long requestedAt, acceptedAt, arrivedAt, onboardAt, finishedAt, closedAt;
		double startLat, startLng;
		/** Timetoken of the event that ended the ride (driver cancelled, timeout), and whether the poll told it. */
		long endEventTt;
		boolean endReported;
		/** The second rider of a shared ride (null: none), their pickup and dropoff, and the order of the four stops (set once matched). */
		Account guest;
		Place guestPickup, guestDropoff;
		String formation;
	}

	private final JSONObject seed;
	private final PubSub pubsub;
	private final Random random = new Random();
	private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	private final Map<Integer, Driver> drivers = new LinkedHashMap<Integer, Driver>();
	private final List<Place> places = new ArrayList<Place>();
	private final Map<String, Integer> promos = new LinkedHashMap<String, Integer>();
	private final List<Ride> rides = new ArrayList<Ride>();
	private final Map<String, Object[]> trData = new HashMap<String, Object[]>();
	private final JSONArray invites = new JSONArray();
	private final JSONArray shares = new JSONArray();
	private final JSONArray messages = new JSONArray();
	private final JSONArray attribution = new JSONArray();
	/** A server notice (an AlertMessage: name, title, body, buttons) that job replies carry while set. */
	volatile JSONObject notice;
	private final long startedAt = System.currentTimeMillis();
	private int nextUserId = 100, nextRide = 1, nextCard = 1;

	Store(JSONObject seed, PubSub pubsub) throws JSONException
	{
		this.seed = seed;
		this.pubsub = pubsub;
		JSONArray list = seed.getJSONArray("drivers");
		for (int i = 0; i < list.length(); i++)
		{
			JSONObject j = list.getJSONObject(i);
			Driver d = new Driver();
			d.id = j.getInt("DriverID");
			d.status = j.getInt("Status");
			d.lat = j.getDouble("Latitude");
			d.lng = j.getDouble("Longitude");
			d.rating = j.getDouble("Rating");
			d.ridesTotal = j.getInt("RidesTotal");
			d.priceFactor = j.optDouble("priceFactor", 1.0);
			d.busyUntil = d.status == 2 ? startedAt + 1000L * j.optInt("busySeconds", 600) : 0;
			d.data = j;
			drivers.put(d.id, d);
		}
		list = seed.getJSONArray("places");
		for (int i = 0; i < list.length(); i++)
		{
			JSONObject j = list.getJSONObject(i);
			Place p = new Place();
			p.name = j.getString("name");
			p.street = j.getString("street");
			p.neighborhood = j.optString("neighborhood", j.getString("city"));
			p.city = j.getString("city");
			p.state = j.getString("state");
			p.zip = j.optString("zip", "");
			p.lat = j.getDouble("lat");
			p.lng = j.getDouble("lng");
			places.add(p);
		}
		list = seed.getJSONArray("promoCodes");
		for (int i = 0; i < list.length(); i++)
		{
			promos.put(list.getJSONObject(i).getString("code").toUpperCase(Locale.US), list.getJSONObject(i).getInt("credit"));
		}
		list = seed.getJSONArray("accounts");
		for (int i = 0; i < list.length(); i++)
		{
			JSONObject j = list.getJSONObject(i);
			Account a = newAccount(normPhone(j.getString("phone")), j.getString("password"), j.getString("name"), j.getString("email"));
			a.credit = j.optInt("credit", 0);
			a.termsAccepted = j.optBoolean("termsAccepted", true);
			JSONArray ids = j.optJSONArray("favorites");
			for (int k = 0; ids != null && k < ids.length(); k++)
			{
				a.favorites.add(ids.getInt(k));
			}
			ids = j.optJSONArray("blocked");
			for (int k = 0; ids != null && k < ids.length(); k++)
			{
				a.blocked.add(ids.getInt(k));
			}
			JSONArray cards = j.optJSONArray("cards");
			for (int k = 0; cards != null && k < cards.length(); k++)
			{
				JSONObject c = cards.getJSONObject(k);
				Card card = newCard(a, c.getString("cardType"), c.getString("last4"), c.getString("cardholderName"),
					c.getString("expirationMonth"), c.getString("expirationYear"), c.getString("zipcode"), "");
				card.isDefault = k == 0;
			}
		}
	}

	// ---- parameters and envelopes

	static String str(Map<String, Object> p, String key)
	{
		Object v = p.get(key);
		return v == null || v == JSONObject.NULL ? null : v.toString();
	}

	static String str(Map<String, Object> p, String key, String fallback)
	{
		String v = str(p, key);
		return v == null ? fallback : v;
	}

	static Double dbl(Map<String, Object> p, String key)
	{
		String v = str(p, key);
		try
		{
			return v == null || v.trim().isEmpty() ? null : Double.valueOf(v.trim());
		}
		catch (NumberFormatException e)
		{
			return null;
		}
	}

	static int integer(Map<String, Object> p, String key, int fallback)
	{
		Double v = dbl(p, key);
		return v == null ? fallback : (int) Math.round(v);
	}

	static String normPhone(String phone)
	{
		if (phone == null)
		{
			return null;
		}
		String digits = phone.replaceAll("[^0-9]", "");
		if (digits.length() == 11 && digits.startsWith("1"))
		{
			digits = digits.substring(1);
		}
		return digits;
	}

	static String phoneText(String phone)
	{
		return phone.length() == 10 ? "(" + phone.substring(0, 3) + ") " + phone.substring(3, 6) + "-" + phone.substring(6) : phone;
	}

	static JSONObject ok(String reason) throws JSONException
	{
		return new JSONObject().put("success", true).put("reason", reason);
	}

	static JSONObject fail(String reason) throws JSONException
	{
		return new JSONObject().put("success", false).put("reason", reason);
	}

	private static String firstName(Driver d) throws JSONException
	{
		return d.data.getString("Name").trim().split(" ")[0];
	}

	private static String phoneParam(Map<String, Object> p)
	{
		String phone = str(p, "phone");
		return normPhone(phone != null ? phone : str(p, "username"));
	}

	/** The account named by phone (or username) and password, or null. Remembers the deviceId sent along. */
	private Account account(Map<String, Object> p)
	{
		String phone = phoneParam(p), password = str(p, "password");
		Account a = phone == null || password == null ? null : accounts.get(phone);
		if (a == null || !a.password.equals(password))
		{
			return null;
		}
		String device = str(p, "deviceId");
		if (device != null && device.length() > 0)
		{
			a.deviceId = device;
		}
		return a;
	}

	private static JSONObject denied(Map<String, Object> p) throws JSONException
	{
		return fail(phoneParam(p) == null || str(p, "password") == null ? INVALID_AUTHENTICATION : INVALID_CREDENTIALS);
	}

	private Account newAccount(String phone, String password, String name, String email)
	{
		Account a = new Account();
		a.userId = nextUserId++;
		a.phone = phone;
		a.password = password;
		a.name = name;
		a.email = email;
		accounts.put(phone, a);
		return a;
	}

	private Card newCard(Account a, String type, String last4, String holder, String month, String year, String zip, String wallet)
	{
		Card c = new Card();
		c.token = "card_" + (nextCard++);
		c.type = type;
		c.last4 = last4;
		c.holder = holder;
		c.month = month;
		c.year = year;
		c.zip = zip;
		c.wallet = wallet;
		a.cards.add(c);
		return c;
	}

	private static Card defaultCard(Account a)
	{
		for (Card c : a.cards)
		{
			if (c.isDefault && !c.disabled)
			{
				return c;
			}
		}
		return null;
	}

	private static Card card(Account a, String token)
	{
		for (Card c : a.cards)
		{
			if (c.token.equals(token))
			{
				return c;
			}
		}
		return null;
	}

	private String hex(int length)
	{
		StringBuilder sb = new StringBuilder();
		while (sb.length() < length)
		{
			sb.append(Integer.toHexString(random.nextInt(16)));
		}
		return sb.toString();
	}

	// ---- account (A1-A10)

	synchronized JSONObject signup(Map<String, Object> p) throws JSONException
	{
		String phone = normPhone(str(p, "phone"));
		String password = str(p, "password", "");
		String name = str(p, "name", "").trim();
		String email = str(p, "email", "").trim();
		String promo = str(p, "promo", "").trim().toUpperCase(Locale.US);
		if (phone == null || phone.length() != 10)
		{
			return fail("Please enter a 10-digit phone number.");
		}
		if (password.length() < 4)
		{
			return fail("Your password must be at least 4 characters.");
		}
		if (name.isEmpty())
		{
			return fail("Please enter your name.");
		}
		if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
		{
			return fail("Please enter a valid email address.");
		}
		if (accounts.containsKey(phone))
		{
			return fail("An account already exists for this phone number.");
		}
		if (!promo.isEmpty() && !promos.containsKey(promo))
		{
			return fail("Sorry, that promo code is not valid.");
		}
		Account a = newAccount(phone, password, name, email);
		a.termsAccepted = true;
		a.loggedIn = true;
		a.deviceId = str(p, "deviceId", "-1");
		JSONObject reply = ok("");
		if (!promo.isEmpty())
		{
			int credit = promos.get(promo);
			a.credit += credit;
			a.usedPromos.add(promo);
			reply.put("invitation", new JSONObject().put("title", "Welcome!")
				.put("body", "You've got $" + credit + " in ride credit from " + promo + ".")
				.put("receivedCredit", credit));
		}
		return reply.put("UserId", a.userId).put("Name", a.name).put("PhoneNumber", a.phone)
			.put("EmailAddr", a.email).put("AccountBalance", a.credit);
	}

	synchronized JSONObject login(Map<String, Object> p, String base) throws JSONException
	{
		Account a = account(p);
		if (a == null)
		{
			return fail(INVALID_CREDENTIALS);
		}
		a.loggedIn = true;
		return accountPayload(a, base);
	}

	synchronized JSONObject getAccount(Map<String, Object> p, String base) throws JSONException
	{
		Account a = account(p);
		return a == null ? fail(INVALID_CREDENTIALS) : accountPayload(a, base);
	}

	private JSONObject accountPayload(Account a, String base) throws JSONException
	{
		boolean rode = false;
		for (Ride r : rides)
		{
			rode |= r.account == a && (CLOSED.equals(r.state) || PAYMENT.equals(r.state) || RATING.equals(r.state));
		}
		JSONObject account = new JSONObject().put("UserID", a.userId).put("Name", a.name).put("EmailAddr", a.email)
			.put("PhoneNumber", a.phone).put("AccountBalance", a.credit).put("Rating", a.rating)
			.put("TermsAccepted", a.termsAccepted ? 1 : 0).put("FirstTimeRider", !rode)
			.put("FacebookID", "").put("FacebookToken", "");
		JSONArray cards = new JSONArray();
		for (Card c : a.cards)
		{
			cards.put(cardJson(c, true));
		}
		JSONArray blocked = new JSONArray();
		for (int id : a.blocked)
		{
			Driver d = drivers.get(id);
			blocked.put(new JSONObject().put("DriverID", id).put("Name", d.data.getString("Name"))
				.put("DriverPic", base + "/images/driver/" + id + ".png").put("Rating", Geo.round(d.rating, 2)));
		}
		JSONArray favorites = new JSONArray();
		for (int id : a.favorites)
		{
			favorites.put(id);
		}
		return ok("").put("account", account).put("creditCard", cards).put("blockedDrivers", blocked).put("favoriteDrivers", favorites);
	}

	private static JSONObject cardJson(Card c, boolean zipAsNumber) throws JSONException
	{
		Object zip = c.zip;
		if (zipAsNumber)
		{
			zip = Integer.valueOf(c.zip.matches("[0-9]+") ? Integer.parseInt(c.zip) : 0);
		}
		return new JSONObject().put("cardType", c.type).put("last4", c.last4).put("token", c.token).put("disabled", c.disabled)
			.put("cardholderName", c.holder).put("expirationMonth", c.month).put("expirationYear", c.year)
			.put("googleWallet", c.wallet).put("zipcode", zip).put("default", c.isDefault);
	}

	synchronized JSONObject resetPassword(Map<String, Object> p) throws JSONException
	{
		String phone = phoneParam(p);
		Account a = phone == null ? null : accounts.get(phone);
		if (a == null)
		{
			return fail("We couldn't find an account with that phone number.");
		}
		a.pin = String.format(Locale.US, "%04d", random.nextInt(10000));
		a.password = a.pin;
		System.out.println("server: password reset for " + a.phone + ", PIN " + a.pin);
		return ok("We've sent a PIN to " + phoneText(a.phone) + ". Use it as your password to sign in.");
	}

	synchronized String pinFor(String phone)
	{
		Account a = accounts.get(normPhone(phone));
		return a == null ? null : a.pin;
	}

	synchronized JSONObject profile(Map<String, Object> p, String base) throws JSONException
	{
		Account a = account(p);
		JSONObject invite = new JSONObject(seed.getJSONObject("invite").toString());
		String url = invite.getString("postfixMessageUrl");
		invite.put("postfixMessageUrl", url.startsWith("/") ? base + url : url);
		invite.put("sent", a == null ? 0 : a.invitesSent);
		JSONObject app = seed.getJSONObject("app");
		int version = integer(p, "versionCode", -1);
		JSONObject update = new JSONObject()
			.put("update", version >= 0 && version < app.getInt("minVersionCode"))
			.put("suggestUpdate", version >= 0 && version < app.getInt("latestVersionCode"));
		return ok("").put("invite", invite).put("appData", new JSONObject().put("UpdateAvailable", update))
			.put("featureToggle", new JSONObject(seed.getJSONObject("featureToggle").toString()));
	}

	synchronized JSONObject updateAccount(Map<String, Object> p) throws JSONException
	{
		Account a = account(p);
		if (a == null)
		{
			return denied(p);
		}
		String name = str(p, "name", a.name).trim();
		String email = str(p, "email", a.email).trim();
		String phone = normPhone(str(p, "newPhone", a.phone));
		if (name.isEmpty())
		{
			return fail("Please enter your name.");
		}
		if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
		{
			return fail("Please enter a valid email address.");
		}
		if (phone.length() != 10)
		{
			return fail("Please enter a 10-digit phone number.");
		}
		if (!phone.equals(a.phone) && accounts.containsKey(phone))
		{
			return fail("Another account already uses this phone number.");
		}
		accounts.remove(a.phone);
		a.phone = phone;
		a.name = name;
		a.email = email;
		accounts.put(phone, a);
		return ok("Your account has been updated.").put("accountDetails",
			new JSONObject().put("Name", a.name).put("PhoneNumber", a.phone).put("EmailAddr", a.email));
	}

	synchronized JSONObject changePassword(Map<String, Object> p) throws JSONException
	{
		Account a = account(p);
		if (a == null)
		{
			return denied(p);
		}
		String newPassword = str(p, "newPassword", "");
		if (!a.password.equals(str(p, "oldPassword")))
		{
			return fail("Your current password is incorrect.");
		}
		if (newPassword.length() < 4)
		{
			return fail("Your new password must be at least 4 characters.");
		}
		a.password = newPassword;
		return ok("Your password has been changed.");
	}

	synchronized JSONObject logout(Map<String, Object> p) throws JSONException
	{
		Account a = account(p);
		if (a != null)
		{
			a.loggedIn = false;
		}
		return ok("You have been logged out.");
	}

	synchronized JSONObject acceptTerms(Map<String, Object> p) throws JSONException
	{
		Account a = account(p);
		if (a == null)
		{
			return denied(p);
		}
		a.termsAccepted = true;
		return ok("Thank you for accepting the terms.");
	}

	// ---- cards (B1-B4)

	private static String checkExpiry(String month, String year)
	{
		int m, y;
		try
		{
			m = Integer.parseInt(month.trim());
			y = Integer.parseInt(year.trim());
		}
		catch (NumberFormatException e)
		{
			return "Please enter a valid expiration date.";
		}
		y = y < 100 ? 2000 + y : y;
		Calendar now = Calendar.getInstance();
		if (m < 1 || m > 12 || y * 12 + m < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1)
		{
			return "Please enter a valid expiration date.";
		}
		return null;
	}

	private static String cardType(String number)
	{
		if (number.startsWith("4"))
		{
			return "Visa";
		}
		if (number.matches("5[1-5].*|2[2-7].*"))
		{
			return "MasterCard";
		}
		if (number.matches("3[47].*"))
		{
			return "American Express";
		}
		if (number.startsWith("6"))
		{
			return "Discover";
		}
		return "Card";
	}

	synchronized JSONObject addCard(Map<String, Object> p) throws JSONException
	{
		Account a = account(p);
		if (a == null)
		{
			return denied(p);
		}
		String number = str(p, "cardNumber", "").replaceAll("[ -]", "");
		String cvv = str(p, "cardCvv", "").trim();
		String holder = str(p, "cardholderName", "").trim();
		String zip = str(p, "cardZipcode", "").trim();
		String month = str(p, "cardExpMonth", "").trim();
		String year = str(p, "cardExpYear", "").trim();
		String wallet = str(p, "googleWallet", "");
		if (!number.matches("[0-9]{13,16}"))
		{
			return fail("Please enter a valid card number.");
		}
		if (!cvv.matches("[0-9]{3,5}"))
		{
			return fail("Please enter a valid security code.");
		}
		if (holder.length() <= 2)
		{
			return fail("Please enter the name on the card.");
		}
		if (!zip.matches("[0-9]{5}"))
		{
			return fail("Please enter a valid zip code.");
		}
		String expiry = checkExpiry(month, year);
		if (expiry != null)
		{
			return fail(expiry);
		}
		for (Card c : a.cards)
		{
			c.isDefault = false;
		}
		Card c = newCard(a, cardType(number), number.substring(number.length() - 4), holder, month,
			year.length() == 2 ? "20" + year : year, zip, wallet);
		c.isDefault = true;
		return ok("Your card has been added.").put("newCard", cardJson(c, false)).put("googleWallet", wallet);
	}

	synchronized JSONObject deleteCard(Map<String, Object> p) throws JSONException
	{
		Account a = account(p);
		if (a == null)
		{
			return denied(p);
		}
		Card c = card(a, str(p, "token", str(p, "cardId", "")));
		if (c == null)
		{
			return fail("We couldn't find that card.");
		}
		a.cards.remove(c);
		if (c.isDefault && !a.cards.isEmpty())
		{
			a.cards.get(0).isDefault = true;
		}
		Card d = defaultCard(a);
		return ok("Your card has been removed.").put("defaultToken", d == null ? "" : d.token);
	}

	synchronized JSONObject setDefaultCard(Map<String, Object> p) throws JSONException
	{
		Account a = account(p);
		if (a == null)
		{
			return denied(p);
		}
		Card c = card(a, str(p, "token", str(p, "cardId", "")));
		if (c == null || c.disabled)
		{
			return fail("We couldn't find that card.");
		}
		for (Card other : a.cards)
		{
			other.isDefault = other == c;
		}
		return ok("Your default card has been changed.");
	}

	synchronized JSONObject prepareCardEdit(Map<String, Object> p, String base) throws JSONException
	{
		Account a = account(p);
		if (a == null)
		{
			return denied(p);
		}
		Card c = card(a, str(p, "token", str(p, "cardId", "")));
		if (c == null)
		{
			return fail("We couldn't find that card.");
		}
		String tr = hex(24);
		trData.put(tr, new Object[] { a, c });
		return ok("").put("formUrl", base + "/2/cards/edit/submit").put("trData", tr);
	}

	synchronized JSONObject submitCardEdit(Map<String, Object> p) throws JSONException
	{
		Object[] entry = trData.remove(str(p, "trData", str(p, "tr_data", "")));
		if (entry == null)
		{
			return fail("This card form has expired. Please try again.").put("code", 2);
		}
		Card c = (Card) entry[1];
		String holder = str(p, "cardholderName", c.holder).trim();
		String month = str(p, "expirationMonth", c.month).trim();
		String year = str(p, "expirationYear", c.year).trim();
		String expiry = str(p, "expirationDate", "").trim();
		if (expiry.matches("[0-9]{1,2}/[0-9]{2,4}"))
		{
			month = expiry.split("/")[0];
			year = expiry.split("/")[1];
		}
		String zip = str(p, "zipcode", str(p, "postalCode", c.zip)).trim();
		String number = str(p, "cardNumber", "").replaceAll("[ -]", "");
		String cvv = str(p, "cardCvv", "").trim();
		String problem = holder.length() <= 2 ? "Please enter the name on the card."
			: !zip.matches("[0-9]{5}") ? "Please enter a valid zip code."
			: !number.isEmpty() && !number.matches("[0-9]{13,16}") ? "Please enter a valid card number."
			: !cvv.isEmpty() && !cvv.matches("[0-9]{3,5}") ? "Please enter a valid security code." : checkExpiry(month, year);
		if (problem != null)
		{
			return fail(problem).put("code", 1);
		}
		if (!number.isEmpty())
		{
			c.type = cardType(number);
			c.last4 = number.substring(number.length() - 4);
		}
		c.holder = holder;
		c.month = month;
		c.year = year.length() == 2 ? "20" + year : year;
		c.zip = zip;
		return ok("Your card has been updated.").put("newCard", cardJson(c, true));
	}

	// ---- drivers (C1-C3, C14, C15)

	/** Frees seed drivers whose own (unseen) ride is over. */
	private void refreshDrivers(long now)
	{
		for (Driver d : drivers.values())
		{
			if (d.status == 2 && d.busyUntil > 0 && now >= d.busyUntil && activeRideOf(d) == null)
			{
				d.status = 1;
				d.busyUntil = 0;
			}
		}
	}

	private Ride activeRideOf(Driver d)
	{
		for (Ride r : rides)
		{
			if (r.driver == d && (WAITING.equals(r.state) || ONBOARD.equals(r.state)))
			{
				return r;
			}
		}
		return null;
	}

	/** {lat, lng, eta seconds} of the ride's car at time now. */
	private static double[] vehicle(Ride r, long now)
	{
		double[] from, to;
		long since;
		if (RIDE_REQUEST.equals(r.state))
		{
			double m = Geo.metres(r.driver.lat, r.driver.lng, r.pickup.lat, r.pickup.lng);
			return new double[] { r.driver.lat, r.driver.lng, Geo.seconds(m) };
		}
		if (WAITING.equals(r.state) && r.arrivedAt == 0)
		{
			from = new double[] { r.startLat, r.startLng };
			to = new double[] { r.pickup.lat, r.pickup.lng };
			since = r.acceptedAt;
		}
		else if (WAITING.equals(r.state))
		{
			return new double[] { r.pickup.lat, r.pickup.lng, 0 };
		}
		else if (ONBOARD.equals(r.state))
		{
			from = new double[] { r.pickup.lat, r.pickup.lng };
			to = new double[] { r.dropoff.lat, r.dropoff.lng };
			since = r.onboardAt;
		}
		else
		{
			return new double[] { r.dropoff.lat, r.dropoff.lng, 0 };
		}
		double total = Geo.metres(from[0], from[1], to[0], to[1]);
		double done = Math.max(0, now - since) / 1000.0 * Geo.CITY_SPEED;
		double[] at = Geo.along(from[0], from[1], to[0], to[1], total <= 0 ? 1 : done / total);
		return new double[] { at[0], at[1], Geo.seconds(Math.max(0, total - done)) };
	}

	private double[] position(Driver d, long now)
	{
		Ride r = activeRideOf(d);
		return r == null ? new double[] { d.lat, d.lng } : vehicle(r, now);
	}

	private int etaToFinish(Driver d, long now)
	{
		Ride r = activeRideOf(d);
		if (r != null)
		{
			int eta = (int) vehicle(r, now)[2];
			return WAITING.equals(r.state) ? eta + Geo.seconds(Geo.metres(r.pickup.lat, r.pickup.lng, r.dropoff.lat, r.dropoff.lng)) : eta;
		}
		return d.status == 2 && d.busyUntil > now ? (int) ((d.busyUntil - now) / 1000) : 0;
	}

	private int quote(Driver d, double[] pickup, double[] dropoff) throws JSONException
	{
		JSONObject pricing = seed.getJSONObject("pricing");
		double raw = pricing.getDouble("baseFare");
		if (pickup != null && dropoff != null)
		{
			raw += pricing.getDouble("perMile") * Geo.miles(pickup[0], pickup[1], dropoff[0], dropoff[1]);
		}
		return Math.max(pricing.getInt("minimumFare"), (int) Math.round(raw * d.priceFactor));
	}

	private JSONObject driverJson(Driver d, Account a, double[] pickup, double[] dropoff, String base, long now) throws JSONException
	{
		JSONObject j = new JSONObject(d.data.toString());
		j.remove("priceFactor");
		j.remove("busySeconds");
		String first = firstName(d);
		double[] at = position(d, now);
		int toFinish = etaToFinish(d, now);
		j.put("DriverID", d.id).put("ID", d.id).put("Status", d.status).put("FirstName", first).put("DisplayName", first)
			.put("Rating", Geo.round(d.rating, 2)).put("RidesTotal", d.ridesTotal)
			.put("DriverPic", base + "/images/driver/" + d.id + ".png").put("VehiclePic", base + "/images/vehicle/" + d.id + ".png")
			.put("LastUpdated", now / 1000).put("ImageUploadTimestamp", Long.toString(startedAt / 1000))
			.put("StampName", j.optString("StampName", "")).put("StampPic", j.optString("StampPic", ""))
			.put("ButtonName", j.optString("ButtonName", "")).put("BumperSticker", j.optString("BumperSticker", ""))
			.put("IsFavorite", a != null && a.favorites.contains(d.id))
			.put("Latitude", Geo.round(at[0], 6)).put("Longitude", Geo.round(at[1], 6))
			.put("EtaToFinish", toFinish).put("Price", quote(d, pickup, dropoff));
		if (pickup != null)
		{
			double m = Geo.metres(at[0], at[1], pickup[0], pickup[1]);
			j.put("Distance", Geo.round(m / Geo.METRES_PER_MILE, 2)).put("PickupETA", (d.status == 2 ? toFinish : 0) + Geo.seconds(m));
		}
		else
		{
			j.put("Distance", -1).put("PickupETA", -1);
		}
		return j;
	}

	synchronized JSONObject closest(Map<String, Object> p, String base) throws JSONException
	{
		long now = System.currentTimeMillis();
		refreshDrivers(now);
		Account a = account(p);
		Double plat = dbl(p, "pickupLat"), plng = dbl(p, "pickupLng"), dlat = dbl(p, "dropoffLat"), dlng = dbl(p, "dropoffLng");
		if (plat == null || plng == null)
		{
			return fail("pickupLat and pickupLng are needed.").put("status", 2).put("drivers", new JSONArray());
		}
		final double[] pickup = { plat, plng };
		double[] dropoff = dlat == null || dlng == null ? null : new double[] { dlat, dlng };
		if (a != null)
		{
			a.lastPickup = pickup;
			a.lastDropoff = dropoff;
		}
		JSONObject area = seed.getJSONObject("serviceArea");
		JSONObject reply = ok("").put("pickup", new JSONObject().put("latitude", plat).put("longitude", plng));
		JSONArray list = new JSONArray();
		int status;
		if (Geo.miles(plat, plng, area.getDouble("lat"), area.getDouble("lng")) > area.getDouble("radiusMiles"))
		{
			status = 3;
		}
		else
		{
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (Driver d : drivers.values())
			{
				if ((d.status == 1 || d.status == 2) && (a == null || !a.blocked.contains(d.id)))
				{
					JSONObject j = driverJson(d, a, pickup, dropoff, base, now);
					if (j.getDouble("Distance") <= area.getDouble("driverRadiusMiles"))
					{
						found.add(j);
					}
				}
			}
			Collections.sort(found, new Comparator<JSONObject>()
			{
				public int compare(JSONObject x, JSONObject y)
				{
					return Integer.compare(x.optInt("PickupETA"), y.optInt("PickupETA"));
				}
			});
			for (int i = 0; i < found.size() && i < 10; i++)
			{
				list.put(found.get(i));
			}
			status = list.length() > 0 ? 0 : 2;
		}
		reply.put("status", status).put("drivers", list);
		if (dropoff != null)
		{
			double m = Geo.metres(plat, plng, dlat, dlng);
			List<double[]> stops = new ArrayList<double[]>();
			stops.add(pickup);
			stops.add(dropoff);
			reply.put("dropoff", new JSONObject().put("latitude", dlat).put("longitude", dlng));
			reply.put("route", new JSONObject().put("success", true).put("time", Geo.seconds(m))
				.put("dist", Geo.round(m / Geo.METRES_PER_MILE, 2)).put("polyline", Geo.encode(Geo.path(stops))));
		}
		return reply;
	}

	private static List<Integer> ids(Map<String, Object> p)
	{
		List<Integer> out = new ArrayList<Integer>();
		Object v = p.containsKey("ids") ? p.get("ids") : p.get("driverId");
		if (v instanceof JSONArray)
		{
			for (int i = 0; i < ((JSONArray) v).length(); i++)
			{
				out.add(((JSONArray) v).optInt(i, -1));
			}
		}
		else if (v != null && v != JSONObject.NULL)
		{
			for (String s : v.toString().replaceAll("[\\[\\]\" ]", "").split(","))
			{
				try
				{
					out.add((int) Double.parseDouble(s));
				}
				catch (NumberFormatException e)
				{
					// not an id
				}
			}
		}
		return out;
	}

	synchronized JSONObject driverProfiles(Map<String, Object> p, String base) throws JSONException
	{
		long now = System.currentTimeMillis();
		refreshDrivers(now);
		Account a = account(p);
		List<Integer> wanted = ids(p);
		if (wanted.isEmpty() && a != null)
		{
			wanted = a.favorites;
		}
		JSONObject out = new JSONObject();
		for (int id : wanted)
		{
			Driver d = drivers.get(id);
			if (d != null)
			{
				out.put(Integer.toString(id), driverJson(d, a, a == null ? null : a.lastPickup, a == null ? null : a.lastDropoff, base, now));
			}
		}
		return ok("").put("drivers", out);
	}

	synchronized JSONObject driverStatuses(Map<String, Object> p) throws JSONException
	{
		long now = System.currentTimeMillis();
		refreshDrivers(now);
		JSONArray out = new JSONArray();
		for (int id : ids(p))
		{
			Driver d = drivers.get(id);
			if (d != null)
			{
				out.put(new JSONObject().put("DriverID", id).put("Status", d.status).put("EtaToFinish", etaToFinish(d, now)));
			}
		}
		return ok("").put("drivers", out);
	}

	// ---- places, geocoding, directions (C4-C6, D5)

	private Place nearest(double lat, double lng)
	{
		Place best = null;
		double bestM = Double.MAX_VALUE;
		for (Place p : places)
		{
			double m = Geo.metres(lat, lng, p.lat, p.lng);
			if (m < bestM)
			{
				bestM = m;
				best = p;
			}
		}
		return best;
	}

	private List<Place> byDistance(final double lat, final double lng, List<Place> from)
	{
		List<Place> out = new ArrayList<Place>(from);
		Collections.sort(out, new Comparator<Place>()
		{
			public int compare(Place x, Place y)
			{
				return Double.compare(Geo.metres(lat, lng, x.lat, x.lng), Geo.metres(lat, lng, y.lat, y.lng));
			}
		});
		return out;
	}

	private static JSONObject placeEntry(String name, String street, String city, String state, double lat, double lng) throws JSONException
	{
		return new JSONObject().put("address", new JSONObject().put("street", street).put("city", city).put("state", state).put("name", name))
			.put("lat", lat).put("lng", lng);
	}

	synchronized JSONObject searchPlaces(Map<String, Object> p) throws JSONException
	{
		Account a = account(p);
		String query = str(p, "query", "").trim().toLowerCase(Locale.US);
		JSONObject area = seed.getJSONObject("serviceArea");
		Double lat = dbl(p, "lat"), lng = dbl(p, "lng");
		double la = lat == null ? area.getDouble("lat") : lat, ln = lng == null ? area.getDouble("lng") : lng;
		JSONObject reply = ok("");
		if (query.isEmpty())
		{
			for (int k = 0; k < 2; k++)
			{
				JSONArray list = new JSONArray();
				Set<String> seen = new HashSet<String>();
				for (int i = rides.size() - 1; a != null && i >= 0; i--)
				{
					Ride r = rides.get(i);
					Stop s = k == 0 ? r.pickup : r.dropoff;
					if (r.account == a && s != null && seen.add(s.name + "|" + s.street))
					{
						list.put(placeEntry(s.name, s.street, s.city, s.state, s.lat, s.lng));
					}
				}
				if (list.length() == 0)
				{
					for (Place pl : byDistance(la, ln, places))
					{
						list.put(placeEntry(pl.name, pl.street, pl.city, pl.state, pl.lat, pl.lng));
					}
				}
				reply.put(k == 0 ? "PickupHistory" : "DropoffHistory", list);
			}
			return reply;
		}
		List<Place> hits = new ArrayList<Place>();
		for (Place pl : places)
		{
			String text = (pl.name + " " + pl.street + " " + pl.neighborhood + " " + pl.city).toLowerCase(Locale.US);
			boolean all = true;
			for (String word : query.split("\\s+"))
			{
				all &= text.contains(word);
			}
			if (all)
			{
				hits.add(pl);
			}
		}
		JSONArray list = new JSONArray();
		for (Place pl : byDistance(la, ln, hits))
		{
			list.put(placeEntry(pl.name, pl.street, pl.city, pl.state, pl.lat, pl.lng));
		}
		return reply.put("Results", list);
	}

	private static double[] latLng(Map<String, Object> p, String key, String latKey, String lngKey)
	{
		String v = str(p, key);
		if (v != null && v.contains(","))
		{
			String[] parts = v.split(",");
			try
			{
				return new double[] { Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()) };
			}
			catch (NumberFormatException e)
			{
				return null;
			}
		}
		Double lat = dbl(p, latKey), lng = dbl(p, lngKey);
		return lat == null || lng == null ? null : new double[] { lat, lng };
	}

	private static JSONObject component(String name, String shortName, String type) throws JSONException
	{
		return new JSONObject().put("long_name", name).put("short_name", shortName).put("types", new JSONArray().put(type).put("political"));
	}

	private static JSONObject geocodeResult(Place pl, double lat, double lng, String locationType) throws JSONException
	{
		String[] street = pl.street.split(" ", 2);
		boolean numbered = street.length == 2 && street[0].matches("[0-9]+[A-Za-z]?");
		JSONArray parts = new JSONArray()
			.put(component(numbered ? street[0] : "", numbered ? street[0] : "", "street_number"))
			.put(component(numbered ? street[1] : pl.street, numbered ? street[1] : pl.street, "route"))
			.put(component(pl.neighborhood, pl.neighborhood, "neighborhood"))
			.put(component(pl.city, pl.city, "locality"))
			.put(component(pl.state, pl.state, "administrative_area_level_1"))
			.put(component("United States", "US", "country"))
			.put(component(pl.zip, pl.zip, "postal_code"));
		return new JSONObject().put("formatted_address", pl.street + ", " + pl.city + ", " + pl.state + " " + pl.zip + ", USA")
			.put("address_components", parts).put("types", new JSONArray().put("street_address")).put("place_name", pl.name)
			.put("geometry", new JSONObject().put("location", new JSONObject().put("lat", lat).put("lng", lng)).put("location_type", locationType));
	}

	synchronized JSONObject geocode(Map<String, Object> p) throws JSONException
	{
		double[] at = latLng(p, "latlng", "lat", "lng");
		Place pl = at == null ? null : nearest(at[0], at[1]);
		if (pl == null)
		{
			return new JSONObject().put("status", at == null ? "INVALID_REQUEST" : "ZERO_RESULTS").put("results", new JSONArray());
		}
		return new JSONObject().put("status", "OK").put("results", new JSONArray()
			.put(geocodeResult(pl, at[0], at[1], "APPROXIMATE")).put(geocodeResult(pl, pl.lat, pl.lng, "ROOFTOP")));
	}

	synchronized JSONObject directions(Map<String, Object> p) throws JSONException
	{
		double[] origin = latLng(p, "origin", "originLat", "originLng");
		double[] destination = latLng(p, "destination", "destinationLat", "destinationLng");
		if (origin == null || destination == null)
		{
			return new JSONObject().put("status", "INVALID_REQUEST").put("routes", new JSONArray());
		}
		List<double[]> stops = new ArrayList<double[]>();
		stops.add(origin);
		String waypoints = str(p, "waypoints", "");
		for (String w : waypoints.split("\\|"))
		{
			Map<String, Object> one = new HashMap<String, Object>();
			one.put("w", w.replaceFirst("^via:", ""));
			double[] at = latLng(one, "w", "", "");
			if (at != null)
			{
				stops.add(at);
			}
		}
		stops.add(destination);
		JSONArray legs = new JSONArray();
		double north = -90, south = 90, east = -180, west = 180;
		for (int i = 0; i + 1 < stops.size(); i++)
		{
			double[] a = stops.get(i), b = stops.get(i + 1);
			double m = Geo.metres(a[0], a[1], b[0], b[1]);
			Place from = nearest(a[0], a[1]), to = nearest(b[0], b[1]);
			legs.put(new JSONObject()
				.put("distance", new JSONObject().put("value", (int) Math.round(m)).put("text", Geo.milesText(m)))
				.put("duration", new JSONObject().put("value", Geo.seconds(m)).put("text", Geo.minutesText(Geo.seconds(m))))
				.put("start_location", new JSONObject().put("lat", a[0]).put("lng", a[1]))
				.put("end_location", new JSONObject().put("lat", b[0]).put("lng", b[1]))
				.put("start_address", from == null ? "" : from.street + ", " + from.city)
				.put("end_address", to == null ? "" : to.street + ", " + to.city));
		}
		for (double[] s : stops)
		{
			north = Math.max(north, s[0]);
			south = Math.min(south, s[0]);
			east = Math.max(east, s[1]);
			west = Math.min(west, s[1]);
		}
		JSONObject route = new JSONObject().put("summary", "").put("legs", legs)
			.put("overview_polyline", new JSONObject().put("points", Geo.encode(Geo.path(stops))))
			.put("bounds", new JSONObject().put("northeast", new JSONObject().put("lat", north).put("lng", east))
				.put("southwest", new JSONObject().put("lat", south).put("lng", west)));
		return new JSONObject().put("status", "OK").put("routes", new JSONArray().put(route));
	}

	// ---- rides (C7-C13, C16-C19)

	/** The account's latest ride while it is open, or while its end is still to be told. */
	private Ride currentRide(Account a)
	{
		for (int i = rides.size() - 1; i >= 0; i--)
		{
			Ride r = rides.get(i);
			if (r.account == a)
			{
				boolean open = RIDE_REQUEST.equals(r.state) || WAITING.equals(r.state) || ONBOARD.equals(r.state)
					|| PAYMENT.equals(r.state) || RATING.equals(r.state);
				boolean untold = (DRIVER_CANCELLED.equals(r.state) || TIMEOUT.equals(r.state) || NONE_AVAILABLE.equals(r.state)) && !r.endReported;
				return open || untold ? r : null;
			}
		}
		return null;
	}

	private Stop stop(Map<String, Object> p, String prefix, double[] fallback)
	{
		Double lat = dbl(p, prefix + "Lat"), lng = dbl(p, prefix + "Lng");
		double[] at = lat != null && lng != null ? new double[] { lat, lng } : fallback;
		if (at == null)
		{
			return null;
		}
		Place near = nearest(at[0], at[1]);
		Stop s = new Stop();
		s.lat = at[0];
		s.lng = at[1];
		String address = str(p, prefix + "Address", "").trim();
		s.street = address.isEmpty() ? near.street : address.split(",")[0].trim();
		s.city = near.city;
		s.state = near.state;
		s.name = str(p, prefix + "Name", "").trim();
		if (s.name.isEmpty())
		{
			s.name = address.isEmpty() ? near.name : s.street;
		}
		return s;
	}

	private JSONObject refuse(String title, String message) throws JSONException
	{
		return fail(message).put("type", "ride_request_timeout").put("title", title).put("message", message);
	}

	synchronized JSONObject requestRide(Map<String, Object> p, String base) throws JSONException
	{
		long now = System.currentTimeMillis();
		refreshDrivers(now);
		Account a = account(p);
		if (a == null)
		{
			JSONObject no = denied(p);
			return refuse("Unable to send request", no.getString("reason"));
		}
		Driver d = drivers.get(integer(p, "driverId", -1));
		Ride current = currentRide(a);
		if (current != null && RATING.equals(current.state))
		{
			// a rating that never came closes the ride unrated
			current.state = CLOSED;
			current.closedAt = now;
			current = null;
		}
		if (current != null && PAYMENT.equals(current.state))
		{
			return refuse("Payment needed", "Please pay for your last ride first.");
		}
		if (current != null && !DRIVER_CANCELLED.equals(current.state) && !TIMEOUT.equals(current.state) && !NONE_AVAILABLE.equals(current.state))
		{
			return refuse("Ride in progress", "You already have a ride in progress.");
		}
		if (d == null || a.blocked.contains(d.id))
		{
			return refuse("Driver unavailable", "That driver can't be requested. Please choose another driver.");
		}
		if (d.status != 1)
		{
			return refuse("Driver unavailable", firstName(d) + " can't take a ride right now. Please choose another driver.");
		}
		if (defaultCard(a) == null)
		{
			return refuse("Payment needed", "Please add a payment method before requesting a ride.");
		}
		Stop pickup = stop(p, "pickup", a.lastPickup);
		Stop dropoff = stop(p, "dropoff", a.lastDropoff);
		if (pickup == null || dropoff == null)
		{
			return refuse("Unable to send request", pickup == null ? "Please set a pickup location." : "Please set a dropoff location.");
		}
		if (current != null)
		{
			current.endReported = true;
		}
		Ride r = new Ride();
		int n = nextRide++;
		r.routeId = 1000 + n;
		r.ticketId = 5000 + n;
		r.account = a;
		r.driver = d;
		r.deviceId = str(p, "deviceId", a.deviceId);
		r.note = str(p, "note", "");
		r.pickup = pickup;
		r.dropoff = dropoff;
		r.fare = quote(d, new double[] { pickup.lat, pickup.lng }, new double[] { dropoff.lat, dropoff.lng });
		r.shareSecret = hex(12);
		r.base = base;
		r.state = RIDE_REQUEST;
		r.requestedAt = now;
		rides.add(r);
		return ok("").put("routeId", r.routeId).put("ticketId", r.ticketId).put("driverId", d.id)
			.put("message", "Sending " + firstName(d) + " your request...");
	}

	private static JSONObject rideIds(Ride r) throws JSONException
	{
		return new JSONObject().put("routeId", r.routeId).put("ticketId", r.ticketId).put("driverId", r.driver.id);
	}

	private long publish(Ride r, String type, JSONObject event) throws JSONException
	{
		return pubsub.publish("server_" + r.deviceId, event.put("type", type), "server");
	}

	private static JSONObject noRide(String base) throws JSONException
	{
		return new JSONObject().put("success", true).put("reason", "").put("state", NO_RIDE).put("routeId", -1).put("ticketId", -1)
			.put("driverId", -1).put("fare", -1).put("nodeServer", base).put("detour", false).put("message", "").put("title", "");
	}

	private String[] endTexts(Ride r) throws JSONException
	{
		String first = firstName(r.driver);
		if (DRIVER_CANCELLED.equals(r.state))
		{
			return new String[] { "Driver cancelled", first + " had to cancel. Please request another driver." };
		}
		if (TIMEOUT.equals(r.state))
		{
			return new String[] { "No response", first + " didn't respond. Please choose another driver." };
		}
		return new String[] { "No drivers available", "There are no drivers available right now. Please try again soon." };
	}

	/** The reestablish payload of the ride at time now. */
	private JSONObject statePayload(Ride r, long now) throws JSONException
	{
		String first = firstName(r.driver);
		double[] v = vehicle(r, now);
		boolean fared = !RIDE_REQUEST.equals(r.state) && !DRIVER_CANCELLED.equals(r.state) && !TIMEOUT.equals(r.state) && !NONE_AVAILABLE.equals(r.state);
		String title = "", message;
		if (RIDE_REQUEST.equals(r.state))
		{
			message = "Sending " + first + " your request...";
		}
		else if (WAITING.equals(r.state))
		{
			message = r.arrivedAt > 0 ? first + " has arrived." : first + " is on the way and will arrive in " + Geo.minutesText((int) v[2]) + ".";
		}
		else if (ONBOARD.equals(r.state))
		{
			message = "On the way to " + r.dropoff.name + ".";
		}
		else if (PAYMENT.equals(r.state))
		{
			message = "You have arrived. Your fare is $" + r.fare + ".";
		}
		else if (RATING.equals(r.state))
		{
			message = "Please rate your ride with " + first + ".";
		}
		else
		{
			String[] texts = endTexts(r);
			title = texts[0];
			message = texts[1];
		}
		// a request no car took ends, for the app, as one no driver answered
		return rideIds(r).put("success", true).put("reason", "").put("state", NONE_AVAILABLE.equals(r.state) ? TIMEOUT : r.state).put("fare", fared ? r.fare : -1)
			.put("nodeServer", r.base).put("detour", false).put("title", title).put("message", message)
			.put("pAddr", r.pickup.address()).put("pName", r.pickup.name).put("pLat", r.pickup.lat).put("pLng", r.pickup.lng)
			.put("dAddr", r.dropoff.address()).put("dName", r.dropoff.name).put("dLat", r.dropoff.lat).put("dLng", r.dropoff.lng)
			.put("vehicle", new JSONObject().put("lat", Geo.round(v[0], 6)).put("lng", Geo.round(v[1], 6)).put("eta", (int) v[2]));
	}

	synchronized JSONObject reestablish(Map<String, Object> p, String base) throws JSONException
	{
		Account a = account(p);
		if (a == null)
		{
			return noRide(base).put("success", false).put("reason", denied(p).getString("reason"));
		}
		Ride r = currentRide(a);
		if (r == null)
		{
			return noRide(base);
		}
		if (DRIVER_CANCELLED.equals(r.state) || TIMEOUT.equals(r.state) || NONE_AVAILABLE.equals(r.state))
		{
			r.endReported = true;
			if (r.endEventTt > 0 && pubsub.wasDelivered("server_" + r.deviceId, r.endEventTt))
			{
				return noRide(base);
			}
		}
		return statePayload(r, System.currentTimeMillis());
	}

	private Ride ride(int routeId)
	{
		for (Ride r : rides)
		{
			if (r.routeId == routeId)
			{
				return r;
			}
		}
		return null;
	}

	/** The job payload for a driver, and for the ride when it is the account's. */
	private JSONObject jobPayload(Driver d, Ride r, Account a, String base, long now) throws JSONException
	{
		JSONObject pricing = seed.getJSONObject("pricing");
		String first = firstName(d);
		double[] pickup = r != null ? new double[] { r.pickup.lat, r.pickup.lng } : a == null ? null : a.lastPickup;
		double[] dropoff = r != null ? new double[] { r.dropoff.lat, r.dropoff.lng } : a == null ? null : a.lastDropoff;
		double[] v;
		if (r != null)
		{
			v = vehicle(r, now);
		}
		else
		{
			double[] at = position(d, now);
			v = new double[] { at[0], at[1], pickup == null ? 0 : Geo.seconds(Geo.metres(at[0], at[1], pickup[0], pickup[1])) };
		}
		long accepted = r != null && r.acceptedAt > 0 ? r.acceptedAt : now;
		return ok("")
			.put("share", new JSONObject().put("shareSecret", r == null ? "" : r.shareSecret).put("publishId", r == null ? "-1" : Integer.toString(r.routeId)))
			.put("sharedRide", r == null ? null : sharedRide(r))
			.put("driver", driverJson(d, a, pickup, dropoff, base, now))
			.put("groupSmsEnabled", r != null)
			.put("payment", new JSONObject().put("min", pricing.getInt("minPayment")).put("max", pricing.getInt("maxPayment")))
			.put("vehicle", new JSONObject().put("Fare", r == null ? quote(d, pickup, dropoff) : r.fare).put("Eta", (int) v[2])
				.put("lat", Geo.round(v[0], 6)).put("lng", Geo.round(v[1], 6)).put("eta", (int) v[2]))
			.put("cancel", new JSONObject().put("feeTimestamp", accepted / 1000 + pricing.getInt("freeCancelSeconds"))
				.put("messageFee", "Cancelling now costs a $" + pricing.getInt("cancelFee") + " fee.")
				.put("message", "Are you sure you want to cancel your ride with " + first + "?"))
			.put("rating", new JSONObject(seed.getJSONObject("rating").toString()))
			.put("notification", notice);
	}

	synchronized JSONObject job(Map<String, Object> p, String base) throws JSONException
	{
		Account a = account(p);
		Driver d = drivers.get(integer(p, "driverId", -1));
		if (d == null)
		{
			return fail("We couldn't find that driver.");
		}
		Ride r = ride(integer(p, "routeId", -1));
		if (r != null && (r.account != a || r.driver != d))
		{
			r = null;
		}
		return jobPayload(d, r, a, base, System.currentTimeMillis());
	}

	synchronized JSONObject cancelRequest(Map<String, Object> p) throws JSONException
	{
		Account a = account(p);
		if (a == null)
		{
			return denied(p);
		}
		Ride r = currentRide(a);
		if (r != null && WAITING.equals(r.state))
		{
			// the passenger's cancel of an accepted ride (the end-ride dialog) cancels it as ride/cancel does
			return cancelRide(p);
		}
		if (r == null || !RIDE_REQUEST.equals(r.state))
		{
			return fail("There is no ride request to cancel.");
		}
		r.state = CANCELLED;
		r.closedAt = System.currentTimeMillis();
		publish(r, "confirm_passenger_cancel_request", rideIds(r));
		return ok("Your request has been cancelled.");
	}

	synchronized JSONObject cancelRide(Map<String, Object> p) throws JSONException
	{
		Account a = account(p);
		if (a == null)
		{
			return denied(p);
		}
		Ride r = currentRide(a);
		if (r != null && ONBOARD.equals(r.state))
		{
			return fail("You can't cancel a ride once you're onboard.");
		}
		if (r == null || !(RIDE_REQUEST.equals(r.state) || WAITING.equals(r.state)))
		{
			return fail("There is no ride to cancel.");
		}
		long now = System.currentTimeMillis();
		JSONObject pricing = seed.getJSONObject("pricing");
		int fee = 0;
		if (WAITING.equals(r.state))
		{
			fee = now / 1000 > r.acceptedAt / 1000 + pricing.getInt("freeCancelSeconds") ? pricing.getInt("cancelFee") : 0;
			double[] v = vehicle(r, now);
			r.driver.lat = v[0];
			r.driver.lng = v[1];
			r.driver.status = 1;
		}
		r.fee = fee;
		r.comments = str(p, "message", "");
		r.state = CANCELLED;
		r.closedAt = now;
		int fromCredit = Math.min(a.credit, fee);
		a.credit -= fromCredit;
		r.creditUsed = fromCredit;
		r.charged = fee - fromCredit;
		publish(r, "confirm_passenger_cancelled", rideIds(r).put("fee", fee));
		return ok(fee > 0 ? "Your ride has been cancelled. A $" + fee + " cancellation fee applies." : "Your ride has been cancelled.").put("fee", fee);
	}

	synchronized JSONObject cancelGuest(Map<String, Object> p) throws JSONException
	{
		Account a = account(p);
		if (a == null)
		{
			return denied(p);
		}
		Ride r = currentRide(a);
		if (r == null || r.guest == null || sharedRide(r) == null)
		{
			return fail("There is no shared ride to cancel.");
		}
		r.guest = null;
		return ok("");
	}

	synchronized JSONObject rideMessage(Map<String, Object> p) throws JSONException
	{
		Account a = account(p);
		if (a == null)
		{
			return denied(p);
		}
		messages.put(new JSONObject().put("phone", a.phone).put("requestId", str(p, "requestId", ""))
			.put("response", str(p, "response", "")).put("at", System.currentTimeMillis()));
		return ok("");
	}

	synchronized JSONObject pay(Map<String, Object> p) throws JSONException
	{
		Account a = account(p);
		if (a == null)
		{
			return denied(p);
		}
		Ride r = currentRide(a);
		if (r == null || !PAYMENT.equals(r.state))
		{
			return fail("There is no ride waiting for payment.");
		}
		JSONObject pricing = seed.getJSONObject("pricing");
		int min = pricing.getInt("minPayment"), max = pricing.getInt("maxPayment");
		int amount = integer(p, "amount", -1);
		if (amount < min || amount > max)
		{
			return fail("Please choose an amount between $" + min + " and $" + max + ".");
		}
		int fromCredit = Math.min(a.credit, amount);
		Card card = defaultCard(a);
		if (amount - fromCredit > 0 && card == null)
		{
			return fail("Please add a payment method.");
		}
		a.credit -= fromCredit;
		r.paid = amount;
		r.creditUsed = fromCredit;
		r.charged = amount - fromCredit;
		r.cardToken = r.charged > 0 ? card.token : "";
		r.state = RATING;
		publish(r, "return_passenger_state", statePayload(r, System.currentTimeMillis()));
		return ok("Thank you! Your payment of $" + amount + " has been sent.").put("amount", amount)
			.put("creditUsed", fromCredit).put("charged", r.charged);
	}

	synchronized JSONObject rate(Map<String, Object> p) throws JSONException
	{
		Account a = account(p);
		if (a == null)
		{
			return denied(p);
		}
		Ride r = currentRide(a);
		int routeId = integer(p, "routeId", -1);
		if (routeId >= 0 && ride(routeId) != null && ride(routeId).account == a)
		{
			r = ride(routeId);
		}
		if (r == null || !(RATING.equals(r.state) || PAYMENT.equals(r.state)))
		{
			return fail("There is no ride to rate.");
		}
		int score = integer(p, "rating", 0);
		Driver d = r.driver;
		double stars = score == 2 ? 5 : score == 1 ? 2 : 4;
		d.rating = (d.rating * d.ridesTotal + stars) / (d.ridesTotal + 1);
		r.rating = score;
		r.reasonId = integer(p, "reasonId", -1);
		r.comments = str(p, "comments", "");
		r.state = CLOSED;
		r.closedAt = System.currentTimeMillis();
		Integer id = Integer.valueOf(d.id);
		if (integer(p, "block", 0) == 1)
		{
			a.favorites.remove(id);
			if (!a.blocked.contains(id))
			{
				a.blocked.add(id);
			}
		}
		else if (integer(p, "favorite", 0) == 1 && !a.favorites.contains(id))
		{
			a.favorites.add(id);
		}
		return ok("Thanks for rating your ride.");
	}

	synchronized JSONObject favorite(Map<String, Object> p, boolean add) throws JSONException
	{
		Account a = account(p);
		if (a == null)
		{
			return denied(p);
		}
		Integer id = Integer.valueOf(integer(p, "driverId", -1));
		if (!drivers.containsKey(id))
		{
			return fail("We couldn't find that driver.");
		}
		a.favorites.remove(id);
		if (add)
		{
			a.favorites.add(id);
			a.blocked.remove(id);
		}
		return ok(add ? "Added to your favorite drivers." : "Removed from your favorite drivers.");
	}

	// ---- promo, invites, share (D1-D4)

	synchronized JSONObject claimPromo(Map<String, Object> p) throws JSONException
	{
		Account a = account(p);
		if (a == null)
		{
			return denied(p);
		}
		String code = str(p, "code", "").trim().toUpperCase(Locale.US);
		if (!promos.containsKey(code))
		{
			return fail("Sorry, that promo code is not valid.");
		}
		if (a.usedPromos.contains(code))
		{
			return fail("You have already used this promo code.");
		}
		int credit = promos.get(code);
		a.usedPromos.add(code);
		a.credit += credit;
		String text = "$" + credit + " in ride credit has been added to your account.";
		return ok(text).put("data", new JSONArray().put(new JSONObject().put("reason", text).put("credit", credit).put("balance", a.credit)));
	}

	synchronized JSONObject sendInvites(Map<String, Object> p) throws JSONException
	{
		Account a = account(p);
		if (a == null)
		{
			return denied(p);
		}
		Object v = p.containsKey("invites") ? p.get("invites") : p.get("body");
		JSONArray list;
		try
		{
			list = v instanceof JSONArray ? (JSONArray) v : new JSONArray(v == null ? "" : v.toString());
		}
		catch (JSONException e)
		{
			return fail("The invite list couldn't be read.");
		}
		if (list.length() == 0)
		{
			return fail("Please choose at least one contact.");
		}
		for (int i = 0; i < list.length(); i++)
		{
			JSONObject one = list.optJSONObject(i);
			if (one == null || normPhone(one.optString("phone", "")).isEmpty())
			{
				return fail("Each invite needs a phone number.");
			}
			if (one.optString("message", "").length() > 160)
			{
				return fail("Please reduce the length of your message to 160 characters or less");
			}
		}
		for (int i = 0; i < list.length(); i++)
		{
			JSONObject one = list.getJSONObject(i);
			invites.put(new JSONObject().put("from", a.phone).put("phone", normPhone(one.getString("phone")))
				.put("message", one.optString("message", "")).put("at", System.currentTimeMillis()));
		}
		a.invitesSent += list.length();
		return ok(list.length() == 1 ? "Your invite has been sent." : "Your " + list.length() + " invites have been sent.").put("sent", list.length());
	}

	synchronized JSONObject shareLink(Map<String, Object> p) throws JSONException
	{
		Account a = account(p);
		if (a == null)
		{
			return denied(p);
		}
		Ride r = currentRide(a);
		if (r == null || !(WAITING.equals(r.state) || ONBOARD.equals(r.state)))
		{
			return fail("You can share your ride once a driver is on the way.");
		}
		long now = System.currentTimeMillis();
		String eta = Geo.minutesText(etaToFinish(r.driver, now));
		String link = r.base + "/share/" + r.shareSecret;
		JSONObject d = r.driver.data;
		String text = "I'm riding with " + firstName(r.driver) + " in a " + d.getString("CarColor").toLowerCase(Locale.US) + " "
			+ d.getString("CarMake") + " " + d.getString("CarModel") + ". I'll be at " + r.dropoff.name + " in about " + eta
			+ ". Follow my ride: " + link;
		return ok("").put("Eta", eta).put("shareLink", link).put("appLink", r.base + "/app")
			.put("message", new JSONObject().put("default", text).put("title", "Follow my ride"));
	}

	synchronized JSONObject publishShare(Map<String, Object> p) throws JSONException
	{
		Account a = account(p);
		if (a == null)
		{
			return denied(p);
		}
		shares.put(new JSONObject().put("phone", a.phone).put("rideId", str(p, "rideId", "")).put("publishId", str(p, "publishId", ""))
			.put("platform", str(p, "platform", "")).put("state", str(p, "state", "")).put("at", System.currentTimeMillis()));
		return ok("");
	}

	// ---- attribution events (com.g.core.store)

	synchronized JSONObject attributionEvents(Map<String, Object> p) throws JSONException
	{
		Object body = p.get("body");
		JSONObject parsed = body instanceof JSONObject ? (JSONObject) body : new JSONObject(body == null ? "{}" : body.toString());
		JSONArray events = parsed.optJSONArray("events");
		for (int i = 0; events != null && i < events.length(); i++)
		{
			attribution.put(new JSONObject().put("app_key", str(p, "app_key", "")).put("device_id", str(p, "device_id", ""))
				.put("event", events.get(i)).put("at", System.currentTimeMillis()));
		}
		return new JSONObject().put("status", "ok").put("count", events == null ? 0 : events.length());
	}

	synchronized JSONObject attributionApi(Map<String, Object> p) throws JSONException
	{
		String method = str(p, "method", "");
		JSONObject section = seed.getJSONObject("attribution");
		if ("app.get.config".equals(method))
		{
			return new JSONObject().put("status", "ok").put("body", new JSONObject(section.getJSONObject("configs").toString()));
		}
		if ("sdk.app.install.get.meta.data".equals(method))
		{
			return new JSONObject().put("status", "ok").put("body", new JSONObject(section.getJSONObject("metaData").toString()));
		}
		return new JSONObject().put("status", "error").put("reason", "Unknown method " + method);
	}

	// ---- web pages

	private static String html(String s)
	{
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	synchronized String historyPage(String phone, String password)
	{
		Map<String, Object> p = new HashMap<String, Object>();
		p.put("phone", phone);
		p.put("password", password);
		Account a = account(p);
		StringBuilder sb = new StringBuilder("<html><head><title>Trip history</title></head><body><h1>Trip history</h1>");
		if (a == null)
		{
			return sb.append("<p>").append(html(INVALID_CREDENTIALS)).append("</p></body></html>").toString();
		}
		int count = 0;
		sb.append("<table><tr><th>Ride</th><th>From</th><th>To</th><th>Driver</th><th>Paid</th><th>Status</th></tr>");
		for (int i = rides.size() - 1; i >= 0; i--)
		{
			Ride r = rides.get(i);
			if (r.account == a)
			{
				count++;
				sb.append("<tr><td>").append(r.routeId).append("</td><td>").append(html(r.pickup.name)).append("</td><td>")
					.append(html(r.dropoff.name)).append("</td><td>").append(html(r.driver.data.optString("Name"))).append("</td><td>$")
					.append(r.paid).append("</td><td>").append(r.state).append("</td></tr>");
			}
		}
		sb.append("</table>");
		if (count == 0)
		{
			sb.append("<p>You have no trips yet.</p>");
		}
		return sb.append("</body></html>").toString();
	}

	synchronized String sharePage(String secret)
	{
		for (Ride r : rides)
		{
			if (r.shareSecret.equals(secret))
			{
				long now = System.currentTimeMillis();
				double[] v = vehicle(r, now);
				JSONObject d = r.driver.data;
				String status = WAITING.equals(r.state) ? "On the way to the pickup" : ONBOARD.equals(r.state)
					? "On the way to " + r.dropoff.name + ", arriving in " + Geo.minutesText((int) v[2]) : "Ride " + r.state.toLowerCase(Locale.US).replace('_', ' ');
				return "<html><head><title>Follow my ride</title></head><body><h1>Follow my ride</h1><p>"
					+ html(d.optString("Name") + ", " + d.optString("CarColor") + " " + d.optString("CarMake") + " " + d.optString("CarModel"))
					+ "</p><p>" + html(status) + "</p><p>Car at " + Geo.round(v[0], 5) + ", " + Geo.round(v[1], 5) + "</p></body></html>";
			}
		}
		return null;
	}

	synchronized String carColor(int driverId)
	{
		Driver d = drivers.get(driverId);
		return d == null ? null : d.data.optString("CarColor", "Gray");
	}

	// ---- driver moves (the control call) and the autopilot

	private Ride openRide(String phone)
	{
		for (int i = rides.size() - 1; i >= 0; i--)
		{
			Ride r = rides.get(i);
			boolean open = RIDE_REQUEST.equals(r.state) || WAITING.equals(r.state) || ONBOARD.equals(r.state);
			if (phone == null || phone.isEmpty())
			{
				if (open)
				{
					return r;
				}
			}
			else if (r.account.phone.equals(normPhone(phone)))
			{
				return open ? r : null;
			}
		}
		return null;
	}

	synchronized JSONObject control(String action, String phone) throws JSONException
	{
		Ride r = openRide(phone);
		if (r == null)
		{
			return fail("There is no open ride" + (phone == null || phone.isEmpty() ? "." : " for " + phone + "."));
		}
		return move(r, action == null ? "" : action, System.currentTimeMillis());
	}

	private JSONObject move(Ride r, String action, long now) throws JSONException
	{
		String before = r.state;
		Driver d = r.driver;
		if ("accept".equals(action) && RIDE_REQUEST.equals(before))
		{
			r.state = WAITING;
			r.acceptedAt = now;
			r.startLat = d.lat;
			r.startLng = d.lng;
			d.status = 2;
			publish(r, "job_assigned", jobPayload(d, r, r.account, r.base, now).put("routeId", r.routeId)
				.put("ticketId", r.ticketId).put("driverId", d.id));
		}
		else if ("arrive".equals(action) && WAITING.equals(before))
		{
			r.arrivedAt = now;
			publish(r, "return_passenger_state", statePayload(r, now));
		}
		else if ("onboard".equals(action) && WAITING.equals(before))
		{
			if (r.arrivedAt == 0)
			{
				r.arrivedAt = now;
			}
			r.state = ONBOARD;
			r.onboardAt = now;
			publish(r, "onboard_returned", rideIds(r));
			publish(r, "return_passenger_state", statePayload(r, now));
		}
		else if ("finish".equals(action) && ONBOARD.equals(before))
		{
			r.state = PAYMENT;
			r.finishedAt = now;
			d.lat = r.dropoff.lat;
			d.lng = r.dropoff.lng;
			d.status = 1;
			d.ridesTotal++;
			publish(r, "ticket_closed", rideIds(r).put("fare", r.fare));
			publish(r, "return_passenger_state", statePayload(r, now));
		}
		else if ("driver_cancel".equals(action) && (RIDE_REQUEST.equals(before) || WAITING.equals(before)))
		{
			if (WAITING.equals(before))
			{
				double[] v = vehicle(r, now);
				d.lat = v[0];
				d.lng = v[1];
				d.status = 1;
			}
			r.state = DRIVER_CANCELLED;
			r.closedAt = now;
			String[] texts = endTexts(r);
			r.endEventTt = publish(r, "driver_cancelled", rideIds(r).put("title", texts[0]).put("message", texts[1]));
		}
		else if ("timeout".equals(action) && RIDE_REQUEST.equals(before))
		{
			r.state = TIMEOUT;
			r.closedAt = now;
			String[] texts = endTexts(r);
			r.endEventTt = publish(r, "ride_request_timeout", rideIds(r).put("title", texts[0]).put("message", texts[1]));
		}
		else if ("none_available".equals(action) && RIDE_REQUEST.equals(before))
		{
			r.state = NONE_AVAILABLE;
			r.closedAt = now;
			String[] texts = endTexts(r);
			JSONObject event = rideIds(r).put("title", texts[0]).put("message", texts[1]);
			event.remove("driverId");
			publish(r, "none_available", event);
		}
		else
		{
			return fail("Can't " + action + " a ride in state " + before + ".").put("state", before);
		}
		return ok("").put("action", action).put("state", r.state).put("routeId", r.routeId).put("ticketId", r.ticketId)
			.put("driverId", d.id).put("channel", "server_" + r.deviceId);
	}

	/** One step of the autopilot: accept after 5 s, arrive at the pickup, onboard 10 s later, finish at the dropoff. */
	synchronized void tick(long now) throws JSONException
	{
		for (Ride r : new ArrayList<Ride>(rides))
		{
			if (RIDE_REQUEST.equals(r.state) && now - r.requestedAt >= 5000)
			{
				move(r, "accept", now);
			}
			else if (WAITING.equals(r.state) && r.arrivedAt == 0 && vehicle(r, now)[2] <= 0)
			{
				move(r, "arrive", now);
			}
			else if (WAITING.equals(r.state) && r.arrivedAt > 0 && now - r.arrivedAt >= 10000)
			{
				move(r, "onboard", now);
			}
			else if (ONBOARD.equals(r.state) && vehicle(r, now)[2] <= 0)
			{
				move(r, "finish", now);
			}
		}
	}

	// ---- shared rides: a second rider matched with the open ride (the share control call)

	/**
	 * The sharedRide of the job replies and events while the accepted ride has a second rider; once that match has
	 * ended, one that says it is no longer matched; else null.
	 */
	private JSONObject sharedRide(Ride r) throws JSONException
	{
		if (!(WAITING.equals(r.state) || ONBOARD.equals(r.state)))
		{
			return null;
		}
		if (r.guest == null)
		{
			return r.formation == null ? null : new JSONObject().put("isMatched", false);
		}
		String name = r.guest.name.trim().split(" ")[0];
		int seconds = Geo.seconds(Geo.metres(r.pickup.lat, r.pickup.lng, r.guestPickup.lat, r.guestPickup.lng));
		JSONObject waypoints = new JSONObject().put("pickupA", waypoint(r.pickup.lat, r.pickup.lng))
			.put("dropoffA", waypoint(r.dropoff.lat, r.dropoff.lng)).put("pickupB", waypoint(r.guestPickup.lat, r.guestPickup.lng))
			.put("dropoffB", waypoint(r.guestDropoff.lat, r.guestDropoff.lng));
		return new JSONObject().put("isMatched", true).put("isParent", true).put("formation", r.formation)
			.put("statusTitle", "Shared ride").put("statusBody", name + " joins your ride at " + r.guestPickup.name + ".")
			.put("statusButton", "Remove " + name).put("otherPassengerName", name).put("phoneNo", r.guest.phone)
			.put("etaTitle", "Picking up " + name).put("etaBody", r.guestPickup.name + ", " + Geo.minutesText(seconds) + " after your pickup")
			.put("cancelTrip", true).put("cancelGuest", true).put("waypoints", waypoints);
	}

	private static JSONObject waypoint(double lat, double lng) throws JSONException
	{
		return new JSONObject().put("lat", Double.toString(lat)).put("lng", Double.toString(lng));
	}

	/** The place nearest any point of the path, leaving out places within 200 m of the points given as away. */
	private Place nearestTo(List<double[]> path, double[]... away)
	{
		Place best = null;
		double bestM = Double.MAX_VALUE;
		for (Place pl : places)
		{
			boolean taken = false;
			for (double[] a : away)
			{
				taken |= Geo.metres(a[0], a[1], pl.lat, pl.lng) < 200;
			}
			for (double[] at : path)
			{
				double m = Geo.metres(at[0], at[1], pl.lat, pl.lng);
				if (!taken && m < bestM)
				{
					bestM = m;
					best = pl;
				}
			}
		}
		return best;
	}

	/**
	 * match: another account rides along with the accepted open ride (of phone, or the latest), picked up at the
	 * place nearest the ride's route and dropped off at the place nearest its dropoff; the driver picks up this
	 * ride's rider (A) first, then the second rider (B), and drops off the nearer of the two next. unmatch: the second
	 * rider leaves. Either way the ride's channel gets passenger_refresh_ride_state, on which the app asks for the job.
	 */
	synchronized JSONObject share(String action, String phone) throws JSONException
	{
		Ride r = openRide(phone);
		if (r == null || RIDE_REQUEST.equals(r.state))
		{
			return fail("There is no accepted ride" + (phone == null || phone.isEmpty() ? "." : " for " + phone + "."));
		}
		if ("match".equals(action))
		{
			r.guest = null;
			for (Account a : accounts.values())
			{
				if (a != r.account && r.guest == null)
				{
					r.guest = a;
				}
			}
			if (r.guest == null)
			{
				return fail("There is no second rider.");
			}
			double[] pickup = { r.pickup.lat, r.pickup.lng }, dropoff = { r.dropoff.lat, r.dropoff.lng };
			r.guestPickup = nearestTo(Geo.path(Arrays.asList(pickup, dropoff)), pickup, dropoff);
			double[] b = { r.guestPickup.lat, r.guestPickup.lng };
			r.guestDropoff = nearestTo(Collections.singletonList(dropoff), dropoff, b);
			boolean bFirst = Geo.metres(b[0], b[1], r.guestDropoff.lat, r.guestDropoff.lng) < Geo.metres(b[0], b[1], dropoff[0], dropoff[1]);
			r.formation = bFirst ? "ABBA" : "ABAB";
		}
		else if ("unmatch".equals(action))
		{
			r.guest = null;
		}
		else
		{
			return fail("Can't " + action + " a shared ride.");
		}
		JSONObject shared = sharedRide(r);
		publish(r, "passenger_refresh_ride_state", rideIds(r).put("sharedRide", shared));
		return ok("").put("action", action).put("state", r.state).put("routeId", r.routeId).put("sharedRide", shared);
	}

	// ---- the whole state, for tests and curl

	synchronized JSONObject state() throws JSONException
	{
		long now = System.currentTimeMillis();
		JSONArray accountList = new JSONArray();
		for (Account a : accounts.values())
		{
			JSONArray cards = new JSONArray();
			for (Card c : a.cards)
			{
				cards.put(cardJson(c, false));
			}
			accountList.put(new JSONObject().put("userId", a.userId).put("phone", a.phone).put("password", a.password).put("pin", a.pin)
				.put("name", a.name).put("email", a.email).put("credit", a.credit).put("termsAccepted", a.termsAccepted)
				.put("loggedIn", a.loggedIn).put("deviceId", a.deviceId).put("cards", cards)
				.put("favorites", new JSONArray(a.favorites)).put("blocked", new JSONArray(a.blocked))
				.put("usedPromos", new JSONArray(a.usedPromos)).put("invitesSent", a.invitesSent));
		}
		JSONArray rideList = new JSONArray();
		for (Ride r : rides)
		{
			double[] v = vehicle(r, now);
			rideList.put(rideIds(r).put("state", r.state).put("phone", r.account.phone).put("deviceId", r.deviceId)
				.put("pickup", r.pickup.name).put("dropoff", r.dropoff.name).put("fare", r.fare).put("paid", r.paid)
				.put("creditUsed", r.creditUsed).put("charged", r.charged).put("fee", r.fee).put("rating", r.rating)
				.put("reasonId", r.reasonId).put("comments", r.comments).put("note", r.note).put("shareSecret", r.shareSecret)
				.put("sharedRide", sharedRide(r))
				.put("vehicle", new JSONObject().put("lat", Geo.round(v[0], 6)).put("lng", Geo.round(v[1], 6)).put("eta", (int) v[2])));
		}
		JSONArray driverList = new JSONArray();
		for (Driver d : drivers.values())
		{
			double[] at = position(d, now);
			driverList.put(new JSONObject().put("DriverID", d.id).put("Name", d.data.optString("Name")).put("Status", d.status)
				.put("Latitude", Geo.round(at[0], 6)).put("Longitude", Geo.round(at[1], 6)).put("Rating", Geo.round(d.rating, 2))
				.put("RidesTotal", d.ridesTotal).put("EtaToFinish", etaToFinish(d, now)));
		}
		return new JSONObject().put("accounts", accountList).put("rides", rideList).put("drivers", driverList)
			.put("invites", new JSONArray(invites.toString())).put("shares", new JSONArray(shares.toString()))
			.put("messages", new JSONArray(messages.toString())).put("attributionEvents", new JSONArray(attribution.toString()))
			.put("channels", pubsub.snapshot());
	}

	static Object parseValue(String text) throws JSONException
	{
		return new JSONTokener(text).nextValue();
	}
}
