package com.microblink.core.internal.services;

import com.microblink.core.License;
import com.microblink.core.internal.LicenseResponse;

/**
 * Checks a licence with the licence server.
 */
public interface LicenseeService {

    LicenseResponse checkLicense(License license);
}
