package com.parse;

import android.app.Service;

import java.util.List;

final class CheckSubscriptionTask extends BackgroundTask {
    private final String a;

    private final Service b;

    CheckSubscriptionTask(ParseCallback callback, String channel, Service service) {
        super(callback);
        this.a = channel;
        this.b = service;
    }

    // Refetches the installation and replaces the cached channel list with its channels.
    private Boolean b() throws ParseException {
        // The installation comes from ParseObject.create by class, not from the constructor.
        ParseInstallation installation = ParseObject.create(ParseInstallation.class);
        StringBuilder message = (new StringBuilder()).append("refetching installation to check for out of sync channel subscription in channel ").append(this.a);
        Parse.logV("com.parse.PushRouter", message.toString());
        installation.fetch();

        List channels = (List) installation.get("channels");
        // The list replacement and the e call happen under one router class lock, the same lock cw
        // uses for this list.
        synchronized (PushRouter.class) {
            PushRouter.channels.clear();
            PushRouter.channels.addAll(channels);
            PushRouter.e(this.b);
        }

        Service service = this.b;
        // The answer is computed for this channel only after the cached list has been replaced.
        return PushRouter.isSubscribed(this.a);
    }

    @Override
    public final Object a() throws ParseException {
        return this.b();
    }
}
