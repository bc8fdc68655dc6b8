/*
 * Integration tests that start the server from SignServerStub on a free loopback port in this JVM
 * and drive each client entry point against it. They cover the command tool, SecurityEngineDeal,
 * the WS framing helpers, ESSPDFClientTool's local checks, GBK-to-UTF-8 conversion and the digest
 * comparator. The server appends a stamp line carrying the request head as JSON to the PDF, so
 * tests assert on JSON found in the output. Setup runs once before all tests, and the tests share
 * the temp directory, server, ports and profile path.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.org.bjca.client.security.SecurityEngineDeal;
import cn.org.bjca.seal.esspdf.client.commons.InetAddressSingle;
import cn.org.bjca.seal.esspdf.client.comparator.ServerDigestMessageComparator;
import cn.org.bjca.seal.esspdf.client.message.ChannelMessage;
import cn.org.bjca.seal.esspdf.client.message.ServerDigestMessage;
import cn.org.bjca.seal.esspdf.client.message.ServerDigestMessages;
import cn.org.bjca.seal.esspdf.client.tools.ESSPDFClientCommandTool;
import cn.org.bjca.seal.esspdf.client.tools.ESSPDFClientTool;
import cn.org.bjca.seal.esspdf.client.ws.EssPDFClientWS;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The client's jobs, run against SignServerStub started in this JVM. InetAddressSingle is one per
 * JVM, so every SecurityEngineDeal call here uses the same PDFClient.properties: address1 is
 * 127.0.0.2 on a port where nothing listens, address2 the stand-in on 127.0.0.1.
 */
class SecurityClientTest {

	@TempDir
	static Path dir;
	static ServerSocket server;
	static int port;
	static int deadPort;
	static Path pdf;

	@BeforeAll
	static void startServer() throws Exception {
		// Port 0 asks the system for a free port, and the chosen port is read back for the
		// clients.
		server = new ServerSocket(0);
		port = server.getLocalPort();
		start(server);
		// Binding port 0 and closing at once yields a port that is free now, so connects to it are
		// refused. Later the port is bound again to bring that address back.
		try (ServerSocket free = new ServerSocket(0)) {
			deadPort = free.getLocalPort();
		}
		// A minimal text that begins with %PDF, which is the server's only check that the input is
		// a PDF.
		pdf = Files.writeString(dir.resolve("in.pdf"), "%PDF-1.4\n1 0 obj <<>> endobj\n%%EOF\n");
		Files.writeString(dir.resolve("PDFClient.properties"), "address1=127.0.0.2\nport1=" + deadPort
				+ "\naddress2=127.0.0.1\nport2=" + port + "\n");
		// From here on, SecurityEngineDeal reads PDFClient.properties from this directory.
		SecurityEngineDeal.setProfilePath(dir.toString());
	}

	@AfterAll
	static void stopServer() throws IOException {
		server.close();
	}

	/**
	 * A daemon thread, so a serve loop still blocked in accept does not keep the test JVM alive.
	 */
	static void start(ServerSocket socket) {
		Thread thread = new Thread(() -> SignServerStub.serve(socket));
		thread.setDaemon(true);
		thread.start();
	}

	static String read(Path path) throws IOException {
		// ISO-8859-1 maps every byte to one char, so binary output reads without loss and the
		// ASCII stamp JSON can be searched.
		return Files.readString(path, StandardCharsets.ISO_8859_1);
	}

