package com.urbanairship.push.proto;

/**
 * Declares no members of its own. Its single instance is what MessageType.TYPE_MAP holds.
 */
final class MessageTypeMap implements com.google.b.l {}
