// Stand-in of the live chat MQTT broker the app's live rooms connect to: a small MQTT 3.1.1 broker on loopback.
package com.cynolor.server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * CONNECT/CONNACK (any user name and password), SUBSCRIBE/SUBACK with + and # filters,
 * UNSUBSCRIBE, PUBLISH at QoS 0, 1 (PUBACK) and 2 (PUBREC/PUBREL/PUBCOMP) passed on at QoS 0 to
 * every client whose filter matches the topic (the sender too, when it subscribed), PINGREQ and
 * DISCONNECT. Messages are kept per topic for tests (published()). A relay may take what a
 * client publishes and pass it on under another topic and payload, as the live chat server does.
 */
public class MqttBroker {

    /** Gives {topic, payload} to pass on instead of what a client published, or null to pass it as is. */
    interface Relay {
        String[] apply(String topic, String payload);
    }

    private volatile Relay relay;

    private final ServerSocket socket;
    private final Set<Client> clients = new CopyOnWriteArraySet<>();
    private final List<String[]> published = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean running = true;

    private MqttBroker(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, "standin-mqtt");
        t.setDaemon(true);
        t.start();
    }

    public static MqttBroker start(int port) throws IOException {
        return new MqttBroker(port);
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void stop() {
        running = false;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        for (Client c : clients) {
            c.close();
        }
    }

    /** Every message published so far as {topic, payload}. */
    public List<String[]> published() {
        synchronized (published) {
            return new ArrayList<>(published);
        }
    }

    /** Whether a client that published a message holding text has its subscription to topic in place. */
    public boolean subscribed(String topic, String text) {
        return clients.stream().anyMatch(c -> c.subscribed(topic) && c.sent.stream().anyMatch(p -> p.contains(text)));
    }

    /** Sends a message to the subscribers of topic, as if a client had published it. */
    public void publish(String topic, String payload) {
        deliver(topic, payload.getBytes(StandardCharsets.UTF_8));
    }

    void setRelay(Relay relay) {
        this.relay = relay;
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket s = socket.accept();
                Client c = new Client(s);
                clients.add(c);
                Thread t = new Thread(c::run, "standin-mqtt-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void deliver(String topic, byte[] payload) {
        published.add(new String[]{topic, new String(payload, StandardCharsets.UTF_8)});
        for (Client c : clients) {
            if (c.subscribed(topic)) {
                c.sendPublish(topic, payload);
            }
        }
    }

    static boolean matches(String filter, String topic) {
        String[] f = filter.split("/", -1);
        String[] t = topic.split("/", -1);
        for (int i = 0; i < f.length; i++) {
            // Filters here also match topics that begin with $, which an MQTT 3.1.1 broker keeps
            // from filters whose first level is # or +.
            if (f[i].equals("#")) {
                return true;
            }
            if (i >= t.length) {
                return false;
            }
            if (!f[i].equals("+") && !f[i].equals(t[i])) {
                return false;
            }
        }
        return f.length == t.length;
    }

    private final class Client {
        final Socket s;
        final Map<String, Integer> filters = new ConcurrentHashMap<>();
        final List<String> sent = new CopyOnWriteArrayList<>();
        OutputStream out;

        Client(Socket s) {
            this.s = s;
        }

        boolean subscribed(String topic) {
            for (String f : filters.keySet()) {
                if (matches(f, topic)) {
                    return true;
                }
            }
            return false;
        }

        void run() {
            try {
                DataInputStream in = new DataInputStream(s.getInputStream());
                out = s.getOutputStream();
                while (running) {
                    int h = in.read();
                    if (h < 0) {
                        break;
                    }
                    int len = 0;
                    int mul = 1;
                    int b;
                    do {
                        b = in.readUnsignedByte();
                        len += (b & 127) * mul;
                        mul *= 128;
                    } while ((b & 128) != 0);
                    byte[] body = new byte[len];
                    in.readFully(body);
                    if (!handle(h >> 4, h & 15, body)) {
                        break;
                    }
                }
            } catch (EOFException ignored) {
            } catch (IOException ignored) {
            } finally {
                close();
            }
        }

        boolean handle(int type, int flags, byte[] b) throws IOException {
            switch (type) {
                case 1:
                    // CONNECT gets return code 0 whatever it holds, and its will message and
                    // keep-alive are not kept; an MQTT 3.1.1 broker sends the will when a client
                    // drops without DISCONNECT and closes a client silent for one and a half
                    // keep-alive periods.
                    write(0x20, new byte[]{0, 0});
                    return true;
                case 3: {
                    int tl = ((b[0] & 255) << 8) | (b[1] & 255);
                    String topic = new String(b, 2, tl, StandardCharsets.UTF_8);
                    int pos = 2 + tl;
                    // The retain flag (flags bit 0) is ignored here, whereas an MQTT 3.1.1 broker
                    // stores a topic's last retained message and sends it to each new subscriber.
                    int qos = (flags >> 1) & 3;
                    if (qos > 0) {
                        byte[] id = {b[pos], b[pos + 1]};
                        pos += 2;
                        write(qos == 1 ? 0x40 : 0x50, id);
                    }
                    byte[] payload = new byte[b.length - pos];
                    System.arraycopy(b, pos, payload, 0, payload.length);
                    String text = new String(payload, StandardCharsets.UTF_8);
                    sent.add(text);
                    Relay r = relay;
                    String[] out = r == null ? null : r.apply(topic, text);
                    // A QoS 2 message resent with the same packet id is passed on again here; an
                    // MQTT 3.1.1 broker passes each QoS 2 message on only once.
                    if (out == null) {
                        deliver(topic, payload);
                    } else {
                        published.add(new String[]{topic, text});
                        deliver(out[0], out[1].getBytes(StandardCharsets.UTF_8));
                    }
                    return true;
                }
                case 6:
                    write(0x70, new byte[]{b[0], b[1]});
                    return true;
                case 8: {
                    ByteArrayOutputStream ack = new ByteArrayOutputStream();
                    ack.write(b[0]);
                    ack.write(b[1]);
                    int pos = 2;
                    while (pos < b.length) {
                        int tl = ((b[pos] & 255) << 8) | (b[pos + 1] & 255);
                        String f = new String(b, pos + 2, tl, StandardCharsets.UTF_8);
                        int q = b[pos + 2 + tl] & 3;
                        filters.put(f, q);
                        // The SUBACK grants the QoS asked for, yet every delivery leaves at QoS 0;
                        // an MQTT 3.1.1 broker delivers at the lower of the published and the
                        // granted QoS.
                        ack.write(Math.min(q, 2));
                        pos += 3 + tl;
                    }
                    write(0x90, ack.toByteArray());
                    return true;
                }
                case 10: {
                    int pos = 2;
                    while (pos < b.length) {
                        int tl = ((b[pos] & 255) << 8) | (b[pos + 1] & 255);
                        filters.remove(new String(b, pos + 2, tl, StandardCharsets.UTF_8));
                        pos += 2 + tl;
                    }
                    write(0xB0, new byte[]{b[0], b[1]});
                    return true;
                }
                case 12:
                    write(0xD0, new byte[0]);
                    return true;
                case 14:
                    return false;
                default:
                    return true;
            }
        }

        void sendPublish(String topic, byte[] payload) {
            byte[] t = topic.getBytes(StandardCharsets.UTF_8);
            byte[] body = new byte[2 + t.length + payload.length];
            body[0] = (byte) (t.length >> 8);
            body[1] = (byte) t.length;
            System.arraycopy(t, 0, body, 2, t.length);
            System.arraycopy(payload, 0, body, 2 + t.length, payload.length);
            try {
                write(0x30, body);
            } catch (IOException e) {
                close();
            }
        }

        synchronized void write(int header, byte[] body) throws IOException {
            if (out == null) {
                return;
            }
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            o.write(header);
            int len = body.length;
            do {
                int d = len % 128;
                len /= 128;
                o.write(len > 0 ? d | 128 : d);
            } while (len > 0);
            o.write(body);
            out.write(o.toByteArray());
            out.flush();
        }

        void close() {
            clients.remove(this);
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }
}
