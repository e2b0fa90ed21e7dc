package com.tornedex.btfe.di.module;

import dagger.internal.Factory;

/**
 * Each get() calls AppModule.provideLoginManager again. No instance is kept here.
 */
public final class LoginManagerFactory implements Factory {
	public final AppModule module;
	
	public LoginManagerFactory(AppModule module) {
		this.module = module;
	}
	
	public static LoginManagerFactory create(AppModule module) {
		return new LoginManagerFactory(module);
	}
	
	/**
	 * Static, so a caller that already holds the module can skip creating a factory.
	 */
	public static com.facebook.login.e0 provideLoginManager(AppModule module) {
		return (com.facebook.login.e0)dagger.internal.d.e(module.provideLoginManager());
	}
	
	@Override
	public com.facebook.login.e0 get() {
		return provideLoginManager(this.module);
	}
}
