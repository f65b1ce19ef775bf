/*
 * One Callback whose kind selects its role. Kinds 0 and 1 settle the CompletableFuture held in
 * target. Any other kind sends the outcome to the Callback in target, on an executor read from
 * outer. The three-argument constructor is the one that sets outer and target.
 */
package app.dynamic.settings;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Retrofit's own callbacks (CompletableFutureCallAdapterFactory's body and response callbacks,
 * ExecutorCallbackCall's executor hand-off) that R8 merged into SizeAdjustListener. Nothing in the
 * app creates them; retrofit2 2.9.0 holds its own, so this copy stays out of the build.
 */
final class RetrofitCallbacks implements Callback {
    public Object outer;
    public int kind;
    public Object target;

    public RetrofitCallbacks(int kind, Object outer, Object target) {
        this.kind = kind;
        this.outer = outer;
        this.target = target;
    }

    public RetrofitCallbacks(int kind) {
        this.kind = kind;
    }

    // kind 0 and 1 complete a future, any other kind forwards to the callback on the call's executor
    @Override
    public void onFailure(Call call, Throwable t) {
        switch (kind) {
            // Both future kinds fail with the throwable as given.
            case 0:
                ((CompletableFuture) target).completeExceptionally(t);
                break;
            case 1:
                ((CompletableFuture) target).completeExceptionally(t);
                break;
            default:
                // This path needs outer to be a retrofit2.q_2, and it hands the failure to the
                // target callback on that executor.
                Executor executor = ((retrofit2.q_2) outer).c;
                Callback callback = (Callback) target;
                // The posted runnable receives this callback, the target and the throwable, and
                // runs wherever that executor runs it.
                executor.execute(new androidx.room.e_2(23, this, callback, t));
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (kind) {
            case 0:
                // Only a successful HTTP status completes with the body. Any other status fails
                // the future with an HttpException that carries the response.
                if (response.rawResponse.isSuccessful()) {
                    ((CompletableFuture) target).complete(response.body);
                } else {
                    ((CompletableFuture) target).completeExceptionally(new HttpException(response));
                }
                break;
            // Kind 1 completes with the whole Response whatever its status, leaving the status
            // check to the caller.
            case 1:
                ((CompletableFuture) target).complete(response);
                break;
            default:
                Executor executor = ((retrofit2.q_2) outer).c;
                Callback callback = (Callback) target;
                // This is the same hand-off as in onFailure, carrying the response instead of the
                // throwable.
                executor.execute(new androidx.room.e_2(22, this, callback, response));
        }
    }

}
