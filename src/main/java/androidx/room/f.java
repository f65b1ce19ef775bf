/*
 * Runnable that forwards a captured query string with its database to one of two static
 * QueryInterceptorDatabase helpers, picked by the kind given at construction.
 */
package androidx.room;

public final class f implements Runnable {
    public final int c;
    public final QueryInterceptorDatabase d;
    public final String e;

    public f(QueryInterceptorDatabase database, String query, int kind) {
        this.c = kind;
        this.d = database;
        this.e = query;
    }

    @Override
    public final void run() {
        int kind = this.c;
        String query = this.e;
        QueryInterceptorDatabase database = this.d;
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.p(database, query);
                return;
            // Every nonzero kind, negative values included, reaches n, while only 0 reaches p.
            default:
                QueryInterceptorDatabase.n(database, query);
                return;
        }
    }
}
