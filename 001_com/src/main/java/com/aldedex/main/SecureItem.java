package com.aldedex.main;

import com.cymelia.amazonws.sdb.Item;
import com.cymelia.amazonws.sdb.SDBException;

/**
 * An Item of a SimpleDB domain that is always created with the secure flag set and port 443.
 * The boolean argument of the constructor is ignored.
 * 
 */

public final class SecureItem extends Item {
  public SecureItem(final String awsAccessId, final String awsSecretKey, final String domainName,
      final String itemName, final boolean daily, final String sdbUrl) throws SDBException {
    // The scheme and port are fixed here. Callers choose the endpoint only through sdbUrl.
    super(awsAccessId, awsSecretKey, domainName, itemName, true, 443, sdbUrl);
  }
}
