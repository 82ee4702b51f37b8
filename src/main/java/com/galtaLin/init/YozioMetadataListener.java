/*
 * Attribution callback that copies the campaign value into Identity.email and referrer_link_name
 * into Identity.phone. It stores empty strings when a key is missing and logs the map before
 * parsing and both values after.
 */
package com.galtaLin.init;

import com.attribution.core.MetadataCallback;
import com.galtaLin.data.Identity;

import java.util.HashMap;
import com.f.util.SpLogger;

public final class YozioMetadataListener implements MetadataCallback {

  @Override
  public final void onCallback(HashMap map) {
    SpLogger.logDebug(this, "YOZIO_METADATA " + map.toString());
    Identity.email = map.get("campaign") != null ? (String) map.get("campaign") : "";
    Identity.phone =
        map.get("referrer_link_name") != null ? (String) map.get("referrer_link_name") : "";
    SpLogger.logDebug(this,
        "YOZIO_METADATA PARSED " + Identity.email + " | " + Identity.phone);
  }
}
