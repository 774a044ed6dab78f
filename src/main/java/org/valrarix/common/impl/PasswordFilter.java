/*
 * Hashes passwords one way and never reveals a stored one.
 */
package org.valrarix.common.impl;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.valrarix.common.model.IFilter;
import org.valrarix.util.ContainerUtils;

public class PasswordFilter implements IFilter {

  /** The Constant log. */
  static final Log log = LogFactory.getLog(PasswordFilter.class);

  @Override
  public String decode(String password) {
    // decode gives back a fixed mask, not the original password, and null for empty input.
    return ContainerUtils.isEmpty(password) ? null : "**********";
  }

  @Override
  public String encode(String password) {
    // The SHA-1 digest is Base64-encoded. Empty input is returned unchanged.
    return ContainerUtils.isEmpty(password) ? password : (new Base64()).encodeToString(DigestUtils.sha(password)).trim();
  }
}
