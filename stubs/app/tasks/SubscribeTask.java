package app.tasks;

import java.util.concurrent.CompletableFuture;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Stands in for Retrofit's private callbacks of its CompletableFuture call adapter: kind 0
 * completes the future with the body, any other kind with the whole Response.
 */
public final class SubscribeTask implements Callback {
    public final Object adapter;
    public final CompletableFuture future;
    public final int kind;

    public SubscribeTask(Object adapter, CompletableFuture future, int kind) {
        this.adapter = adapter;
        this.future = future;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (kind != 0) {
            future.complete(response);
        } else if (response.isSuccessful()) {
            future.complete(response.body());
        } else {
            future.completeExceptionally(new HttpException(response));
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        future.completeExceptionally(t);
    }
}
