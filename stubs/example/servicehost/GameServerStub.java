/*
 * Stand-in for the game's server (https://www.service-host.example/), which is not rebuilt here.
 * On the JDK's HTTP server, on this machine, it answers the two calls that NetworkManager makes:
 * Application/CheckVersion with the versions that it was given, and Application/GetAPP with the
 * app data file that it was given.
 */
package example.servicehost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameServerStub {

	/** The path and query of each call, in the order they came. */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	private final HttpServer server;

	public GameServerStub(String appVersion, String dataVersion, Path appDataFile) throws IOException {
		final byte[] version = ("{\"_AV\":\"" + appVersion + "\",\"_DV\":\"" + dataVersion
				+ "\",\"_Status\":\"OK\",\"_ReturnData\":\"\",\"_ErrorMessage\":\"\"}").getBytes(StandardCharsets.UTF_8);
		final byte[] appData = Files.readAllBytes(appDataFile);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/Application/CheckVersion", exchange -> answer(exchange, version));
		server.createContext("/Application/GetAPP", exchange -> answer(exchange, appData));
		server.start();
	}

	private void answer(HttpExchange exchange, byte[] body) throws IOException {
		requests.add(exchange.getRequestURI().toString());
		exchange.getRequestBody().readAllBytes();
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The domain to point the client at, ending in a slash as UrlManager's does. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}
}
