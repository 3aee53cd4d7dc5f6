// Stand-in for Firebase's RemoteMessage (obfuscated va.w): B() gives its notification part,
// a_2 with title a and body b, or null for a data-only message (neither title nor body).
package va;

public final class w_2 {
    private final a_2 notification;

    public w_2(String title, String body) {
        notification = title == null && body == null ? null : new a_2(title, body);
    }

    public a_2 B() {
        return notification;
    }

    public static final class a_2 {
        public final String a;
        public final String b;

        public a_2(String title, String body) {
            a = title;
            b = body;
        }
    }
}
