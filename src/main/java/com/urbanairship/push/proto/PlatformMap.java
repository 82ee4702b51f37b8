package com.urbanairship.push.proto;

import com.google.protobuf.Internal;

/**
 * Looks a Platform up by its wire number. Its single instance is what Platform.TYPE_MAP holds.
 */
final class PlatformMap implements Internal.EnumLiteMap<Platform> {
	@Override
	public Platform findValueByNumber(int number) {
		return Platform.forNumber(number);
	}
}
