package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.valroza.engine.SocketClient;
import net.valroza.engine.SocketIo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Two clients of the app's socket names in one room, through the socket.io stand-in. */
public class ChatSocketStandInTest {

    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.start();
    }

    @AfterClass
    public static void stopStandIns() {
        StandIns.stop();
    }

    static SocketClient client(BlockingQueue<Object[]> events, String... names) throws Exception {
        SocketIo.SocketIoOptions options = new SocketIo.SocketIoOptions();
        options.transports = new String[]{"websocket"};
        options.forceNew = true;
        SocketClient socket = SocketIo.create(System.getProperty("paybag.socket"), options);
        for (String name : names) {
            socket.d(name, args -> events.add(new Object[]{name, args[0]}));
        }
        BlockingQueue<Object> connected = new LinkedBlockingQueue<>();
        socket.on(io.socket.client.Socket.EVENT_CONNECT, args -> connected.add(true));
        socket.open();
        assertNotNull("connected", connected.poll(10, TimeUnit.SECONDS));
        socket.a("pay.bag.room.join", "1-2");
        return socket;
    }

    static Object[] next(BlockingQueue<Object[]> events) throws InterruptedException {
        Object[] event = events.poll(10, TimeUnit.SECONDS);
        assertNotNull("an event", event);
        return event;
    }

    @Test
    public void twoClientsExchangeTypingAndAMessageAndGetTheHistory() throws Exception {
        BlockingQueue<Object[]> aEvents = new LinkedBlockingQueue<>();
        BlockingQueue<Object[]> bEvents = new LinkedBlockingQueue<>();
        SocketClient a = client(aEvents, "message.send", "message.all.receive", "message.receive.read");
        SocketClient b = client(bEvents, "typing", "message.receive");
        Thread.sleep(300);

        a.a("pay.bag.typing", new JSONObject().put("room", "1-2").put("value", "Hel"));
        Object[] typing = next(bEvents);
        assertEquals("typing", typing[0]);
        assertEquals("Hel", ((JSONObject) typing[1]).getString("value"));

        a.a("pay.bag.message.send", new JSONObject().put("sender_id", 1).put("receiver_id", 2).put("room", "1-2")
                .put("message", "Hello").put("attachment", "").put("id", "111012").put("udid", 7));
        Object[] received = next(bEvents);
        assertEquals("message.receive", received[0]);
        JSONObject message = (JSONObject) received[1];
        assertEquals("Hello", message.getString("message"));
        Object[] sent = next(aEvents);
        assertEquals("message.send", sent[0]);
        assertEquals(7, ((JSONObject) sent[1]).getInt("udid"));

        b.a("pay.bag.message.read", new JSONObject().put("message_id", message.getInt("id")).put("user_id", "2"));
        Object[] read = next(aEvents);
        assertEquals("message.receive.read", read[0]);

        a.a("pay.bag.message.all", new JSONObject().put("room", "1-2").put("user_id", "1"));
        Object[] all = next(aEvents);
        assertEquals("message.all.receive", all[0]);
        JSONArray history = (JSONArray) all[1];
        assertEquals(1, history.length());
        assertEquals("Hello", history.getJSONObject(0).getString("message"));
        assertEquals(true, history.getJSONObject(0).getBoolean("is_read"));
        a.disconnect();
        b.disconnect();
    }
}
