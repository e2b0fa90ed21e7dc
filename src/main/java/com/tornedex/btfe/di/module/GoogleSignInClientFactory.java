/*
 * Supplies a GoogleSignInClient by passing a Context from the provider to
 * AppModule.provideGoogleSignInClient. Each get() fetches the Context and calls the module anew,
 * and nothing is cached.
 */
package com.tornedex.btfe.di.module;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GoogleSignInClientFactory implements Factory {
	public final AppModule module;
	
	public final Provider contextProvider;
	
	public GoogleSignInClientFactory(AppModule module, Provider contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}
	
	public static GoogleSignInClientFactory create(AppModule module, Provider contextProvider) {
		return new GoogleSignInClientFactory(module, contextProvider);
	}
	
	public static GoogleSignInClient provideGoogleSignInClient(AppModule module, Context context) {
		// A null client from the module throws NullPointerException.
		return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideGoogleSignInClient(context));
	}
	
	@Override
	public GoogleSignInClient get() {
		// The raw provider value is cast to Context, so a different binding throws
		// ClassCastException.
		return provideGoogleSignInClient(this.module, (Context)this.contextProvider.get());
	}
}
