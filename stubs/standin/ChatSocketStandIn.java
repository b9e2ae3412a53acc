package standin;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.protocol.JacksonJsonSupport;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stands in for the app's socket.io chat server (netty-socketio, on 127.0.0.1): rooms joined by
 * id; a sent message is stored with an id and relayed to the room; the room's history on request;
 * typing relayed; read receipts. Events as ChatRoomActivity and its callbacks emit and read them.
 */
public final class ChatSocketStandIn {
    static final String PREFIX = "pay.bag.";

    private final SocketIOServer server;
    private final Map<String, List<Map<String, Object>>> rooms = new LinkedHashMap<>();
    private final Map<Integer, Map<String, Object>> byId = new LinkedHashMap<>();
    private int lastId;
    public final int port;

    public ChatSocketStandIn(int port) {
        this.port = port;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.setJsonSupport(new JacksonJsonSupport() {
            @Override
            protected void init(ObjectMapper mapper) {
                super.init(mapper);
                // keys with no value go out as null ("read_at": null), as the app reads them
                mapper.setSerializationInclusion(JsonInclude.Include.ALWAYS);
            }
        });
        server = new SocketIOServer(config);
        server.addEventListener(PREFIX + "room.join", String.class, (client, room, ack) -> client.joinRoom(room));
        server.addEventListener(PREFIX + "message.all", Map.class, (client, data, ack) -> history(client, data));
        server.addEventListener(PREFIX + "typing", Map.class, (client, data, ack) ->
                server.getRoomOperations(String.valueOf(data.get("room"))).sendEvent("typing", client, data));
        server.addEventListener(PREFIX + "message.send", Map.class, (client, data, ack) -> send(client, data));
        server.addEventListener(PREFIX + "message.read", Map.class, (client, data, ack) -> read(data));
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop();
    }

    /** Copies of the rooms the user has a message in or whose id ("1-2") names the user. */
    synchronized Map<String, List<Map<String, Object>>> roomsOf(String userId) {
        Map<String, List<Map<String, Object>>> found = new LinkedHashMap<>();
        for (Map.Entry<String, List<Map<String, Object>>> room : rooms.entrySet()) {
            boolean member = java.util.Arrays.asList(room.getKey().split("-")).contains(userId);
            List<Map<String, Object>> copies = new ArrayList<>();
            for (Map<String, Object> message : room.getValue()) {
                member |= userId.equals(String.valueOf(message.get("sender_id"))) || userId.equals(String.valueOf(message.get("receiver_id")));
                copies.add(new LinkedHashMap<>(message));
            }
            if (member && !copies.isEmpty()) {
                found.put(room.getKey(), copies);
            }
        }
        return found;
    }

    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private synchronized void history(SocketIOClient client, Map<?, ?> data) {
        String room = String.valueOf(data.get("room"));
        client.sendEvent("message.all.receive", new ArrayList<>(rooms.getOrDefault(room, new ArrayList<>())));
    }

    private synchronized void send(SocketIOClient client, Map<?, ?> data) {
        String room = String.valueOf(data.get("room"));
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("id", ++lastId);
        message.put("sender_id", data.get("sender_id"));
        message.put("receiver_id", data.get("receiver_id"));
        message.put("room", room);
        message.put("message", data.get("message"));
        message.put("attachment", data.get("attachment") == null ? "" : data.get("attachment"));
        message.put("is_read", false);
        message.put("read_at", null);
        String time = now();
        message.put("created_at", time);
        message.put("updated_at", time);
        message.put("udid", data.get("udid") == null ? 0 : data.get("udid"));
        rooms.computeIfAbsent(room, r -> new ArrayList<>()).add(message);
        byId.put(lastId, message);
        // netty-socketio's sendEvent with a client leaves that client out of the room broadcast,
        // so the sender gets its message only through the message.send echo on the next line.
        server.getRoomOperations(room).sendEvent("message.receive", client, message);
        client.sendEvent("message.send", message);
    }

    private synchronized void read(Map<?, ?> data) {
        Map<String, Object> message;
        try {
            message = byId.get(Integer.parseInt(String.valueOf(data.get("message_id"))));
        } catch (NumberFormatException e) {
            return;
        }
        if (message == null) {
            return;
        }
        String time = now();
        message.put("is_read", true);
        message.put("read_at", time);
        message.put("updated_at", time);
        server.getRoomOperations((String) message.get("room")).sendEvent("message.receive.read", message);
    }
}
