package com.urbanairship.push.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

/**
 * A key and value pair: the tags of a DeviceRegistration and the two lists of a PushEnvelope.
 * Both fields are required.
 */
public final class Entry extends GeneratedMessageLite {

	private static final Entry DEFAULT_INSTANCE = new Entry((byte) 0);
	boolean hasKey;
	public String key = "";
	boolean hasValue;
	public String value = "";
	/**
	 * -1 means not computed yet; the cached size is never cleared.
	 */
	private int memoizedSize = -1;

	private Entry() {}

	// Used only for the shared default instance.
	private Entry(byte noInit) {}

	// Used by the builder.
	Entry(char marker) {
		this();
	}

	public static Entry getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public final Entry getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}

	public static EntryBuilder newBuilder() {
		return EntryBuilder.create();
	}

	@Override
	public final EntryBuilder newBuilderForType() {
		return newBuilder();
	}

	@Override
	public final EntryBuilder toBuilder() {
		return newBuilder().mergeFrom(this);
	}

	@Override
	public final boolean isInitialized() {
		return hasKey && hasValue;
	}

	@Override
	public final void writeTo(CodedOutputStream output) throws IOException {
		getSerializedSize();
		if (this.hasKey) {
			output.writeString(1, this.key);
		}
		if (this.hasValue) {
			output.writeString(2, this.value);
		}
	}

	@Override
	public final int getSerializedSize() {
		int size = memoizedSize;
		if (size == -1) {
			size = 0;
			if (hasKey) size += CodedOutputStream.computeStringSize(1, key);
			if (hasValue) size += CodedOutputStream.computeStringSize(2, value);
			memoizedSize = size;
		}
		return size;
	}
}
