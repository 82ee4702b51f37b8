package com.urbanairship.push.proto;

public final class ChannelMessageBuilder extends com.google.b.j {
    
    public ChannelMessage result;
    
    private ChannelMessageBuilder() {}
    
    static ChannelMessageBuilder create() {
        ChannelMessageBuilder builder = new ChannelMessageBuilder();
        builder.result = new ChannelMessage('\0');
        return builder;
    }
    
    private ChannelMessageBuilder copy() {
        ChannelMessageBuilder copyResult = create();
        ChannelMessage copy = this.result;
        // Only fields with a set flag are copied. The signature object is shared with the source,
        // not duplicated.
        if (copy != ChannelMessage.getDefaultInstance()) {
            if (copy.hasBody) {
                copyResult.setBody(copy.body);
            }
            if (copy.hasSignature) {
                copyResult.setSignature(copy.signature);
            }
        }
    return copyResult;
    }

    @Override
    public final com.google.b.b_2 a(com.google.b.e input,
            com.google.b.h extensionRegistry) {
        return mergeFrom(input);
    }
    
    @Override
    public final com.google.b.b_2 a() {
        return copy();
    }
    
    @Override
    public final com.google.b.o b(com.google.b.e input,
            com.google.b.h extensionRegistry) {
        return mergeFrom(input);
    }
    
    @Override
    public final com.google.b.j b() {
        return copy();
    }
    
    /**
     * Tag 10 is field 1 and tag 18 is field 2, both (field << 3) | 2. Tag 0 ends the merge, and
     * for any other tag a false result from input.b stops it early.
     */
    private ChannelMessageBuilder mergeFrom(com.google.b.e input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                default:
                    if (!input.b(tag)) return this;
                    break;
                case 10:
                    setBody(input.b());
                    break;
                case 18:
                    setSignature(input.c());
            }
        }
    }

    /**
     * Null is rejected, but an empty body still marks the field present.
     */
    public final ChannelMessageBuilder setBody(String value) {
        if (value == null) throw new NullPointerException();
        result.hasBody = true;
        result.body = value;
        return this;
    }

    public final ChannelMessageBuilder setSignature(com.google.b.c_2 value) {
        if (value == null) throw new NullPointerException();
        result.hasSignature = true;
        result.signature = value;
        return this;
    }
    
    @Override
    public final Object clone() {
        return copy();
    }
}
