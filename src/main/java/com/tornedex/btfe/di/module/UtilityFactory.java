/*
 * Supplies a UriParser from AppModule.provideContentResolverWrapper, which takes no inputs. Each
 * get() calls the module again.
 */
package com.tornedex.btfe.di.module;

import com.tornedex.btfe.utility.UriParser;

import dagger.internal.Factory;

public final class UtilityFactory implements Factory {
	public final AppModule module;
	
	public UtilityFactory(AppModule module) {
		this.module = module;
	}
	
	public static UtilityFactory create(AppModule module) {
		return new UtilityFactory(module);
	}
	
	public static UriParser provideUtility(AppModule module) {
		// A null from the module throws NullPointerException instead of being returned.
		return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideContentResolverWrapper());
	}
	
	@Override
	public UriParser get() {
		return provideUtility(this.module);
	}
}
