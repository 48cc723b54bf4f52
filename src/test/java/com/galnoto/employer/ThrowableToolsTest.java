/*
 * Checks how ThrowableTools turns a failure into the text shown to the user. Timeouts, HTTP codes,
 * connection failures, other IO errors and plain exceptions each map to a string resource. An
 * error.message in a JSON error body, or an exception's own message, is returned as is.
 * Robolectric supplies the application whose resources give the expected texts.
 */
package com.galnoto.employer;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.galnoto.employer.utils.tools.NetworkTools;
import com.galnoto.employer.utils.tools.ThrowableTools;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ThrowableToolsTest {

    private final ThrowableTools tools = new ThrowableTools(new NetworkTools(), new Gson());
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds the HttpException a Retrofit call raises for a failed response with this code and a
     * JSON-typed body.
     */
    private static HttpException http(int code, String body) {
        return new HttpException(Response.error(code, ResponseBody.create(body, MediaType.get("application/json"))));
    }

    @Test
    public void eachFailureMapsToItsMessage() {
        // SocketTimeoutException is also an IOException, yet it is expected to get em_time_out
        // rather than em_network_error.
        assertEquals(context.getString(R.string.em_time_out), tools.getThrowableError(new SocketTimeoutException()));
        assertEquals(context.getString(R.string.em_error_unauthorized), tools.getThrowableError(http(401, "{}")));
        assertEquals(context.getString(R.string.em_error_forbidden), tools.getThrowableError(http(403, "{}")));
        assertEquals(context.getString(R.string.em_error_not_found), tools.getThrowableError(http(404, "{}")));
        assertEquals(context.getString(R.string.em_error_server), tools.getThrowableError(http(500, "{}")));
        // A 429 with a JSON body returns the body's error.message instead of a resource.
        assertEquals("سهمیه تمام شد", tools.getThrowableError(http(429, "{\"error\":{\"message\":\"سهمیه تمام شد\"}}")));
        // A body that is not JSON falls back to the generic HTTP text with the code, 418,
        // formatted in.
        assertEquals(context.getString(R.string.em_error_generic_http, 418), tools.getThrowableError(http(418, "not json")));
        // ConnectException and UnknownHostException share em_no_connection, while a plain
        // IOException gets em_network_error.
        assertEquals(context.getString(R.string.em_no_connection), tools.getThrowableError(new ConnectException()));
        assertEquals(context.getString(R.string.em_no_connection), tools.getThrowableError(new UnknownHostException()));
        assertEquals(context.getString(R.string.em_network_error), tools.getThrowableError(new IOException()));
        // An exception with a message returns that message; one without a message gets
        // em_unknown_error.
        assertEquals("آگهی یافت نشد", tools.getThrowableError(new Exception("آگهی یافت نشد")));
        assertEquals(context.getString(R.string.em_unknown_error), tools.getThrowableError(new Exception()));
    }
}
