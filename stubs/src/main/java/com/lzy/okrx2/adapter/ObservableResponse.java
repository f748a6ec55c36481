// Stand-in for OkRx2's ObservableResponse (com.lzy.okrx2.adapter.ObservableResponse): an RxJava 2 Observable
// that runs the call on the subscribing thread and emits its one Response, or the IOException as onError.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.Request;

import io.reactivex.Observable;
import okhttp3.Call;

public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {
    @Override
    public Observable<Response<T>> adapt(Request<T, ?> request) {
        return Observable.create(emitter -> {
            Call call = request.newCall();
            emitter.setCancellable(call::cancel);
            Response<T> response;
            try {
                response = request.execute(call);
            } catch (Exception e) {
                emitter.tryOnError(e);
                return;
            }
            emitter.onNext(response);
            emitter.onComplete();
        });
    }
}
