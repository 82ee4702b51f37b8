// Stand-in for Google Play services Wallet's Wallet: a payment service that is unavailable here. Every request
// answers the client's Activity (the context the GoogleApiClient was built with) from the main looper with
// onActivityResult(requestCode, WalletConstants.RESULT_ERROR, an Intent whose EXTRA_ERROR_CODE is
// ERROR_CODE_SERVICE_UNAVAILABLE), the result the app shows as "Google Wallet unavailable". No wallet is ever made.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class Wallet
{
	private static final String TAG = "Wallet";

	public static final Api<WalletOptions> API = new Api<WalletOptions>("Wallet.API");

	public static final Payments Payments = new UnavailablePayments();

	private Wallet()
	{
	}

	public static final class WalletOptions implements Api.ApiOptions.HasOptions
	{
		public final int environment;
		public final int theme;

		private WalletOptions(Builder builder)
		{
			this.environment = builder.environment;
			this.theme = builder.theme;
		}

		public static final class Builder
		{
			private int environment = WalletConstants.ENVIRONMENT_SANDBOX;
			private int theme = WalletConstants.THEME_HOLO_DARK;

			public Builder setEnvironment(int environment)
			{
				this.environment = environment;
				return this;
			}

			public Builder setTheme(int theme)
			{
				this.theme = theme;
				return this;
			}

			public WalletOptions build()
			{
				return new WalletOptions(this);
			}
		}
	}

	private static final class UnavailablePayments implements Payments
	{
		@Override
		public void loadMaskedWallet(GoogleApiClient client, MaskedWalletRequest request, int requestCode)
		{
			answerUnavailable(client, requestCode);
		}

		@Override
		public void loadFullWallet(GoogleApiClient client, FullWalletRequest request, int requestCode)
		{
			answerUnavailable(client, requestCode);
		}

		private static void answerUnavailable(GoogleApiClient client, int requestCode)
		{
			Context context = client.getContext();
			Log.i(TAG, "wallet request " + requestCode + ": service unavailable");
			if (!(context instanceof Activity)) {
				Log.w(TAG, "no Activity to answer: " + context);
				return;
			}
			Intent data = new Intent();
			data.putExtra(WalletConstants.EXTRA_ERROR_CODE, WalletConstants.ERROR_CODE_SERVICE_UNAVAILABLE);
			new Handler(Looper.getMainLooper()).post(new ActivityResultTask((Activity) context, requestCode, data));
		}
	}

	/** Calls the Activity's onActivityResult, which Activity declares protected, the way the platform would. */
	private static final class ActivityResultTask implements Runnable
	{
		private final Activity activity;
		private final int requestCode;
		private final Intent data;

		ActivityResultTask(Activity activity, int requestCode, Intent data)
		{
			this.activity = activity;
			this.requestCode = requestCode;
			this.data = data;
		}

		@Override
		public void run()
		{
			for (Class<?> type = activity.getClass(); type != null; type = type.getSuperclass()) {
				Method method;
				try {
					method = type.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
				} catch (NoSuchMethodException e) {
					continue;
				}
				try {
					method.setAccessible(true);
					method.invoke(activity, requestCode, WalletConstants.RESULT_ERROR, data);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				} catch (InvocationTargetException e) {
					Throwable cause = e.getCause();
					if (cause instanceof RuntimeException) {
						throw (RuntimeException) cause;
					}
					if (cause instanceof Error) {
						throw (Error) cause;
					}
					throw new IllegalStateException(cause);
				}
				return;
			}
		}
	}
}
