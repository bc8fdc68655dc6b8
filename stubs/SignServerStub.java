/*
 * SignServerStub: a plain stand-in for the PDF signing server that this client talks to, for tests
 * and tries on this machine. It signs nothing for real: "signing" appends a stamp line that records
 * the request (rules, or page, rectangle, seal size, cert and print flag) and a SHA-256 of the bytes
 * before it; "verifying" checks the last stamp's digest. No certificates, seal images or PDF parsing.
 *
 * Usage: java -cp "target/test-classes:target/lib/*" SignServerStub PORT
 */
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.List;

public class SignServerStub {

	static final String STAMP = "\n%STUB-STAMP ";

	public static void main(String[] args) throws Exception {
		serve(new ServerSocket(Integer.parseInt(args[0])));
	}

	/** Answers one frame per connection until the server socket is closed. */
	public static void serve(ServerSocket server) {
		while (!server.isClosed()) {
			try (Socket socket = server.accept()) {
				socket.setSoTimeout(30000);
				DataInputStream in = new DataInputStream(socket.getInputStream());
				byte[] head = new byte[in.readInt()];
				in.readFully(head);
				byte[] body = new byte[in.readInt()];
				in.readFully(body);
				ByteArrayOutputStream reply = new ByteArrayOutputStream();
				String code = answer((ObjectNode) new ObjectMapper().readTree(head), body, reply);
				DataOutputStream out = new DataOutputStream(socket.getOutputStream());
				out.writeInt(code.length());
				out.write(code.getBytes(StandardCharsets.UTF_8));
				out.writeInt(reply.size());
				reply.writeTo(out);
				out.flush();
			} catch (Exception ex) {
				// a connection closed without a frame (a reachability probe), or the server closed
			}
		}
	}

	static String answer(ObjectNode head, byte[] pdf, ByteArrayOutputStream reply) throws Exception {
		String type = head.path("type").asText();
		String text = new String(pdf, StandardCharsets.ISO_8859_1);
		if (type.equals("2")) {
			int at = text.lastIndexOf(STAMP);
			String stamp = at >= 0 ? text.substring(at).trim() : "";
			if (at >= 0 && stamp.endsWith(" sha256:" + sha256(pdf, at))) {
				reply.write(stamp.getBytes(StandardCharsets.ISO_8859_1));
				return "200";
			}
			return reason(reply, "6007", "no stamp matches the document");
		}
		if (!type.equals("1") && !type.equals("28")) {
			return reason(reply, "300", "unsupported request type " + type);
		}
		if (!text.startsWith("%PDF")) {
			return reason(reply, "300", "the document is not a PDF");
		}
		if (type.equals("1") && head.path("ruleNum").asText().isBlank()) {
			return reason(reply, "300", "no rule number");
		}
		if (type.equals("28") && head.path("sealImage").asText().isEmpty()) {
			return reason(reply, "300", "no seal image");
		}
		if (type.equals("1")) {
			head.retain("ruleNum", "ruleNumList", "serverSealNum", "signPolicyNum");
		} else {
			head.remove(List.of("type", "sealImage"));
		}
		reply.write(pdf);
		reply.write((STAMP + head + " sha256:" + sha256(pdf, pdf.length) + "\n").getBytes(StandardCharsets.UTF_8));
		return "200";
	}

	static String reason(ByteArrayOutputStream reply, String code, String why) throws Exception {
		reply.write(why.getBytes(StandardCharsets.UTF_8));
		return code;
	}

	static String sha256(byte[] data, int length) throws Exception {
		MessageDigest digest = MessageDigest.getInstance("SHA-256");
		digest.update(data, 0, length);
		return HexFormat.of().formatHex(digest.digest());
	}
}
