/*
 * GoogleApi client for cloud messaging that shares one static Api descriptor k, named
 * "CloudMessaging.API" and built from a ClientBuilder and a new ClientKey; the constructor only
 * forwards its arguments.
 */
package com.google.android.gms.internal.cloudmessaging;

import android.content.Context;

import messaging.ClientBuilder;

import com.google.android.gms.cloudmessaging.CloudMessagingClient;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

public final class zzm extends GoogleApi implements CloudMessagingClient {
    public static final Api k;

    static {
        // Created once when the class loads, so every zzm instance uses this same key.
        Api.ClientKey clientKey = new Api.ClientKey();
        k = new Api<>("CloudMessaging.API", new ClientBuilder(), clientKey);
    }

    public zzm(Context context, Api api, Api.ApiOptions.NotRequiredOptions notRequiredOptions, GoogleApi.Settings settings) {
        super(context, api, notRequiredOptions, settings);
    }
}
