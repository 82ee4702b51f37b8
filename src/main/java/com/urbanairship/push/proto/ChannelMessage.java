package com.urbanairship.push.proto;

import java.io.IOException;

/**
 * Body and signature are both optional. Each is written and sized only when its has-flag is set.
 */
public final class ChannelMessage extends com.google.b.i {
    
    private static final ChannelMessage DEFAULT_INSTANCE = new ChannelMessage((byte) 0);
    String body = "";
    com.google.b.c_2 signature = com.google.b.c_2.b;
    public boolean hasBody;
    public boolean hasSignature;
    /**
     * -1 means not computed. The cached value is never cleared, so fields must be final before the
     * first size call.
     */
    private int memoizedSize = -1;
    
    private ChannelMessage() {}
    
    // Used only for the shared default instance.
    private ChannelMessage(byte noInit) {}
    
    // Used by the builder.
    ChannelMessage(char marker) {
        this();
    }
    
    public static ChannelMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    
    public static ChannelMessageBuilder newBuilder() {
        return ChannelMessageBuilder.create();
    }
    
    @Override
    public final void a(com.google.b.f output) throws IOException {
        // The size is cached before any field is written.
        c();
        if (this.hasBody) {
            output.a(1, this.body);
        }
        if (this.hasSignature) {
            output.a(this.signature);
        }
    }
    
    @Override
    public final int c() {
        int size = memoizedSize;
        if (size == -1) {
            size = 0;
            if (hasBody) size += com.google.b.f.b(1, body);
            if (hasSignature) size += com.google.b.f.b(signature);
            memoizedSize = size;
        }
    return size;
    }
}
