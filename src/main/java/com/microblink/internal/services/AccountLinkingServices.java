package com.microblink.internal.services;

import java.util.Map;

import p.a0.e;
import p.a0.o;
import p.a0.y;
import p.d;

public interface AccountLinkingServices {

  /**
   * Each caller passes the full target URL, so no address is fixed here.
   */
  @e @o
  d<String> error(
      @y String url,
      @p.a0.d Map<String,String> fields
  );

}
