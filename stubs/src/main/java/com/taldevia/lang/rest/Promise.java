// Stand-in for the maker's com.taldevia.lang library (not to be had): only the members applicationui calls.
// The Java side of the library runs synchronously: a promise already holds its value or its error.
package com.taldevia.lang.rest;

import com.taldevia.lang.callback.CallBack;

import java.util.function.Function;

public class Promise<T> {

	private final T value;
	private final Throwable error;

	private Promise(T aValue, Throwable anError) {
		this.value = aValue;
		this.error = anError;
	}

	public static <T> Promise<T> asyncReturn(T aValue) {
		return new Promise<T>(aValue, null);
	}

	public static <T> Promise<T> asyncError(Throwable anError) {
		return new Promise<T>(null, anError);
	}

	/**
	 * the value, or the error that nobody caught
	 */
	public static <T> T await(Promise<T> aPromise) throws Exception {
		if (aPromise.error instanceof Exception) {
			throw (Exception) aPromise.error;
		} else if (aPromise.error != null) {
			throw new Exception(aPromise.error);
		}
		return aPromise.value;
	}

	public <R> Promise<R> thenApply(Function<? super T, ? extends R> aFunction) {
		if (error != null) {
			return asyncError(error);
		}
		try {
			return asyncReturn(aFunction.apply(value));
		} catch (Throwable e) {
			return asyncError(e);
		}
	}

	public Promise<Void> thenAccept(CallBack<? super T> aCallBack) {
		if (error != null) {
			return asyncError(error);
		}
		try {
			aCallBack.call(value);
			return asyncReturn(null);
		} catch (Throwable e) {
			return asyncError(e);
		}
	}

	/**
	 * hand an error to the callback; what follows then gets null
	 */
	public Promise<T> catchError(CallBack<Object> onError) {
		if (error == null) {
			return this;
		}
		try {
			onError.call(error);
			return asyncReturn(null);
		} catch (Throwable e) {
			return asyncError(e);
		}
	}
}
