/*
 * Holds one static method returning ApiServiceModule's PlatformService, which needs no inputs; a
 * null result throws NullPointerException.
 */
package com.tornedex.btfe.di.module;

import com.tornedex.btfe.service.platform.PlatformService;

import dagger.internal.Factory;

public abstract class PlatformServiceProvider implements Factory {
	public static PlatformService providePlatformService(ApiServiceModule module) {
		return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePlatformService());
	}
}
