/*
 * Converts a stream of BaseResp envelopes into a stream of their payloads. Transport errors are
 * mapped through CustomException, success codes emit the data, and session or verification codes
 * redirect the user before failing the stream.
 */
package com.telbedor.hmt.net;

import android.content.Context;

import com.telbedor.hmt.activity.person.AuthenticationActivity;
import com.telbedor.hmt.activity.person.LoginActivity;
import com.telbedor.hmt.bean.resp.BaseResp;
import com.telbedor.hmt.net.exception.ApiException;
import com.telbedor.hmt.net.exception.CustomException;
import com.telbedor.hmt.utils.SharedPreferencesUtil;
import com.telbedor.hmt.utils.Util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

public class ResponseTransformer {

    public static <T> ObservableTransformer<BaseResp<T>, T> handleResult(Context context) {

        // Error mapping sits before flatMap, so only upstream failures such as network or parsing
        // errors pass through CustomException; ApiExceptions raised by ResponseFunction come after
        // it and reach the subscriber unchanged.
        return upstream -> upstream
                .onErrorResumeNext(new ErrorResumeFunction(context))
                .flatMap(new ResponseFunction(context));
    }

    private static class ResponseFunction<T> implements Function<BaseResp<T>, ObservableSource<T>> {

        private Context context;

        public ResponseFunction(Context context) {
            this.context = context;
        }

        @Override
        public ObservableSource<T> apply(BaseResp<T> baseDto) throws Exception {
            int code = baseDto.getCode();
            String msg = baseDto.getMessage();
            // A success code with null data completes without emitting, because RxJava streams
            // cannot carry a null item.
            if (code == NetContans.SUCCESS) {
                if (baseDto.getData() == null) {
                    return Observable.empty();
                }
                return Observable.just(baseDto.getData());
            } else if (code == NetContans.TOKEN_EXPRIED) {
                Util.startActivity(context, LoginActivity.class);
                Util.showToast(context,"请登录");
                SharedPreferencesUtil.saveData(context, SharedPreferencesUtil.Key.TOKEN, "");
                SharedPreferencesUtil.saveData(context, SharedPreferencesUtil.Key.ACCOUNT_INFO,"");
                return Observable.error(new ApiException(code));
            } else if (code == NetContans.NOT_REAL) {
                Util.startActivity(context, AuthenticationActivity.class);
                Util.showToast(context,"请认证");
                return Observable.error(new ApiException(code));
            }else if (code == NetContans.NEW_VERSION) {
                if (baseDto.getData() == null) {
                    return Observable.empty();
                }
                return Observable.just(baseDto.getData());
            } else {
                // Any unlisted code, for example 500, becomes an ApiException that carries both
                // the code and the server's message.
                return Observable.error(new ApiException(code, msg));
            }
        }
    }


    private static class ErrorResumeFunction<T> implements Function<Throwable, ObservableSource<? extends BaseResp<T>>> {

        private Context context;

        public ErrorResumeFunction(Context context) {
            this.context = context;
        }

        @Override
        public ObservableSource<? extends BaseResp<T>> apply(Throwable throwable) throws Exception {
            return Observable.error(CustomException.handleException(throwable, context));
        }
    }


}
