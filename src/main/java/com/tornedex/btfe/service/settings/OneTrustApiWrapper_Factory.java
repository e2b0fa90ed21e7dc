/*
 * Builds OneTrustApiWrapper from an OTPublishersHeadlessSDK instance and a String app identifier.
 * get() resolves both providers on every call and forwards them to newInstance, which calls the
 * constructor.
 */
package com.tornedex.btfe.service.settings;

import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OneTrustApiWrapper_Factory implements Factory {
  private final Provider otPublishersHeadlessSDKProvider;

  /**
   * get() casts this provider's value to String. The cast accepts null, so a null identifier
   * reaches the constructor without being rejected here.
   */
  private final Provider appIdentifierProvider;

  public OneTrustApiWrapper_Factory(Provider otPublishersHeadlessSDKProvider,
      Provider appIdentifierProvider) {
    this.otPublishersHeadlessSDKProvider = otPublishersHeadlessSDKProvider;
    this.appIdentifierProvider = appIdentifierProvider;
  }

  @Override
  public OneTrustApiWrapper get() {
    return newInstance((OTPublishersHeadlessSDK) otPublishersHeadlessSDKProvider.get(), (String) appIdentifierProvider.get());
  }

  public static OneTrustApiWrapper_Factory create(Provider otPublishersHeadlessSDKProvider,
      Provider appIdentifierProvider) {
    return new OneTrustApiWrapper_Factory(otPublishersHeadlessSDKProvider, appIdentifierProvider);
  }

  /**
   * Direct construction path for callers that already hold the SDK object and the identifier.
   */
  public static OneTrustApiWrapper newInstance(OTPublishersHeadlessSDK otPublishersHeadlessSDK,
      String appIdentifier) {
    return new OneTrustApiWrapper(otPublishersHeadlessSDK, appIdentifier);
  }
}
