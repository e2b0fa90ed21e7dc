/*
 * Assembles an OkHttpClient from four provided inputs: a builder, a general Interceptor, the
 * AuthTokenInterceptor and the debugger's NetworkInterceptor. All four go to
 * NetworkModule.provideAuthOkHttpClientAlt. Each get() calls all four providers before the module
 * runs, so a failing provider stops the build. The resulting client is the type RetrofitFactory3
 * takes from its clientProvider.
 */
package com.tornedex.btfe.di.module;

import com.tornedex.btfe.network.env.AuthTokenInterceptor;
import com.livefront.debugger.network.NetworkInterceptor;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory3 implements Factory {
	public final NetworkModule module;
	
	public final Provider builderProvider;
	
	public final Provider interceptorProvider;
	
	public final Provider authTokenInterceptorProvider;
	
	/**
	 * Must yield a NetworkInterceptor, the type NetworkDebuggerFactory produces.
	 */
	public final Provider debuggerProvider;
	
	public OkHttpClientFactory3(NetworkModule module, Provider builderProvider, Provider interceptorProvider, Provider authTokenInterceptorProvider, Provider debuggerProvider) {
		this.module = module;
		this.builderProvider = builderProvider;
		this.interceptorProvider = interceptorProvider;
		this.authTokenInterceptorProvider = authTokenInterceptorProvider;
		this.debuggerProvider = debuggerProvider;
	}
	
	public static OkHttpClientFactory3 create(NetworkModule module, Provider builderProvider, Provider interceptorProvider, Provider authTokenInterceptorProvider, Provider debuggerProvider) {
		return new OkHttpClientFactory3(module, builderProvider, interceptorProvider, authTokenInterceptorProvider, debuggerProvider);
	}
	
	public static OkHttpClient provideOkHttpClient(NetworkModule module, OkHttpClient.Builder builder, okhttp3.Interceptor interceptor, AuthTokenInterceptor authTokenInterceptor, NetworkInterceptor debugger) {
		// A null client from the module throws NullPointerException.
		return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAuthOkHttpClientAlt(builder, interceptor, authTokenInterceptor, debugger));
	}
	
	@Override
	public OkHttpClient get() {
		// Each raw value is fetched and cast to its parameter type from left to right. The first
		// wrongly typed binding throws ClassCastException, and the providers after it are not
		// called.
		return provideOkHttpClient(this.module, (OkHttpClient.Builder)this.builderProvider.get(), (okhttp3.Interceptor)this.interceptorProvider.get(), (AuthTokenInterceptor)this.authTokenInterceptorProvider.get(), (NetworkInterceptor)this.debuggerProvider.get());
	}
}
