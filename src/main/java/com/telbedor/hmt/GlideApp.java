package com.telbedor.hmt;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;

/**
 * Hand-written counterpart of Glide's generated entry point: GlideApp.with(context) gives a
 * {@link GlideRequests} bound to the lifecycle of the context's activity (or of the application).
 * Without an AppGlideModule, Glide.with would build plain RequestManagers, so the managers come
 * from a retriever of our own whose factory builds GlideRequests.
 */
public final class GlideApp {

    private static final RequestManagerRetriever RETRIEVER =
            new RequestManagerRetriever(GlideRequests::new);

    private GlideApp() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        RequestManager manager = RETRIEVER.get(context);
        if (!(manager instanceof GlideRequests)) {
            // The activity's hidden manager fragment was made by Glide.with elsewhere: fall back to
            // the application-wide manager, which always comes from our factory.
            manager = RETRIEVER.get(context.getApplicationContext());
        }
        return (GlideRequests) manager;
    }
}
