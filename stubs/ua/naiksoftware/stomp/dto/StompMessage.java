/*
 * Stand-in for StompProtocolAndroid (ua.naiksoftware.stomp), written from the app's callers: not the real library.
 * One STOMP frame: command, headers and body ("payload").
 */
package ua.naiksoftware.stomp.dto;

import java.util.ArrayList;
import java.util.List;

public class StompMessage {

    private final String command;
    private final List<StompHeader> headers;
    private final String payload;

    public StompMessage(String command, List<StompHeader> headers, String payload) {
        this.command = command;
        this.headers = headers;
        this.payload = payload;
    }

    public String getCommand() {
        return command;
    }

    public String findHeader(String key) {
        for (StompHeader header : headers) {
            if (header.getKey().equals(key)) {
                return header.getValue();
            }
        }
        return null;
    }

    public String getPayload() {
        return payload;
    }

    /** The frame as sent on the wire: command, header lines, a blank line, the body and a NUL. */
    public String compile() {
        StringBuilder frame = new StringBuilder(command).append('\n');
        for (StompHeader header : headers) {
            frame.append(header.getKey()).append(':').append(header.getValue()).append('\n');
        }
        frame.append('\n');
        if (payload != null) {
            frame.append(payload);
        }
        return frame.append('\u0000').toString();
    }

    /** Reads a received frame; null for a heart-beat (an empty line). */
    public static StompMessage from(String data) {
        String text = data.replace("\r\n", "\n");
        int end = text.indexOf('\u0000');
        if (end >= 0) {
            text = text.substring(0, end);
        }
        if (text.trim().isEmpty()) {
            return null;
        }
        while (text.startsWith("\n")) {
            text = text.substring(1);
        }
        int bodyStart = text.indexOf("\n\n");
        String head = bodyStart >= 0 ? text.substring(0, bodyStart) : text;
        String body = bodyStart >= 0 ? text.substring(bodyStart + 2) : "";
        String[] lines = head.split("\n");
        List<StompHeader> headers = new ArrayList<>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) {
                headers.add(new StompHeader(lines[i].substring(0, colon), lines[i].substring(colon + 1)));
            }
        }
        return new StompMessage(lines[0], headers, body);
    }
}
