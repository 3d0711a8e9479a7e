/*
 * Checks that DisposableErrObserver delivers failures to onExceptionError as ApiException. This
 * holds for an exception thrown inside onCatchNext and for an error that comes from upstream. Each
 * test subscribes an anonymous observer that records what it receives in the errors list.
 */
package com.zalmevia.app.frame;

import static org.junit.Assert.assertEquals;

import com.zalmevia.app.frame.api_response.ApiCode;
import com.zalmevia.app.frame.api_response.ApiException;

import io.reactivex.Observable;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DisposableErrObserverTest {

    /**
     * JUnit makes a new test instance for each test method, so this list starts empty in every
     * test.
     */
    private final List<ApiException> errors = new ArrayList<>();

    private DisposableErrObserver<String> observer(boolean throwInNext) {
        return new DisposableErrObserver<String>() {
            @Override
            public void onCatchNext(String s) {
                if (throwInNext) {
                    throw new IllegalArgumentException("bad " + s);
                }
            }

            @Override
            public void onExceptionError(ApiException e) {
                errors.add(e);
            }

            @Override
            public void onComplete() {
            }
        };
    }

    @Test
    public void throwInOnCatchNextReachesOnExceptionError() {
        // Observable.just without a scheduler emits on the subscribing thread, so the error is
        // recorded before subscribe returns.
        Observable.just("data").subscribe(observer(true));
        assertEquals(1, errors.size());
        assertEquals("bad data", errors.get(0).getMessage());
    }

    @Test
    public void upstreamErrorReachesOnExceptionError() {
        // The upstream SocketTimeoutException arrives through onError and must come out carrying
        // the timeout request code.
        Observable.<String>error(new SocketTimeoutException()).subscribe(observer(false));
        assertEquals(ApiCode.Request.TIMEOUT_ERROR, errors.get(0).getCode());
    }
}
