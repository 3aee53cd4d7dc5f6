// Stand-in for Firebase's RemoteMessage: getNotification() gives its notification part, with a title
// and a body, or null for a data-only message (neither title nor body).
package com.google.firebase.messaging;

public final class RemoteMessage {
    private final Notification notification;

    public RemoteMessage(String title, String body) {
        notification = title == null && body == null ? null : new Notification(title, body);
    }

    public Notification getNotification() {
        return notification;
    }

    public static final class Notification {
        public final String title;
        public final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }
    }
}
