package com.parse;

import android.app.Service;

import java.util.List;

final class CheckSubscriptionTask extends a_2 {
    private final String a;

    private final Service b;

    CheckSubscriptionTask(aa callback, String channel, Service service) {
        super(callback);
        this.a = channel;
        this.b = service;
    }

    // Refetches the installation and replaces the cached channel list with its channels.
    private Boolean b() throws ParseException {
        // The installation comes from ParseObject.create by class, not from the constructor.
        ParseInstallation installation = ParseObject.create(ParseInstallation.class);
        StringBuilder message = (new StringBuilder()).append("refetching installation to check for out of sync channel subscription in channel ").append(this.a);
        Parse.logV("com.parse.ParsePushRouter", message.toString());
        installation.fetch();

        List channels = (List) installation.get("channels");
        // The list replacement and the cv.e call happen under one cv.class lock, the same lock cw
        // uses for this list.
        synchronized (cv.class) {
            cv.c.clear();
            cv.c.addAll(channels);
            cv.e(this.b);
        }

        Service service = this.b;
        // The answer is computed for this channel only after the cached list has been replaced.
        return cv.isSubscribed(this.a);
    }

    @Override
    public final Object a() throws ParseException {
        return this.b();
    }
}
