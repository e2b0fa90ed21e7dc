package com.microblink.security.internal;

import java.util.Date;

/**
 * A product licence read from its decrypted form "package|yyyy-MM-dd".
 */
public final class ProductLicense {

    public final String packageName;

    public final Date date;

    public ProductLicense(String packageName, Date date) {
        this.packageName = packageName;
        this.date = date;
    }
}
