/*
 * Checks the network layer's requests and replies against the test backend. Each call gets a
 * handler that runs on the main looper, and each reply's Message is saved in arrival order.
 * reply(n) waits until the n-th reply has arrived and returns it. The tests cover sign-up and
 * login, the stored token, two calls running at once, and failures: another HTTP status, a body
 * that is not JSON, and no server at all.
 */
package com.evvefen.freepaisa.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evvefen.freepaisa.BackendTestCase;
import com.evvefen.freepaisa.ui.MainApplication;
import com.evvefen.freepaisa.util.PrefHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

public class ControllerTest extends BackendTestCase {

    /**
     * Replies in the order they arrived; reply(count) reads it from index 1 upward.
     */
    final List<Message> replies = new ArrayList<>();
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The looper recycles a Message once handleMessage returns, so a copy is kept to hold
            // its what and obj.
            replies.add(Message.obtain(msg));
        }
    };

    /**
     * Waits until at least count replies have arrived and returns the obj of the count-th one. For
     * example, reply(2) reads replies.get(1).
     */
    Response reply(int count) throws Exception {
        waitFor(() -> replies.size() >= count);
        return (Response) replies.get(count - 1).obj;
    }

    @Test
    public void signUpThenLogInRoundTrips() throws Exception {
        // The password contains &, space, + and #, which all have meaning in URLs. The login below
        // succeeds only if both calls carried it to the server in the same form.
        new Controller().sendSignupEmail(handler, "Asha", 0, "asha@mail.test", "se&cret 1+#");
        Response signup = reply(1);
        assertEquals(104, replies.get(0).what);
        assertEquals(200, signup.httpStatus);
        assertEquals(200, signup.status);
        assertFalse(signup.uid.isEmpty());
        assertFalse(signup.authtoken.isEmpty());

        new Controller().sendLoginEmail(handler, "asha@mail.test", "se&cret 1+#", 0);
        Response login = reply(2);
        assertEquals(200, login.status);
        assertEquals(signup.uid, login.uid);
        // None of the URLs the backend recorded may contain "key3=".
        for (String url : backend.urls)
            assertFalse(url, url.contains("key3="));

        // A wrong password for a known email gives 401, and an unknown email gives 402.
        new Controller().sendLoginEmail(handler, "asha@mail.test", "wrong12", 0);
        assertEquals(401, reply(3).status);
        new Controller().sendLoginEmail(handler, "nobody@mail.test", "secret1", 0);
        assertEquals(402, reply(4).status);
    }

    @Test
    public void callsCarryTheTokenAndTheListsArrive() throws Exception {
        new Controller().sendSocialogin(handler, "", "", -1, 3);
        Response guest = reply(1);
        PrefHelper prefs = new PrefHelper(MainApplication.applicationContext);
        // Stores the guest's uid and token in the prefs, where the operator call below reads them.
        prefs.setString("uid", guest.uid);
        prefs.setString("authtoken", guest.authtoken);

        new Controller().getPrepaidOperator(handler);
        Response operators = reply(2);
        assertEquals(200, operators.status);
        assertEquals("Airtel", operators.operatorList.get(0).getKey());
        assertEquals("AT", operators.operatorList.get(0).getValue());
    }

    @Test
    public void callsStartedTogetherOnOneControllerKeepTheirOwnValuesAndReplies() throws Exception {
        signIn(3, "", "");
        Controller controller = new Controller();
        controller.getOpFromNum(handler, "9812345678", 0, 1);
        controller.getPostpaidOperator(handler);
        // The controller is released before either reply arrives. Both calls must still reply.
        controller.releaseController();
        reply(2);
        // The two replies can arrive in either order, so each is picked by its what: 117 for the
        // number lookup and 111 for the postpaid list.
        Response lookup = (Response) (replies.get(0).what == 117 ? replies.get(0) : replies.get(1)).obj;
        Response postpaid = (Response) (replies.get(0).what == 111 ? replies.get(0) : replies.get(1)).obj;
        assertEquals(200, lookup.status);
        assertFalse(lookup.planList.isEmpty());
        assertEquals(200, postpaid.status);
        assertFalse(postpaid.operatorList.isEmpty());
    }

    @Test
    public void anotherHttpStatusIsReportedUnparsed() throws Exception {
        new Controller().getBalance(handler); // no token: the server refuses the call
        Response response = reply(1);
        assertEquals(401, response.httpStatus);
        // For an HTTP status other than 200 the body is not parsed: errorMessage stays empty and
        // status stays 0.
        assertEquals("", response.errorMessage);
        assertEquals(0, response.status);
    }

    @Test
    public void aBodyThatIsNotJsonIsAnInvalidResponse() throws Exception {
        // Port 0 lets the system choose a free loopback port. startBackend sets freepaisa.url
        // again before each test, so repointing it here ends with this test.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            byte[] body = "<html>down for maintenance</html>".getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        System.setProperty("freepaisa.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            new Controller().getBalance(handler);
            assertEquals("Invalid response.", reply(1).errorMessage);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void noServerIsUnableToConnect() throws Exception {
        // With the backend stopped, the connection fails before any HTTP status exists, which is
        // reported as -1.
        backend.stop();
        new Controller().getBalance(handler);
        Response response = reply(1);
        assertTrue(response.errorMessage.startsWith("Unable to connect"));
        assertEquals(-1, response.httpStatus);
    }
}
