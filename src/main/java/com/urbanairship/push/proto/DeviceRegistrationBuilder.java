package com.urbanairship.push.proto;

import java.util.ArrayList;
import java.util.Collections;

public final class DeviceRegistrationBuilder extends com.google.b.j {

    public DeviceRegistration result;
    
    private DeviceRegistrationBuilder() {}
    
    static DeviceRegistrationBuilder create() {
        DeviceRegistrationBuilder builder = new DeviceRegistrationBuilder();
        builder.result = new DeviceRegistration('\0');
        return builder;
    }
    
    private DeviceRegistrationBuilder copy() {
        DeviceRegistrationBuilder copyResult = create();
        DeviceRegistration copy = this.result;
        if (copy != DeviceRegistration.getDefaultInstance()) {
            if (copy.hasId) {
                copyResult.setId(copy.id);
            }
            if (copy.hasPlatform) {
                copyResult.setPlatform(copy.platform);
            }
            if (copy.hasChannel) {
                copyResult.setChannel(copy.channel);
            }
            if (copy.hasToken) {
                copyResult.setToken(copy.token);
            }
            if (copy.hasAlias) {
                copyResult.setAlias(copy.alias);
            }
            // Tag entries are shared by reference with the source. The target list is first
            // swapped away from the immutable empty list.
            if (!DeviceRegistration.getTags(copy).isEmpty()) {
                if (DeviceRegistration.getTags(copyResult.result).isEmpty()) {
                    DeviceRegistration.setTags(copyResult.result, new ArrayList());
                }
                DeviceRegistration.getTags(copyResult.result).addAll(DeviceRegistration.getTags(copy));
            }
        }
    return copyResult;
    }
    
    @Override
    public final com.google.b.b_2 a(com.google.b.e input,
            com.google.b.h extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
    }

    @Override
    public final com.google.b.b_2 a() {
        return copy();
    }

    @Override
    public final com.google.b.o b(com.google.b.e input,
                                              com.google.b.h extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
    }
    
    @Override
    public final com.google.b.j b() {
        return copy();
    }
    
    /**
     * Tag 16 = (2 << 3) | 0 is the platform as a varint. The strings use (field << 3) | 2, for
     * example 42 for alias, and 50 carries an Entry for field 6.
     */
    private DeviceRegistrationBuilder mergeFrom(com.google.b.e input, com.google.b.h extensionRegistry) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!input.b(tag)) return this;
                }
                break;
                case 10:
                    setId(input.b());
                    break;
                case 16:
                    // An unknown platform number is dropped and hasPlatform stays as it was. A
                    // registration carrying only such a value therefore fails build().
                    Platform value = Platform.forNumber(input.d());
                    if (value != null) {
                        setPlatform(value);
                    }
                    break;
                case 26:
                    setChannel(input.b());
                    break;
                case 34:
                    setToken(input.b());
                    break;
                case 42:
                    setAlias(input.b());
                    break;
                case 50:
                    EntryBuilder subBuilder = Entry.newBuilder();
                    input.a(subBuilder, extensionRegistry);
                    Entry tag_ = subBuilder.build();
                    if (tag_ == null) throw new NullPointerException();
                    if (DeviceRegistration.getTags(this.result).isEmpty()) {
                        DeviceRegistration.setTags(this.result, new ArrayList());
                    }
                    DeviceRegistration.getTags(this.result).add(tag_);
            }
        }
    }
    
    /**
     * Every setter rejects null with NullPointerException. An empty string still counts as set.
     */
    public final DeviceRegistrationBuilder setId(String id) {
        if (id == null) throw new NullPointerException();
        result.hasId = true;
        result.id = id;
        return this;
    }

    public final DeviceRegistrationBuilder setPlatform(Platform platform) {
        if (platform == null) throw new NullPointerException();
        result.hasPlatform = true;
        result.platform = platform;
        return this;
    }

    public final DeviceRegistrationBuilder setChannel(String channel) {
        if (channel == null) throw new NullPointerException();
        result.hasChannel = true;
        result.channel = channel;
        return this;
    }

    public final DeviceRegistrationBuilder setToken(String token) {
        if (token == null) throw new NullPointerException();
        result.hasToken = true;
        result.token = token;
        return this;
    }

    public final DeviceRegistrationBuilder setAlias(String alias) {
        if (alias == null) throw new NullPointerException();
        result.hasAlias = true;
        result.alias = alias;
        return this;
    }

    @Override
    public final Object clone() {
        return copy();
    }
    
    /**
     * All five scalar fields and every tag entry must be present, or building fails. Afterwards
     * the builder holds no result and cannot be reused.
     */
    public final DeviceRegistration build() {
        if (result != null) {
            // Every scalar field and every tag entry must be set.
            boolean initialized = result.hasId && result.hasPlatform && result.hasChannel
                    && result.hasToken && result.hasAlias;
            if (initialized) {
                for (Object tag : result.tags) {
                    if (!((Entry) tag).isInitialized()) {
                        initialized = false;
                        break;
                    }
                }
            }
            if (!initialized) throw new com.google.b.p();
        }
        // Reached with a null result only on a second build(), which skips the field check above.
        if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
        // The untouched empty list is kept, while a filled list is wrapped read-only before
        // hand-over.
        if (result.tags != Collections.EMPTY_LIST) {
            result.tags = Collections.unmodifiableList(result.tags);
        }
        DeviceRegistration deviceRegistration = result;
        result = null;
        return deviceRegistration;
    }
}
