package com.galtaLin.init;

import com.g.a.c.a_2;
import com.galtaLin.data.Identity;

import java.util.HashMap;

public final class YozioMetadataListener implements a_2 {

  @Override
  public final void a(HashMap map) {
    com.f.a.b_2.b(this, "YOZIO_METADATA " + map.toString());
    // Missing keys become empty strings, so these Identity fields are not null once this
    // completes.
    Identity.email = map.get("campaign") != null ? (String) map.get("campaign") : "";
    Identity.phone =
        map.get("referrer_link_name") != null ? (String) map.get("referrer_link_name") : "";
    com.f.a.b_2.b(this,
        "YOZIO_METADATA PARSED " + Identity.email + " | " + Identity.phone);
  }
}
