// Stand-in for the attribution SDK's metadata callback: receives the install's attribution metadata.
package com.attribution.core;

import java.util.HashMap;

public interface MetadataCallback
{
	void onCallback(HashMap metadata);
}