	@Test
	void commandToolSignsAndLogsFailures() throws Exception {
		Path out = dir.resolve("cmd-signed.pdf");
		// Operation 1 signs; rules joined by '#' split into ruleNum r1 and ruleNumList [r2], as
		// the next assertion reads back.
		ESSPDFClientCommandTool.main(new String[] { "127.0.0.1", "" + port, "1", "r1#r2", pdf.toString(), out.toString() });
		assertTrue(read(out).contains("{\"ruleNum\":\"r1\",\"ruleNumList\":[\"r2\"]}"));

		Path blank = dir.resolve("cmd-blank.pdf");
		// '#r2' has a blank first rule, so the client refuses it locally. No output file appears,
		// and the .log beside it starts with 300.
		ESSPDFClientCommandTool.main(new String[] { "127.0.0.1", "" + port, "1", "#r2", pdf.toString(), blank.toString() });
		assertFalse(Files.exists(blank));
		assertTrue(read(dir.resolve("cmd-blank.pdf.log")).startsWith("300"));

		Path down = dir.resolve("cmd-down.pdf");
		// Nothing listens on deadPort, so the connection fails and the log starts with 400.
		ESSPDFClientCommandTool.main(new String[] { "127.0.0.1", "" + deadPort, "1", "r1", pdf.toString(), down.toString() });
		assertTrue(read(dir.resolve("cmd-down.pdf.log")).startsWith("400"));
	}

	@Test
	void commandToolVerifiesSignedAndUnsigned() throws Exception {
		Path signed = dir.resolve("verify-signed.pdf");
		ESSPDFClientCommandTool.main(new String[] { "127.0.0.1", "" + port, "1", "r1", pdf.toString(), signed.toString() });
		Path result = dir.resolve("verify.txt");
		// Operation 2 verifies. The signed file's stamp digest matches, so the result file holds
		// 200. The unsigned input has no stamp and gets 6007.
		ESSPDFClientCommandTool.main(new String[] { "127.0.0.1", "" + port, "2", signed.toString(), result.toString() });
		assertEquals("200", read(result));
		ESSPDFClientCommandTool.main(new String[] { "127.0.0.1", "" + port, "2", pdf.toString(), result.toString() });
		assertEquals("6007", read(result));
	}

	@Test
	void engineSignsByRuleAndReturnsRefusalCode() throws Exception {
		Path out = dir.resolve("engine-rule.pdf");
		assertEquals(0, SecurityEngineDeal.getInstance().pdfSign("T01", pdf.toString(), out.toString(), null));
		assertTrue(read(out).contains("{\"ruleNum\":\"T01\"}"));
		Path notPdf = Files.writeString(dir.resolve("not.pdf"), "plain text");
		// The server answers 300 for a body that does not start with %PDF, and the engine returns
		// that code as an int, while success is 0.
		assertEquals(300, SecurityEngineDeal.getInstance().pdfSign("T01", notPdf.toString(), out.toString(), null));
	}

	@Test
	void engineSignsWithSealImageAndPlace() throws Exception {
		Path seal = Files.write(dir.resolve("seal.png"), new byte[] { (byte) 0x89, 'P', 'N', 'G' });
		SecurityEngineDeal deal = SecurityEngineDeal.getInstance("CERT-1");
		// A second instance with another certificate must leave the first untouched, which the
		// CERT-1 assertion below checks.
		SecurityEngineDeal.getInstance("CERT-2");
		deal.setSealWidth(40);
		deal.setSealHeight(30);
		Path out = dir.resolve("engine-seal.pdf");
		// The last five numbers come back in the stamp as pageNo 2 and edges 10, 20, 110 and 80.
		assertEquals(0, deal.pdfSign(pdf.toString(), out.toString(), null, seal.toString(), null, 3, 0, 2, 10, 20, 110, 80));
		String stamp = read(out);
		// The server strips type and sealImage from the head, so the remaining fields appear in
		// ReqMessage's declaration order.
		assertTrue(stamp.contains("\"serverSealNum\":\"CERT-1\",\"sealWidth\":40.0,\"sealHeight\":30.0,\"printSeal\":true"));
		assertTrue(stamp.contains("\"rectangleBean\":{\"pageNo\":2,\"left\":10.0,\"bottom\":20.0,\"right\":110.0,\"top\":80.0}"));
	}

