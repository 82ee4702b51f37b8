/*
 * Lists five message kinds as a protobuf lite enum, each constant with equal wire number and code,
 * 0 through 4. forNumber turns a wire number back into its constant and returns null for anything
 * outside that range, so callers must handle unknown numbers.
 */
package com.urbanairship.push.proto;

import com.google.protobuf.Internal;

public enum MessageType implements Internal.EnumLite {
    
    REGISTER(0, 0),
    DEVICE_CONNECT(1, 1),
    PUSH_NOTIFICATION(2, 2),
    ECHO(3, 3),
    HELLO(4, 4);
    
    final int code;
    private final int number;
    
    private MessageType(int number, int code) {
        this.number = number;
        this.code = code;
    }
    
    @Override
    public final int getNumber() {
        return number;
    }
    
    private static Internal.EnumLiteMap<MessageType> TYPE_MAP = new MessageTypeMap();
    
    public static MessageType forNumber(int number) {
        switch (number) {
            case 0:
                return REGISTER;
            case 1:
                return DEVICE_CONNECT;
            case 2:
                return PUSH_NOTIFICATION;
            case 3:
                return ECHO;
            case 4:
                return HELLO;
            default:
                return null;
        }
    }
}
