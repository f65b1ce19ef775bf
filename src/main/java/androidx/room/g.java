/*
 * Runnable that calls one of five static QueryInterceptorStatement helpers on the captured
 * statement, picked by the kind given at construction.
 */
package androidx.room;

public final class g implements Runnable {
    public final int c;
    public final QueryInterceptorStatement d;

    /**
     * Kinds 0 to 3 select c, b, f and h in that order.
     */
    public g(QueryInterceptorStatement statement, int kind) {
        this.c = kind;
        this.d = statement;
    }

    @Override
    public final void run() {
        int kind = this.c;
        QueryInterceptorStatement statement = this.d;
        switch (kind) {
            case 0:
                QueryInterceptorStatement.c(statement);
                return;
            case 1:
                QueryInterceptorStatement.b(statement);
                return;
            case 2:
                QueryInterceptorStatement.f(statement);
                return;
            case 3:
                QueryInterceptorStatement.h(statement);
                return;
            // Any kind outside 0 to 3, such as 4 or -1, runs a, so an unexpected value still does
            // something rather than nothing.
            default:
                QueryInterceptorStatement.a(statement);
                return;
        }
    }
}
