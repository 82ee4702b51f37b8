package com.urbanairship.push.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

public final class EntryBuilder extends GeneratedMessageLite.Builder<Entry, EntryBuilder> {

	Entry result;

	private EntryBuilder() {}

	static EntryBuilder create() {
		EntryBuilder builder = new EntryBuilder();
		builder.result = new Entry('\0');
		return builder;
	}

	@Override
	public final EntryBuilder mergeFrom(Entry other) {
		if (other != Entry.getDefaultInstance()) {
			if (other.hasKey) {
				setKey(other.key);
			}
			if (other.hasValue) {
				setValue(other.value);
			}
		}
		return this;
	}

	/**
	 * Tag 10 is the key and tag 18 the value; tag 0 ends the merge, and other fields are skipped.
	 */
	@Override
	public final EntryBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
				case 0:
					return this;
				default:
					if (!input.skipField(tag)) return this;
					break;
				case 10:
					setKey(input.readString());
					break;
				case 18:
					setValue(input.readString());
					break;
			}
		}
	}

	public final EntryBuilder setKey(String key) {
		if (key == null) throw new NullPointerException();
		result.hasKey = true;
		result.key = key;
		return this;
	}

	public final EntryBuilder setValue(String value) {
		if (value == null) throw new NullPointerException();
		result.hasValue = true;
		result.value = value;
		return this;
	}

	@Override
	public final EntryBuilder clone() {
		return create().mergeFrom(result);
	}

	@Override
	protected final Entry internalGetResult() {
		return result;
	}

	@Override
	public final Entry getDefaultInstanceForType() {
		return Entry.getDefaultInstance();
	}

	@Override
	public final EntryBuilder clear() {
		result = new Entry('\0');
		return this;
	}

	@Override
	public final boolean isInitialized() {
		return result.isInitialized();
	}

	/**
	 * Fails unless both key and value are set.
	 */
	@Override
	public final Entry build() {
		if (result != null && !isInitialized()) {
			throw newUninitializedMessageException(result);
		}
		return buildPartial();
	}

	@Override
	public final Entry buildPartial() {
		if (result == null) {
			throw new IllegalStateException("build() has already been called on this Builder.");
		}
		Entry built = result;
		result = null;
		return built;
	}
}
