/*
 * Supplies the LoginManager from AppModule.provideFacebookLoginManager, which takes no inputs.
 * Each get() calls the module again.
 */
package com.tornedex.btfe.di.module;

import dagger.internal.Factory;

public final class LoginManagerFactory implements Factory {
	public final AppModule module;
	
	public LoginManagerFactory(AppModule module) {
		this.module = module;
	}
	
	public static LoginManagerFactory create(AppModule module) {
		return new LoginManagerFactory(module);
	}
	
	public static com.facebook.login.LoginManager provideLoginManager(AppModule module) {
		// A null from the module throws NullPointerException rather than being returned.
		return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFacebookLoginManager());
	}
	
	@Override
	public com.facebook.login.LoginManager get() {
		return provideLoginManager(this.module);
	}
}