	@Test
	void failoverDropsDeadServerAndProbeBringsItBack() throws Exception {
		Path out = dir.resolve("failover.pdf");
		Map<String, Integer> map;
		int tries = 0;
		// Addresses are picked at random, so signing repeats (up to 60 times) until a call lands
		// on the dead address and drops it from the map. Every call must still return 0, which
		// shows it failed over to the live server.
		do {
			assertEquals(0, SecurityEngineDeal.getInstance().pdfSign("r1", pdf.toString(), out.toString(), null));
			map = InetAddressSingle.getInstance().getAddressMap();
		} while (map.containsKey("127.0.0.2") && ++tries < 60);
		assertFalse(map.containsKey("127.0.0.2"));

		// Binding deadPort lets the background probe connect and put the address back. The same
		// map object is then polled for up to 15 s (150 × 100 ms).
		try (ServerSocket revived = new ServerSocket(deadPort)) {
			start(revived);
			for (int i = 0; i < 150 && !map.containsKey("127.0.0.2"); i++) {
				Thread.sleep(100);
			}
			assertEquals(deadPort, map.get("127.0.0.2"));
		}
	}

	@Test
	void wsFramesRoundTripThroughServer() throws Exception {
		EssPDFClientWS ws = new EssPDFClientWS();
		// Builds a full request frame, with ';' separating the rules. The reply is read to EOF
		// because the server closes after one frame.
		byte[] frame = ws.writeMessage("1", "r1;r2", pdf.toString(), null, null);
		byte[] reply;
		try (Socket socket = new Socket("127.0.0.1", port)) {
			socket.getOutputStream().write(frame);
			reply = socket.getInputStream().readAllBytes();
		}
		ChannelMessage message = ws.readMessage(reply);
		assertEquals("200", message.getStatusCode());
		String body = new String(message.getBody(), StandardCharsets.ISO_8859_1);
		assertTrue(body.startsWith("%PDF") && body.contains("{\"ruleNum\":\"r1\",\"ruleNumList\":[\"r2\"]}"));
		// A blank rule is refused before anything is sent, giving 300.
		assertEquals("300", ws.getChannelMessage("1", " ", pdf.toString(), null, null).getStatusCode());
	}

	@Test
	void parameterChecksSendNothing() throws Exception {
		// deadPort: a request that were sent would come back "400"
		ESSPDFClientTool tool = new ESSPDFClientTool("127.0.0.1", deadPort);
		byte[] small = "%PDF".getBytes();
		// 101 characters exceed the rule length limit.
		assertEquals("300", tool.pdfSign("r".repeat(101), small).getStatusCode());
		assertEquals("300", tool.pdfVerify(new byte[0]).getStatusCode());
		// The PDF passes, then the null seal image fails its check.
		assertEquals("300", tool.pdfSignByParam(small, null, 1, 1, null, true, null).getStatusCode());
		// 20 MB and one byte rounds up to 20.01 MB, over the 20 MB limit
		assertEquals("300", tool.pdfVerify(new byte[20 * 1024 * 1024 + 1]).getStatusCode());
		// A valid small PDF is sent to the dead port and comes back 400, which shows the earlier
		// 300s were decided without any connection.
		assertEquals("400", tool.pdfVerify(small).getStatusCode());
	}

	@Test
	void gbkXmlBecomesUtf8() throws Exception {
		String xml = "<?xml version=\"1.0\" encoding=\"%s\"?><印章>北京</印章>";
		for (String encoding : new String[] { "GBK", "gb2312" }) {
			// The encoding name in the XML declaration, in either spelling, is rewritten to UTF-8
			// along with the bytes.
			byte[] utf8 = new ESSPDFClientTool("127.0.0.1", port).gbkConvertToUTF8(String.format(xml, encoding).getBytes("GBK"));
			assertEquals(String.format(xml, "UTF-8"), new String(utf8, StandardCharsets.UTF_8));
		}
	}

	@Test
	void comparatorSortsByNum() {
		ServerDigestMessages messages = new ServerDigestMessages();
		for (int num : new int[] { 3, 1, 2 }) {
			ServerDigestMessage message = new ServerDigestMessage();
			message.setNum(num);
			messages.getDigestMessages().add(message);
		}
		messages.getDigestMessages().sort(new ServerDigestMessageComparator());
		// Input 3, 1, 2 must come out in ascending order as 1, 2, 3.
		assertEquals(Arrays.asList(1, 2, 3), messages.getDigestMessages().stream().map(ServerDigestMessage::getNum).toList());
	}
}
