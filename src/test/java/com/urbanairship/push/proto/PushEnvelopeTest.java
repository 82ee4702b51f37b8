package com.urbanairship.push.proto;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.ByteString;

import org.junit.Test;

/**
 * A push envelope is built, written to bytes and parsed back on protobuf-java 2.3.0.
 */
public class PushEnvelopeTest
{
	@Test
	public void envelopeSurvivesTheRoundTrip() throws Exception
	{
		PushEnvelope envelope = PushEnvelopeBuilder.create()
				.addFirst(Entry.newBuilder().setKey("alert").setValue("Your driver is arriving").build())
				.addFirst(Entry.newBuilder().setKey("ride").setValue("1117").build())
				.addSecond(Entry.newBuilder().setKey("channel").setValue("rider-42").build())
				.build();

		ByteString bytes = envelope.toByteString();
		assertEquals(envelope.getSerializedSize(), bytes.size());

		PushEnvelope parsed = PushEnvelope.parseFrom(bytes);
		assertEquals(2, parsed.first.size());
		assertEquals(1, parsed.second.size());
		Entry alert = (Entry) parsed.first.get(0);
		assertEquals("alert", alert.key);
		assertEquals("Your driver is arriving", alert.value);
		assertEquals("1117", ((Entry) parsed.first.get(1)).value);
		assertEquals("rider-42", ((Entry) parsed.second.get(0)).value);
		assertEquals(bytes, parsed.toByteString());
	}
}
