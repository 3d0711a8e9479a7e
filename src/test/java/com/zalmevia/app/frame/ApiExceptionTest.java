/*
 * Pins how ApiException.handleException turns a failure into a code and a message. An HTTP error
 * keeps its status, and parse, connect, SSL and timeout exceptions map to their ApiCode.Request
 * constants. Any other throwable gets code 10 and keeps its own message. A bare request code takes
 * its text from string resources.
 */
package com.zalmevia.app.frame;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonParseException;
import com.zalmevia.app.frame.api_response.ApiCode;
import com.zalmevia.app.frame.api_response.ApiException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ApiExceptionTest {

    @Test
    public void eachExceptionKindMapsToItsCode() {
        // Response.error builds a Retrofit error response, so status 503 must come through
        // unchanged as the code.
        HttpException http = new HttpException(Response.error(503,
                ResponseBody.create(MediaType.parse("text/plain"), "busy")));
        assertEquals(503, ApiException.handleException(http).getCode());
        assertEquals(ApiCode.Request.PARSE_ERROR,
                ApiException.handleException(new JsonParseException("x")).getCode());
        assertEquals(ApiCode.Request.NETWORK_ERROR,
                ApiException.handleException(new ConnectException()).getCode());
        assertEquals(ApiCode.Request.SSL_ERROR,
                ApiException.handleException(new SSLHandshakeException("x")).getCode());
        assertEquals(ApiCode.Request.TIMEOUT_ERROR,
                ApiException.handleException(new SocketTimeoutException()).getCode());

        // IllegalStateException is none of the listed kinds, so it falls to the general case: code
        // 10, and the message "boom" is kept.
        ApiException other = ApiException.handleException(new IllegalStateException("boom"));
        assertEquals(10, other.getCode());
        assertEquals("boom", other.getMessage());
    }

    @Test
    public void requestCodeTakesItsTextFromResources() {
        // Worked example: the timeout code is 10006, so the message is "Connection timed out" and
        // the display message appends "(code:10006)".
        ApiException e = ApiException.handleException(ApiCode.Request.TIMEOUT_ERROR);
        assertEquals("Connection timed out", e.getMessage());
        assertEquals("Connection timed out(code:10006)", e.getDisplayMessage());
    }
}
