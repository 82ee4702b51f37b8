package com.urbanairship.push.proto;

import com.google.protobuf.Internal;

/**
 * Looks a MessageType up by its wire number. Its single instance is what MessageType.TYPE_MAP
 * holds.
 */
final class MessageTypeMap implements Internal.EnumLiteMap<MessageType> {
    @Override
    public MessageType findValueByNumber(int number) {
        return MessageType.forNumber(number);
    }
}
