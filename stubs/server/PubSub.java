// Replacement backend standing in for the app's server, which can't be had (see ReplacementServer).
// Its realtime side: channels with timetokens and long-poll subscribes, answered in the shapes the PubNub 3.7.10
// client reads, so that an event published here reaches a client subscribed to its channel.
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PubSub
{
	/** How long a subscribe is held when nothing is queued. */
	static final long HOLD_MS = 10000;
	private static final int KEEP = 100;

	static final class Message
	{
		final String channel;
		final long timetoken;
		final Object payload;
		final String publisher;

		Message(String channel, long timetoken, Object payload, String publisher)
		{
			this.channel = channel;
			this.timetoken = timetoken;
			this.payload = payload;
			this.publisher = publisher;
		}
	}

	private final Object lock = new Object();
	private final Map<String, LinkedList<Message>> channels = new HashMap<String, LinkedList<Message>>();
	/** Highest timetoken handed to a subscriber, per channel. */
	private final Map<String, Long> delivered = new HashMap<String, Long>();
	/** Last time a client subscribed or sent a heartbeat, per channel (ms). */
	private final Map<String, Long> present = new HashMap<String, Long>();
	private long lastTimetoken;
	private boolean closed;

	/** A new timetoken: 1/10 microsecond ticks since the epoch, strictly increasing. */
	long timetoken()
	{
		synchronized (lock)
		{
			lastTimetoken = Math.max(lastTimetoken + 1, System.currentTimeMillis() * 10000L);
			return lastTimetoken;
		}
	}

	long publish(String channel, Object payload, String publisher)
	{
		synchronized (lock)
		{
			long tt = timetoken();
			LinkedList<Message> list = channels.get(channel);
			if (list == null)
			{
				list = new LinkedList<Message>();
				channels.put(channel, list);
			}
			list.add(new Message(channel, tt, payload, publisher));
			while (list.size() > KEEP)
			{
				list.removeFirst();
			}
			lock.notifyAll();
			return tt;
		}
	}

	/** Whether a subscriber has already been handed the message with this timetoken. */
	boolean wasDelivered(String channel, long timetoken)
	{
		synchronized (lock)
		{
			Long d = delivered.get(channel);
			return d != null && d.longValue() >= timetoken;
		}
	}

	/** Records that these messages reached a subscriber (its reply was written). */
	void markDelivered(List<Message> messages)
	{
		synchronized (lock)
		{
			for (Message m : messages)
			{
				Long d = delivered.get(m.channel);
				if (d == null || d.longValue() < m.timetoken)
				{
					delivered.put(m.channel, m.timetoken);
				}
			}
		}
	}

	void touch(String[] names)
	{
		synchronized (lock)
		{
			for (String c : names)
			{
				present.put(c, System.currentTimeMillis());
			}
		}
	}

	void leave(String[] names)
	{
		synchronized (lock)
		{
			for (String c : names)
			{
				present.remove(c);
			}
		}
	}

	/**
	 * Messages newer than tt on any of the channels. tt 0 answers at once with the current timetoken and no
	 * messages; otherwise the call waits up to holdMs for one. Returns the timetoken to answer with, and fills out.
	 */
	long subscribe(String[] names, long tt, long holdMs, List<Message> out)
	{
		touch(names);
		synchronized (lock)
		{
			if (tt == 0)
			{
				return timetoken();
			}
			long deadline = System.currentTimeMillis() + holdMs;
			while (true)
			{
				long newest = tt;
				for (String c : names)
				{
					LinkedList<Message> list = channels.get(c);
					if (list == null)
					{
						continue;
					}
					for (Message m : list)
					{
						if (m.timetoken > tt)
						{
							out.add(m);
							newest = Math.max(newest, m.timetoken);
						}
					}
				}
				if (!out.isEmpty())
				{
					java.util.Collections.sort(out, new java.util.Comparator<Message>()
					{
						public int compare(Message a, Message b)
						{
							return a.timetoken < b.timetoken ? -1 : (a.timetoken == b.timetoken ? 0 : 1);
						}
					});
					return newest;
				}
				long left = deadline - System.currentTimeMillis();
				if (left <= 0 || closed)
				{
					return tt;
				}
				try
				{
					lock.wait(left);
				}
				catch (InterruptedException e)
				{
					return tt;
				}
			}
		}
	}

	/** The v2 subscribe reply the 3.7.10 client parses. */
	static JSONObject v2Reply(long tt, List<Message> messages, String subscribeKey) throws JSONException
	{
		JSONArray m = new JSONArray();
		for (Message msg : messages)
		{
			m.put(new JSONObject()
				.put("a", "1")
				.put("f", 0)
				.put("i", msg.publisher)
				.put("p", new JSONObject().put("t", Long.toString(msg.timetoken)).put("r", 1))
				.put("k", subscribeKey)
				.put("c", msg.channel)
				.put("b", msg.channel)
				.put("d", msg.payload));
		}
		return new JSONObject().put("t", new JSONObject().put("t", Long.toString(tt)).put("r", 1)).put("m", m);
	}

	/** The older v1 subscribe reply: [[payloads], "tt", "channels"]. */
	static JSONArray v1Reply(long tt, List<Message> messages)
	{
		JSONArray payloads = new JSONArray();
		StringBuilder names = new StringBuilder();
		for (Message msg : messages)
		{
			payloads.put(msg.payload);
			names.append(names.length() > 0 ? "," : "").append(msg.channel);
		}
		JSONArray reply = new JSONArray().put(payloads).put(Long.toString(tt));
		if (names.length() > 0)
		{
			reply.put(names.toString());
		}
		return reply;
	}

	JSONObject snapshot() throws JSONException
	{
		synchronized (lock)
		{
			JSONObject out = new JSONObject();
			for (Map.Entry<String, LinkedList<Message>> e : channels.entrySet())
			{
				JSONArray list = new JSONArray();
				for (Message m : e.getValue())
				{
					list.put(new JSONObject().put("timetoken", Long.toString(m.timetoken)).put("message", m.payload));
				}
				Long d = delivered.get(e.getKey());
				out.put(e.getKey(), new JSONObject().put("messages", list)
					.put("delivered", d == null ? "0" : d.toString())
					.put("subscribed", present.containsKey(e.getKey())));
			}
			for (Iterator<String> it = present.keySet().iterator(); it.hasNext();)
			{
				String c = it.next();
				if (!out.has(c))
				{
					out.put(c, new JSONObject().put("messages", new JSONArray()).put("delivered", "0").put("subscribed", true));
				}
			}
			return out;
		}
	}

	void close()
	{
		synchronized (lock)
		{
			closed = true;
			lock.notifyAll();
		}
	}
}
