/*
 * Exercises the request builder against the test server. Each callback is recorded as text in one
 * shared buffer, which is cleared before each request. Every case posts, polls until the buffer is
 * non-empty and then checks both the recorded event and what the server received, because replies
 * reach the callbacks asynchronously.
 */
package com.velvevel.ixrivel.engine.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.bean.LoginUserBean;
import com.velvevel.ixrivel.engine.Callbacks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class RetrofitBuilderTest extends AppTestSupport {
    /**
     * Shared by the bean callback and the raw callback. Its length is the signal that a reply has
     * arrived, which is why it must be emptied with setLength(0) before each new request or the
     * next wait would return at once.
     */
    private final StringBuilder events = new StringBuilder();

    private Callbacks.BeanCallback<LoginUserBean> beanCallback() {
        return new Callbacks.BeanCallback<LoginUserBean>() {
            public void onLoaded(LoginUserBean data) {
                // Reaching the nested user name shows that the reply was parsed into the bean type
                // taken from the callback.
                events.append("loaded:").append(data.getUserinfo().getName());
            }

            public void onFailed(String message) {
                events.append("failed:").append(message);
            }

            public void onEmpty() {
                events.append("empty");
            }
        };
    }

    /**
     * Polls through waitFor until some callback has written to the buffer; an empty buffer means
     * no reply yet.
     */
    private void waitForEvent() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return events.length() > 0;
            }
        });
    }

    @Test
    public void sendsSessionToBarePathsAndTellsRepliesApart() throws Exception {
        loginWith("student01", "abc123");

        // a bare path goes to the backend with the session, and the bean type comes from the callback
        RetrofitBuilder.build().post(" /detector/api/view/s/getuserinfo", beanCallback());
        waitForEvent();
        assertEquals("loaded:张小明", events.toString());
        assertEquals(AppGlobals.sessionId, server.lastRequest("/detector/api/view/s/getuserinfo").get("sid"));

        // a refused request reports the server's message
        events.setLength(0);
        // The valid session is kept in sid so it can be restored before the third request.
        String sid = AppGlobals.sessionId;
        // A session the server does not know makes it refuse the request, and the refusal must
        // reach onFailed carrying the server's own text.
        AppGlobals.sessionId = "stale";
        RetrofitBuilder.build().post("/detector/api/view/s/getuserinfo", beanCallback());
        waitForEvent();
        assertEquals("failed:登录已过期，请重新登录", events.toString());

        // a full URL is taken as it is; a raw-reply caller reads the body in onError
        events.setLength(0);
        // Restored so the raw-reply request runs with a valid session.
        AppGlobals.sessionId = sid;
        RetrofitBuilder.build().param("subject", "1").post("http://api.study-app.example/detector/api/view/getmateriallist",
                new Callbacks.ResultCallback() {
                    public void onSuccess() {
                        events.append("transport failed");
                    }

                    public void onError(String message) {
                        events.append(message);
                    }

                    public void onComplete() {
                        events.append("http error");
                    }
                });
        waitForEvent();
        // A body starting with "[" is the raw reply text. Anything written by onSuccess or
        // onComplete would fail the startsWith check, and the buffer's contents are the assertion
        // message if it fails.
        assertTrue(events.toString(), events.toString().startsWith("[") && events.toString().contains("101"));
        // A request sent to a full URL carries no v parameter.
        assertEquals(null, server.lastRequest("/detector/api/view/getmateriallist").get("v"));
    }
}
