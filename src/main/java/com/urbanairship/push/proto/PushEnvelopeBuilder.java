package com.urbanairship.push.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public final class PushEnvelopeBuilder extends GeneratedMessageLite.Builder<PushEnvelope, PushEnvelopeBuilder> {

	PushEnvelope result;

	private PushEnvelopeBuilder() {}

	static PushEnvelopeBuilder create() {
		PushEnvelopeBuilder builder = new PushEnvelopeBuilder();
		builder.result = new PushEnvelope('\0');
		return builder;
	}

	// Checks the entries of a parsed envelope and hands out its result.
	static PushEnvelope buildParsed(PushEnvelopeBuilder builder) throws InvalidProtocolBufferException {
		if (!builder.isInitialized()) {
			throw newUninitializedMessageException(builder.result).asInvalidProtocolBufferException();
		}
		return builder.buildPartial();
	}

	/**
	 * Appends the other envelope's entries; the entries are shared, not copied.
	 */
	@Override
	public final PushEnvelopeBuilder mergeFrom(PushEnvelope other) {
		if (other != PushEnvelope.getDefaultInstance()) {
			for (Object element : other.first) {
				addFirst((Entry) element);
			}
			for (Object element : other.second) {
				addSecond((Entry) element);
			}
		}
		return this;
	}

	/**
	 * Tag 10 carries an Entry of the first list and tag 18 one of the second. Tag 0 ends the
	 * merge, and other fields are skipped.
	 */
	@Override
	public final PushEnvelopeBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
				case 0:
					return this;
				default:
					if (!input.skipField(tag)) return this;
					break;
				case 10: {
					EntryBuilder subBuilder = Entry.newBuilder();
					input.readMessage(subBuilder, extensionRegistry);
					addFirst(subBuilder.buildPartial());
					break;
				}
				case 18: {
					EntryBuilder subBuilder = Entry.newBuilder();
					input.readMessage(subBuilder, extensionRegistry);
					addSecond(subBuilder.buildPartial());
					break;
				}
			}
		}
	}

	/**
	 * The lists start as the shared immutable empty list, so an ArrayList replaces it before the
	 * first add.
	 */
	public final PushEnvelopeBuilder addFirst(Entry value) {
		if (value == null) throw new NullPointerException();
		if (result.first.isEmpty()) {
			result.first = new ArrayList();
		}
		result.first.add(value);
		return this;
	}

	public final PushEnvelopeBuilder addSecond(Entry value) {
		if (value == null) throw new NullPointerException();
		if (result.second.isEmpty()) {
			result.second = new ArrayList();
		}
		result.second.add(value);
		return this;
	}

	@Override
	public final PushEnvelopeBuilder clone() {
		return create().mergeFrom(result);
	}

	@Override
	protected final PushEnvelope internalGetResult() {
		return result;
	}

	@Override
	public final PushEnvelope getDefaultInstanceForType() {
		return PushEnvelope.getDefaultInstance();
	}

	@Override
	public final PushEnvelopeBuilder clear() {
		result = new PushEnvelope('\0');
		return this;
	}

	@Override
	public final boolean isInitialized() {
		return result.isInitialized();
	}

	@Override
	public final PushEnvelope build() {
		if (result != null && !isInitialized()) {
			throw newUninitializedMessageException(result);
		}
		return buildPartial();
	}

	/**
	 * Filled lists are wrapped read-only, so the built envelope cannot be changed through them;
	 * the builder cannot be used after this.
	 */
	@Override
	public final PushEnvelope buildPartial() {
		if (result == null) {
			throw new IllegalStateException("build() has already been called on this Builder.");
		}
		if (result.first != Collections.EMPTY_LIST) {
			result.first = Collections.unmodifiableList(result.first);
		}
		if (result.second != Collections.EMPTY_LIST) {
			result.second = Collections.unmodifiableList(result.second);
		}
		PushEnvelope built = result;
		result = null;
		return built;
	}
}
